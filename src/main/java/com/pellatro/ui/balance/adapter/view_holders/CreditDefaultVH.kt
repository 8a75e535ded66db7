/*
 * Renders one credit-package row: the price split into whole and cents parts, an optional minute
 * count, badge labels, bonus text and selection styling. Each part has its own bind method. A full
 * render runs all of them, and the payload overload reruns only those whose keys changed. Tapping
 * the row sends its current data item to the adapter's listener.
 */
package com.pellatro.ui.balance.adapter.view_holders

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pellatro.R
import com.pellatro.ui.balance.adapter.CreditsAdapter
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH
import com.pellatro.ui.base.lists.DiffVH
import java.util.Locale

class CreditDefaultVH(
    containerView: View,
    private val onClickListener: CreditsAdapter.IClickListener,
) : DiffVH<CreditDefaultDH>(containerView) {

    /**
     * Each view is looked up on first access and then cached for every later bind of this recycled
     * holder.
     */
    private val contentLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.contentLayout) }
    private val valueText by lazy { itemView.findViewById<TextView>(R.id.tvValue) }
    private val currencyText by lazy { itemView.findViewById<TextView>(R.id.tvCurrency) }
    private val centsText by lazy { itemView.findViewById<TextView>(R.id.tvCents) }
    private val bestValueText by lazy { itemView.findViewById<TextView>(R.id.tv_best_value) }
    private val mostPopularText by lazy { itemView.findViewById<TextView>(R.id.tv_most_popular) }
    private val previousPickText by lazy { itemView.findViewById<TextView>(R.id.labelPreviousPick) }
    private val discountText by lazy { itemView.findViewById<TextView>(R.id.tvDiscount) }
    private val upToText by lazy { itemView.findViewById<TextView>(R.id.tvUpTo) }
    private val minutesText by lazy { itemView.findViewById<TextView>(R.id.tvMinutes) }

    init {
        // The listener reads data at click time, so it reports the item bound when the row is
        // tapped, not the one bound when the holder was created.
        itemView.setOnClickListener {
            onClickListener.onPriceSelected(data)
        }
    }

    private fun hideOptionalLabels() {
        upToText.visibility = View.GONE
        minutesText.visibility = View.GONE
    }

    private fun bindAmount(data: CreditDefaultDH) {
        // Locale.US keeps the separator a dot so the indexOf split works: 12.5 becomes "12.50",
        // giving "12" and ".50", with the dot kept in the cents.
        val amount = String.format(Locale.US, "%.2f", data.amount)
        valueText.text = amount.substring(0, amount.indexOf("."))
        centsText.text = amount.substring(amount.indexOf("."))

        // A null minute count counts as zero, so both null and 0 hide the labels, and a recycled
        // row never keeps an earlier item's minutes.
        if ((data.minutes ?: 0) > 0) {
            upToText.visibility = View.VISIBLE
            minutesText.visibility = View.VISIBLE
            minutesText.text = String.format("%d min", data.minutes ?: 0)
        } else {
            hideOptionalLabels()
        }
    }

    private fun bindBestPrice(data: CreditDefaultDH) {
        bestValueText.visibility = if (data.isBestPrice) View.VISIBLE else View.GONE
    }

    private fun bindBonus(data: CreditDefaultDH) {
        discountText.visibility = if (data.showBonus) View.VISIBLE else View.GONE
        // The text is set even while the label is hidden, and the bonus is truncated, so 7.9 shows
        // as $7.
        discountText.text = itemView.context.getString(
            R.string.plus_5_bonus,
            String.format("$%d", data.bonus.toInt())
        )
    }

    private fun bindMostPopular(data: CreditDefaultDH) {
        mostPopularText.visibility = if (data.isMostPopular) View.VISIBLE else View.GONE
    }

    private fun bindPrevious(data: CreditDefaultDH) {
        previousPickText.visibility = if (data.isPrevious) View.VISIBLE else View.GONE
    }

    private fun bindSelection(data: CreditDefaultDH) {
        // Selected rows get the purple background and a primary-colored amount; other rows get the
        // stroked white background and the ui color.
        contentLayout.background = AppCompatResources.getDrawable(
            context,
            if (data.selected) R.drawable.background_rounded_rectangle_purple_12dp
            else R.drawable.background_rounded_rectangle_white_stroke_12dp
        )

        valueText.setTextColor(
            ContextCompat.getColor(
                context,
                if (data.selected) R.color.primary else R.color.ui
            )
        )

        // Cents and currency share one color, primary when selected and shade3 otherwise; only the
        // color is set here, never the currency text.
        val textColor = ContextCompat.getColor(
            context,
            if (!data.selected) R.color.shade3 else R.color.primary
        )
        centsText.setTextColor(textColor)
        currencyText.setTextColor(textColor)
    }

    override fun render(data: CreditDefaultDH) {
        bindSelection(data)

        bindAmount(data)
        bindBestPrice(data)
        bindMostPopular(data)
        bindPrevious(data)
        bindBonus(data)
    }

    /**
     * Each payload key reruns one bind method, and unknown keys are ignored. Minutes have no key
     * of their own and are refreshed only through "amount".
     */
    override fun render(data: CreditDefaultDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "amount" -> bindAmount(data)
                "is_best_price" -> bindBestPrice(data)
                "most_popular" -> bindMostPopular(data)
                "bonus" -> bindBonus(data)
                "is_previous" -> bindPrevious(data)
                "selected" -> bindSelection(data)
            }
        }
    }

}
