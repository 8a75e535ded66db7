/*
 * Hilt-injected payment flow launcher, one per fragment scope, that passes the Fragment as caller,
 * so context comes from requireContext and coroutines use the fragment's lifecycle scope.
 */
package com.pellatro.payments.launcher

import androidx.fragment.app.Fragment
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.payments.PaymentManager
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject

@FragmentScoped
class FragmentPaymentFlowLauncher @Inject constructor(
    fragment: Fragment,
    paymentManager: PaymentManager,
    paymentUseCase: PaymentsUseCase
) : PaymentFlowLauncher(fragment, paymentManager, paymentUseCase)
