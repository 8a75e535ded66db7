/*
 * Dialog that only shows the payment-processing layout; it keeps no state and does nothing but
 * block the user while it is showing.
 */
package com.pellatro.payments.processing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pellatro.databinding.DialogProcessingPaymentBinding

/**
 * Shown while the payment's final status is fetched (see PaymentCompleteHandler); it cannot be
 * dismissed by the user, the screen dismisses it when the result arrives.
 */
class PaymentProcessingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that back presses and touches outside cannot close it; only a dismiss
        // call from code removes it.
        isCancelable = false
    }

    /**
     * The view is inflated without attaching it to the container; the dialog attaches it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogProcessingPaymentBinding.inflate(inflater, container, false).root
}
