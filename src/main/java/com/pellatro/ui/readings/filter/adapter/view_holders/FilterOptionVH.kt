/*
 * Draws one filter row: a title with a suffix summarising the current selection, an optional
 * chevron, and colours, font and background that follow the selection. A full render runs all
 * three binders. A payload render reruns only the binders whose keys arrive. Taps report just the
 * option type to the shared listener.
 */
package com.pellatro.ui.readings.filter.adapter.view_holders

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.filter.adapter.FilterOptionAdapter
import com.pellatro.ui.readings.filter.adapter.data_holders.FilterOptionDH
import com.pellatro.ui.readings.filter.adapter.data_holders.OptionType
import java.util.Locale

class FilterOptionVH(
    containerView: View,
    private val clickListener: FilterOptionAdapter.IClickListener
) : DiffVH<FilterOptionDH>(containerView) {
    /**
     * Views are found on first access; the init block touches containerLayout, so that view is
     * looked up when the holder is built.
     */
    private val containerLayout by lazy<LinearLayout> { itemView.findViewById(R.id.llContainer) }
    private val titleView by lazy<AppCompatTextView> { itemView.findViewById(R.id.tvTitle) }
    private val dropdownView by lazy<AppCompatImageView> { itemView.findViewById(R.id.ivDropdown) }

    init {
        containerLayout.setOnClickListener(::onContainerClick)
    }

    private fun onContainerClick(v: View) {
        clickListener.onFilterOptionClicked(data.optionType)
    }

    /**
     * The chevron, text colour and background depend only on isSelected. The font checks
     * isActivated first, so an activated option is bold whether or not it is selected.
     */
    private fun applyStyle() {
        dropdownView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (data.isSelected) R.drawable.ic_chevron_down_pink
                else R.drawable.ic_chevron_down_black
            )
        )
        titleView.setTextColor(context.getColor(if (data.isSelected) R.color.primary else R.color.ui))
        titleView.typeface = ResourcesCompat.getFont(
            context,
            when {
                data.isActivated -> R.font.roboto_bold
                data.isSelected -> R.font.roboto_medium
                else -> R.font.roboto_regular
            }
        )
        containerLayout.background = ContextCompat.getDrawable(
            context,
            if (data.isSelected) R.drawable.background_rounded_rectangle_purple_10dp
            else R.drawable.background_rounded_rectangle_white_10dp
        )
    }

    private fun updateDropdownVisibility() {
        dropdownView.visibility = if (data.showDropdown) View.VISIBLE else View.GONE
    }

    private fun bindTitle() {
        // Builds the suffix added to the title: three selected languages give ":(3)", a zero count
        // gives nothing, and unlisted option types get an empty suffix.
        val state = when (data.optionType) {
            OptionType.LANGUAGES,
            OptionType.CATEGORIES,
            OptionType.METHODS -> if (data.selectedItemsCount > 0) ":(" + data.selectedItemsCount + ")" else ""
            OptionType.PRICE -> data.selectedPriceRange?.run {
                // Locale.ROOT keeps a dot as the decimal separator, so a range of 10f to 25.5f
                // yields ": $10.00 - $25.50"; a null range yields an empty suffix.
                val priceFrom = String.format(Locale.ROOT, "%.2f", first)
                val priceTo = String.format(Locale.ROOT, "%.2f", second)
                ": $$priceFrom - $$priceTo"
            }.orEmpty()
            OptionType.SORT_BY -> " " + data.selectedSortString
            else -> ""
        }
        titleView.text = getString(data.titleRes) + state
    }

    override fun render(data: FilterOptionDH) {
        bindTitle()
        updateDropdownVisibility()
        applyStyle()
    }

    /**
     * Unknown keys are ignored, and a set holding both a title key and a style key reruns both
     * binders.
     */
    override fun render(data: FilterOptionDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "count", "sorting", "price" -> bindTitle()
                "showDropDown" -> updateDropdownVisibility()
                "isSelected", "isActivated" -> applyStyle()
            }
        }
    }
}
