/*
 * Parcelable display model over a payment status: splits the overall amount into dollar and cent
 * text and exposes labels, bonus flag and theme.
 */
package com.pellatro.payments.complete

import android.os.Parcelable
import com.pellatro.model.auth.Themes
import com.pellatro.model.payments.PaymentStatusResponse
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class PaymentCompleteVM(val data: PaymentStatusResponse): Parcelable {

    /**
     * Locale.US keeps the decimal separator a dot, which the split below relies on; e.g. 12.5
     * formats as "12.50", giving dollars "12" and cents ".50".
     */
    private val amountText: String = String.format(Locale.US, "%.2f", data.overallAmount.amount)
    val dollars: String get() = amountText.substring(0, amountText.indexOf("."))
    val cents: String get() = amountText.substring(amountText.indexOf("."))

    val labelAdded: String get() = data.summary
    val labelCharges: String get() = data.chargeNotice

    val showBonus: Boolean get() = data.bonus.amount > 0f
    val labelBonus: String get() = data.info

    val theme: Themes get() = data.theme
}
