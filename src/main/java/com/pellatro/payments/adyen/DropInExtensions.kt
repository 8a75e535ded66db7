/*
 * Helpers for cancelling coroutine jobs in bulk and for checking response error codes.
 */
package com.pellatro.payments.adyen

import com.pellatro.model.BaseResponse
import com.pellatro.model.adyen_payment.details.PaymentDetailsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

fun List<Job>.cancelJobs(
    reason: String? = null
) {
    forEach {
        it.cancelChildren()
        it.cancel(reason ?: "")
    }
}

fun <T> BaseResponse<T>?.hasError(): Boolean {
    // A null response yields null here, and null != 0, so a null response also counts as an error.
    return this?.errorCode != 0
}

fun PaymentDetailsResponse?.hasError(): Boolean {
    return this?.errorCode != 0
}
