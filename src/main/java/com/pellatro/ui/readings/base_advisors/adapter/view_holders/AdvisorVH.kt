/*
 * Fills one advisor card in a list from an AdvisorLargeDH and forwards taps on it to the adapter's
 * click listener. The full render runs every bind helper. The payload render re-runs only the
 * helpers named by change keys, so a partial update redraws just those views. The three click
 * listeners are attached once in init and read the bound data's id when tapped, so a recycled
 * holder reports whichever advisor it currently shows.
 */
package com.pellatro.ui.readings.base_advisors.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.base_advisors.adapter.AdvisorsAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadDrawable
import com.pellatro.util.extentions.loadUrl
import com.pellatro.util.extentions.setStrikeSpannableText
import com.pellatro.views.StatusView

class AdvisorVH(
    containerView: View,
    private val onClickListener: AdvisorsAdapter.IClickListener
) : DiffVH<AdvisorLargeDH>(containerView) {

    /**
     * The avatar's top-corner radius, in pixels. It must be declared above requestOptions because
     * property initializers run in declaration order; below it, the transform would capture 0.
     */
    val radius: Int = DpPxConvertor.dpToPx(8)

    /**
     * Each lookup runs findViewById once, on first access, and then reuses the found view.
     */
    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.clContainer) }
    private val avatarView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }
    private val nameView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvName) }
    private val discountView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvDiscount) }
    private val readingsValueView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvReadingsValue) }
    private val readingsView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvReadings) }
    private val chatPriceView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvChatPrice) }
    private val chatSalePriceView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvChatSalePrice) }
    private val chatIconView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivChat) }
    private val callIconView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivCall) }
    private val statusView: StatusView by lazy { itemView.findViewById(R.id.svStatus) }
    private val categoryView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvCategory) }
    private val flagFirstView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivFlagFirst) }
    private val flagSecondView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivFlagSecond) }
    private val flagThirdView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivFlagThird) }
    private val playVideoButton: AppCompatImageButton by lazy { itemView.findViewById(R.id.ivPlayVideo) }
    private val favoriteButton: AppCompatImageButton by lazy { itemView.findViewById(R.id.ivFavorite) }
    private val plusIconView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivPlusIcon) }

    // Rounds only the top corners of the avatar
    private val requestOptions: RequestOptions =
        RequestOptions().transform(
            CenterCrop(),
            GranularRoundedCorners(radius.toFloat(), radius.toFloat(), 0f, 0f)
        )

    /**
     * Touching these three views here forces their lookups while the holder is being constructed.
     * The lambdas read data only at click time, not when the listeners are attached.
     */
    init {
        containerLayout.setOnClickListener {
            onClickListener.openExpertDetails(data.id)
        }

        playVideoButton.setOnClickListener {
            onClickListener.onVideoClicked(data.id)
        }

        favoriteButton.setOnClickListener {
            onClickListener.onFavoritesClicked(data.id)
        }
    }

    override fun render(data: AdvisorLargeDH) {
        bindAvatar(data)
        bindName(data)
        bindStatus(data)
        bindDiscount(data)
        bindReadingsCount(data)
        bindRegisterYear(data)
        bindPrice(data)
        bindSalePrice(data)
        bindChatActive(data)
        bindCallActive(data)
        bindCategory(data)
        bindLanguages(data)
        bindVideo(data)
        bindFavorite(data)
    }

    /**
     * Each key in the set re-binds one field, and keys that match no branch are ignored. The view
     * for the register year also depends on readingsCount for its visibility but is refreshed only
     * by the "since_date" key.
     */
    override fun render(data: AdvisorLargeDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "name" -> bindName(data)
                "discount" -> bindDiscount(data)
                "price" -> bindPrice(data)
                "sale_price" -> bindSalePrice(data)
                "since_date" -> bindRegisterYear(data)
                "languages" -> bindLanguages(data)
                "readingsCount" -> bindReadingsCount(data)
                "chat_active" -> bindChatActive(data)
                "has_video" -> bindVideo(data)
                "is_favorite" -> bindFavorite(data)
                "avatar" -> bindAvatar(data)
                "call_active" -> bindCallActive(data)
                "category" -> bindCategory(data)
                "status" -> bindStatus(data)
            }
        }
    }

    /**
     * The shared requestOptions center-crops the image and then rounds its two top corners.
     */
    private fun bindAvatar(data: AdvisorLargeDH) {
        avatarView.loadUrl(
            url = data.avatarUrl,
            request = requestOptions
        )
    }

    private fun bindName(data: AdvisorLargeDH) {
        nameView.text = data.name
    }

    private fun bindStatus(data: AdvisorLargeDH) {
        statusView.changeStatus(data.status)
    }

    private fun bindDiscount(data: AdvisorLargeDH) {
        discountView.text = data.discount
        // A null or empty discount hides the badge, so a stale discount from a recycled item is
        // not left showing.
        discountView.isVisible = !data.discount.isNullOrEmpty()
    }

    private fun bindReadingsCount(data: AdvisorLargeDH) {
        readingsValueView.text = data.readingsCount
        readingsValueView.isVisible = !data.readingsCount.isNullOrEmpty()
    }

    private fun bindRegisterYear(data: AdvisorLargeDH) {
        // A registerYear of 0 yields empty text; any other year, for example 2015, is formatted
        // into the string resource.
        readingsView.text = if (data.registerYear != 0)
            getString(R.string.advisors_readings_since_label, data.registerYear)
        else ""
        // Visibility follows readingsCount, not registerYear, so this label shows or hides
        // together with the readings value.
        readingsView.isVisible = !data.readingsCount.isNullOrEmpty()
    }

    private fun bindPrice(data: AdvisorLargeDH) {
        chatPriceView.setStrikeSpannableText(data.price)
        // The price view is hidden when the price is null or empty.
        chatPriceView.isVisible = !data.price.isNullOrEmpty()
    }

    private fun bindSalePrice(data: AdvisorLargeDH) {
        chatSalePriceView.text = data.salePrice
    }

    private fun bindChatActive(data: AdvisorLargeDH) {
        // An inactive chat icon is dimmed to 30% opacity instead of hidden, so the row keeps its
        // layout.
        chatIconView.alpha = if(data.chatActive) 1f else 0.3f
    }

    private fun bindCallActive(data: AdvisorLargeDH) {
        callIconView.alpha = if(data.callActive) 1f else 0.3f
    }

    private fun bindVideo(data: AdvisorLargeDH) {
        playVideoButton.isVisible = data.hasVideo
    }

    private fun bindCategory(data: AdvisorLargeDH) {
        categoryView.text = data.category
    }

    private fun bindFavorite(data: AdvisorLargeDH) {
        // The favorite state chooses between the selected and unselected drawables.
        favoriteButton.loadDrawable(
            if (data.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
    }

    private fun bindLanguages(data: AdvisorLargeDH) {
        // Only the first three languages get a flag image; items at index 3 and beyond load
        // nothing.
        data.languages.forEachIndexed { index, item ->
            when (index) {
                0 -> flagFirstView.loadUrl(item)
                1 -> flagSecondView.loadUrl(item)
                2 -> flagThirdView.loadUrl(item)
            }
        }

        // With 5 languages, all three flags and the plus icon show. With 2, only the first two
        // flags show. Hidden flag views may still hold an image from an earlier bind, but they are
        // not visible.
        flagFirstView.isVisible = data.languages.isNotEmpty()
        flagSecondView.isVisible = data.languages.size > 1
        flagThirdView.isVisible = data.languages.size > 2
        plusIconView.isVisible = data.languages.size > 3
    }

}
