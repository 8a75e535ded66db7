/*
 * Binds one large advisor card in a horizontal home-page list from an AdvisorLargeDH, and forwards
 * taps on the card, the video button and the favorite button to the adapter's click listener with
 * the item's id. A full render runs every bind helper in a fixed order. The payload render runs
 * only the helpers whose keys are in the set, so each helper must set all of its views from the
 * data alone. Views are looked up lazily on first access. The click lambdas read data when tapped,
 * so they act on whichever item was last bound.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.large.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadDrawable
import com.pellatro.util.extentions.loadUrl
import com.pellatro.util.extentions.setStrikeSpannableText
import com.pellatro.views.StatusView

class AdvisorLargeVH(
    containerView: View,
    onClickListener: HomePageAdapter.IClickListener
) : DiffVH<AdvisorLargeDH>(containerView) {

    private val clickListener = onClickListener

    /**
     * Each lookup runs findViewById once, on first use; init touches three of these, so those
     * three resolve when the holder is constructed.
     */
    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val avatarView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivAvatar) }
    private val nameView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvName) }
    private val discountView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvDiscount) }
    private val readingsValueView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvReadingsValue) }
    private val readingsView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvReadings) }
    private val chatPriceView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvChatPrice) }
    private val chatSalePriceView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvChatSalePrice) }
    private val chatIconView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivChat) }
    private val callIconView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivCall) }
    private val statusView: StatusView by lazy { itemView.findViewById<StatusView>(R.id.svStatus) }
    private val categoryView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvCategory) }
    private val flagFirstView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivFlagFirst) }
    private val flagSecondView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivFlagSecond) }
    private val flagThirdView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivFlagThird) }
    private val flagFourthView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivFlagFourth) }
    private val flagFivethView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivFlagFiveth) }
    private val playVideoView: AppCompatImageButton by lazy { itemView.findViewById<AppCompatImageButton>(R.id.ivPlayVideo) }
    private val favoriteView: AppCompatImageButton by lazy { itemView.findViewById<AppCompatImageButton>(R.id.ivFavorite) }

    /**
     * Converts 16 dp to pixels; this value is used only for the avatar's two top corners.
     */
    val radius = DpPxConvertor.dpToPx(16)
    /**
     * GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so the
     * avatar gets rounded top corners and square bottom corners.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .transform(GranularRoundedCorners(radius.toFloat(), radius.toFloat(), 0f, 0f))

    /**
     * Listeners are attached once per holder rather than in render, so rebinding a recycled holder
     * does not add them again.
     */
    init {
        containerLayout.setOnClickListener {
            clickListener.openExpertDetails(data.id)
        }
        playVideoView.setOnClickListener {
            clickListener.onVideoClicked(data.id)
        }
        favoriteView.setOnClickListener {
            clickListener.onFavoritesClicked(data.id)
        }
    }

    private fun bindCallIcon(data: AdvisorLargeDH) {
        // An inactive call option keeps its icon visible but dims it to 30% opacity.
        callIconView.alpha = if (data.callActive) 1.0f else 0.3f
    }

    private fun bindCategory(data: AdvisorLargeDH) {
        categoryView.text = data.category
    }

    private fun bindChatIcon(data: AdvisorLargeDH) {
        // Uses the same dimming rule as the call icon.
        chatIconView.alpha = if (data.chatActive) 1.0f else 0.3f
    }

    private fun bindDiscount(data: AdvisorLargeDH) {
        // The text is set even when the value is empty; the next line hides the badge when the
        // value is null or "".
        discountView.text = data.discount
        discountView.visibility = if (data.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindFavorite(data: AdvisorLargeDH) {
        val drawable = if (data.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        favoriteView.loadDrawable(drawable)
    }

    private fun bindPlayVideo(data: AdvisorLargeDH) {
        playVideoView.visibility = if (data.hasVideo) View.VISIBLE else View.GONE
    }

    private fun bindLanguages(data: AdvisorLargeDH) {
        // Only indexes 0 to 4 map to a flag view, so any URL after the fifth is ignored.
        data.languages.forEachIndexed() { index, url ->
            when (index) {
                0 -> flagFirstView.loadUrl(url)
                1 -> flagSecondView.loadUrl(url)
                2 -> flagThirdView.loadUrl(url)
                3 -> flagFourthView.loadUrl(url)
                4 -> flagFivethView.loadUrl(url)
            }
        }
        // Visibility follows the list size: with 3 URLs, the first three flags show and the fourth
        // and fifth are hidden. A hidden flag is not reloaded, so it may still hold an image from
        // an earlier binding.
        flagFirstView.visibility = if (data.languages.isNotEmpty()) View.VISIBLE else View.GONE
        flagSecondView.visibility = if (data.languages.size > 1) View.VISIBLE else View.GONE
        flagThirdView.visibility = if (data.languages.size > 2) View.VISIBLE else View.GONE
        flagFourthView.visibility = if (data.languages.size > 3) View.VISIBLE else View.GONE
        flagFivethView.visibility = if (data.languages.size > 4) View.VISIBLE else View.GONE
    }

    private fun bindName(data: AdvisorLargeDH) {
        nameView.text = data.name
    }

    private fun bindChatPrice(data: AdvisorLargeDH) {
        // Hidden when the price is null or empty.
        chatPriceView.setStrikeSpannableText(data.price)
        chatPriceView.visibility = if (data.price.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindReadingsValue(data: AdvisorLargeDH) {
        readingsValueView.text = data.readingsCount
        readingsValueView.visibility = if (data.readingsCount.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindRegisterYear(data: AdvisorLargeDH) {
        // A registerYear of 0 gives empty text; otherwise the year, for example 2015, is formatted
        // into the since label.
        readingsView.text = if (data.registerYear != 0)
            getString(R.string.advisors_readings_since_label, data.registerYear) else ""
        // Visibility is based on readingsCount, not registerYear, so this label shows and hides
        // together with readingsValueView.
        readingsView.visibility = if (data.readingsCount.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindChatSalePrice(data: AdvisorLargeDH) {
        // Unlike the regular price, this view is never hidden here, whatever salePrice holds.
        chatSalePriceView.text = data.salePrice
    }

    private fun bindStatus(data: AdvisorLargeDH) {
        statusView.changeStatus(data.status)
    }

    private fun bindAvatar(data: AdvisorLargeDH) {
        // Uses requestOptions, so only the top corners are rounded.
        avatarView.loadUrl(data.avatarUrl, requestOptions)
    }

    /**
     * Full bind for a new or non-diffed item; every visible part is set, so nothing from a
     * previously bound item remains except the hidden flag images.
     */
    override fun render(data: AdvisorLargeDH) {
        bindAvatar(data)
        bindName(data)
        bindStatus(data)
        bindDiscount(data)
        bindReadingsValue(data)
        bindRegisterYear(data)
        bindChatPrice(data)
        bindChatSalePrice(data)
        bindChatIcon(data)
        bindCallIcon(data)
        bindCategory(data)
        bindLanguages(data)
        bindPlayVideo(data)
        bindFavorite(data)
    }

    // Rebinds only the parts named by the diff payload keys
    override fun render(data: AdvisorLargeDH, payloads: Set<String>) {
        // Each key in the set runs its helper at most once. Keys that match no branch are skipped
        // silently, so these strings must match the keys produced by the diff for a change to be
        // shown.
        payloads.forEach { payload ->
            when (payload) {
                "avatar" -> bindAvatar(data)
                "name" -> bindName(data)
                "status" -> bindStatus(data)
                "discount" -> bindDiscount(data)
                "readingsCount" -> bindReadingsValue(data)
                "since_date" -> bindRegisterYear(data)
                "price" -> bindChatPrice(data)
                "sale_price" -> bindChatSalePrice(data)
                "chat_active" -> bindChatIcon(data)
                "call_active" -> bindCallIcon(data)
                "category" -> bindCategory(data)
                "languages" -> bindLanguages(data)
                "has_video" -> bindPlayVideo(data)
                "is_favorite" -> bindFavorite(data)
            }
        }
    }
}
