/*
 * Payment flow stages; finished() stores a drop-in result on the shared FINISHED constant,
 * replacing any earlier result.
 */
package com.pellatro.payments.state

import com.adyen.checkout.dropin.DropInResult

enum class PaymentState {
    IDLE, INITIALIZING, STARTED, FINISHED;

    var adyenResult: DropInResult? = null
        private set

    companion object {

        fun finished(result: DropInResult) =
            FINISHED.apply {
                this.adyenResult = result
            }

    }
}
