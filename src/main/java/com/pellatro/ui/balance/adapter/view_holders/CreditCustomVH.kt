/*
 * Binds one custom-amount credit row, where the user types a price into etPrice. A tap on the row
 * reports the typed amount through clickListener via typedData. Done on the keyboard,
 * onKeyboardHidden and a selection change all go through submitPrice, which sends a numeric price
 * to listener once per distinct text. render draws the row in four parts, and the payload overload
 * redraws only the parts named by CreditCustomDiffCallback keys.
 */
package com.pellatro.ui.balance.adapter.view_holders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.balance.adapter.CreditsAdapter
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditCustomDiffCallback.Companion.DIFF_AMOUNT
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditCustomDiffCallback.Companion.DIFF_BONUS
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditCustomDiffCallback.Companion.DIFF_ERROR
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditCustomDiffCallback.Companion.DIFF_MINUTES
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditCustomDiffCallback.Companion.DIFF_SELECTED
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.util.extentions.dpToPx
import kotlin.math.roundToInt

class CreditCustomVH(
    containerView: View,
    private val customEnabled: Boolean,
    private val clickListener: CreditsAdapter.IClickListener,
    private val listener: CreditsAdapter.IPriceListener,
    private val etListener: CreditsAdapter.IEditTextListener
): DiffVH<CreditCustomDH>(containerView) {

    private val contentLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.contentLayout) }
    private val etPrice: TextView by lazy { itemView.findViewById(R.id.etPrice) }
    private val tvUpTo: TextView by lazy { itemView.findViewById(R.id.tvUpTo) }
    private val tvMinutes: TextView by lazy { itemView.findViewById(R.id.tvMinutes) }
    private val labelChoice: TextView by lazy { itemView.findViewById(R.id.labelChoice) }
    private val labelChooseAmount: TextView by lazy { itemView.findViewById(R.id.labelChooseAmount) }
    private val tvCurrency: TextView by lazy { itemView.findViewById(R.id.tvCurrency) }
    private val tvBonus: TextView by lazy { itemView.findViewById(R.id.tvDiscount) }
    private val tvError: TextView by lazy { itemView.findViewById(R.id.tvError) }

    private var lastPrice: String? = null

    init {
        // Keeps RecyclerView from reusing this holder for other positions, so lastPrice and the
        // typed text stay with this row.
        setIsRecyclable(false)
        itemView.setOnClickListener {
            clickListener.onPriceSelected(typedData())
        }
        // A tap on the field first selects the row through the row's own click listener, then
        // hands the field to etListener.
        etPrice.setOnClickListener {
            itemView.callOnClick()
            etListener.onClick(it as EditText)
        }
        // The currency sign shows only while the field is focused; when focus leaves an empty
        // field, the choose-amount hint returns.
        etPrice.setOnFocusChangeListener { _, hasFocus ->
            val isFilled = !hasFocus && etPrice.text.isEmpty()
            labelChooseAmount.visibility = if (isFilled) View.VISIBLE else View.GONE
            tvCurrency.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        etPrice.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                submitPrice()
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs after the price is sent.
            false
        }
    }

    // Falls back to the bound data when the typed text is not a number
    private fun typedData(): BaseCreditDH {
        var typedPrice: Float?
        return data.copy(
            amount = try {
                // A parse failure jumps to catch, whose return leaves typedData itself and skips
                // copy. For example, "25" gives a copy with amount 25.0, while "" returns data
                // unchanged.
                typedPrice = etPrice.text.toString().toFloat()
                typedPrice
            } catch (e: Exception) {
                e.printStackTrace()
                return data
            }
        )
    }

    private fun hideMinutes() {
        tvUpTo.isVisible = false
        tvMinutes.isVisible = false
    }

    private fun renderAmount(dh: CreditCustomDH) {
        // Only positive amounts are written, rounded to whole units (12.6 shows as 13); zero or
        // less leaves the typed text alone.
        if (dh.amount > 0) {
            val newText = dh.amount.roundToInt().toString()
            // Skips rewriting the field when it already shows the same digits, so text under the
            // user's cursor is not reset.
            if (etPrice.text.toString() != newText)
                etPrice.text = newText
        }

        // A null minutes value counts as 0; for example, minutes = 30 without an error shows "30
        // min".
        if ((dh.minutes ?: 0) > 0 && dh.isError.not()) {
            tvUpTo.isVisible = true
            tvMinutes.isVisible = true
            tvMinutes.text = String.format("%d min", (dh.minutes ?: 0))
        } else {
            hideMinutes()
        }
        // Unlike the focus listener, these rules go by text alone: an empty field shows the hint
        // and hides the currency.
        labelChooseAmount.visibility = if (etPrice.text.isEmpty()) View.VISIBLE else View.GONE
        tvCurrency.visibility = if (etPrice.text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderSelection(dh: CreditCustomDH) {
        labelChoice.isVisible = customEnabled
        val selectedTextColor = if(dh.selected) R.color.primary else R.color.ui
        labelChoice.setTextColor(ContextCompat.getColor(context, selectedTextColor))
        contentLayout.background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(
                    context,
                    if (dh.selected) R.color.colored_background else R.color.contrast
                )
            )
            // An error outranks selection, so a selected row with an error gets the error stroke.
            val strokeColor = when {
                dh.isError -> R.color.error
                dh.selected -> R.color.primary
                else -> R.color.shade1
            }
            // Drawables are built anew on every call; the card's stroke uses 2.dpToPx() where the
            // price field's uses 1.dpToPx().
            setStroke(2.dpToPx(), ContextCompat.getColor(context, strokeColor))
            cornerRadius = 12.dpToPx().toFloat()
        }

        etPrice.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.contrast))
            val strokeColor = when {
                dh.isError -> R.color.error
                dh.selected -> R.color.primary
                else -> R.color.shade1
            }
            setStroke(1.dpToPx(), ContextCompat.getColor(context, strokeColor))
            cornerRadius = 12.dpToPx().toFloat()
        }

    }

    private fun renderBonus(dh: CreditCustomDH) {
        tvBonus.isGone = dh.showBonus.not()
        tvBonus.text = dh.bonusLabel
    }

    private fun renderError(dh: CreditCustomDH) {
        tvError.isVisible = dh.isError
        tvError.text = dh.errorText
    }

    private fun submitPrice() {
        with(etPrice.text.toString()) {
            // Only a number that differs from the last submitted text is sent. Repeated
            // Done presses or keyboard hides with the same text notify once.
            if (this.isNotEmpty() && this != lastPrice) {
                // lastPrice is stored before parsing, so a non-numeric text is remembered but
                // sends nothing.
                lastPrice = this
                toFloatOrNull()?.let(listener::onPriceChanged)
            }
        }
    }

    fun onKeyboardHidden() {
        submitPrice()
    }

    override fun render(data: CreditCustomDH) {
        renderSelection(data)
        renderAmount(data)
        renderBonus(data)
        renderError(data)
    }

    override fun render(data: CreditCustomDH, payloads: Set<String>) {
        // Keys missing from the when are ignored, and several keys run several renders in one
        // pass.
        payloads.forEach {
            when(it){
                DIFF_SELECTED -> {
                    renderSelection(data)
                    // A selection change also flushes any typed price to listener, subject to the
                    // lastPrice check.
                    submitPrice()
                }
                DIFF_AMOUNT -> renderAmount(data)
                DIFF_MINUTES -> renderAmount(data)
                DIFF_BONUS -> renderBonus(data)
                // An error change also alters stroke colors and minutes visibility, so the whole
                // row is redrawn.
                DIFF_ERROR -> render(data)
            }
        }
    }
}
