/*
 * Hilt-injected payment flow launcher, one per activity scope, that passes the FragmentActivity to
 * the base class as the caller for drop-in result registration, context and lifecycle scope.
 */
package com.pellatro.payments.launcher

import androidx.fragment.app.FragmentActivity
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.payments.PaymentManager
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class ActivityPaymentFlowLauncher @Inject constructor(
    activity: FragmentActivity,
    paymentManager: PaymentManager,
    paymentUseCase: PaymentsUseCase
) : PaymentFlowLauncher(activity, paymentManager, paymentUseCase)
