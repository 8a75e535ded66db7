/*
 * Renders a promotion card's title, description, button label and image, and sends button taps to
 * an optional listener. A full render binds all four parts. The payload render rebinds only the
 * parts named by its keys. Unlike the empty-coupon card, null or empty text does not hide the
 * description or the button, and each view shows whatever text arrives.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.PromotionDH
import com.pellatro.util.extentions.loadUrl

class PromotionVH(
    containerView: View,
    private val listener: HomePageAdapter.IPromotionViewClickListener? = null
) : DiffVH<PromotionDH>(containerView) {

    private val ivIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }
    private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }
    private val description by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvDescription) }
    /**
     * Uses the btnAllAdvisors id, the same id the empty-coupon card uses for its button.
     */
    private val button by lazy { itemView.findViewById<MaterialButton>(R.id.btnAllAdvisors) }

    init {
        // With no listener, which is the default, taps on the button do nothing.
        button.setOnClickListener { listener?.onPromotionViewClicked() }
    }

    private fun bindButtonText(dh: PromotionDH) {
        button.text = dh.buttonText
    }

    private fun bindSubTitle(dh: PromotionDH) {
        description.text = dh.subTitle
    }


    private fun bindImage(dh: PromotionDH) {
        ivIcon.loadUrl(dh.imageUrl)
    }

    private fun bindTitle(dh: PromotionDH) {
        title.text = dh.title
    }

    override fun render(data: PromotionDH) {
        bindTitle(data)
        bindSubTitle(data)
        bindButtonText(data)
        bindImage(data)
    }

    override fun render(data: PromotionDH, payloads: Set<String>) {
        // Each recognized key rebinds one part, in the set's iteration order. "title" is not a key
        // here, so a title change needs the full render.
        payloads.forEach {
            when (it) {
                "btn_text" -> bindButtonText(data)
                "sub_title" -> bindSubTitle(data)
                "image_url" -> bindImage(data)
            }
        }
    }
}
