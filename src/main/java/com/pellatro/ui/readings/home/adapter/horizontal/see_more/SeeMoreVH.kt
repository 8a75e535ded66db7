/*
 * Binds a see-more tile shown inside a horizontal home-page row. It shows an icon, a background
 * that is center-cropped with rounded corners, and a title. A tap anywhere on the tile sends the
 * data's sort code, category and content title to the optional section listener. Views are looked
 * up lazily, but the init block touches the container, so that lookup happens when the holder is
 * built. A full render loads all three parts, while a payload render reloads only the images named
 * in the payload set.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.see_more

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl

class SeeMoreVH(containerView: View, private val sectionClickListener: HomePageAdapter.ISectionClickListener?) :
        DiffVH<SeeMoreDH>(containerView) {

    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val iconView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }
    private val backgroundView: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivBackground) }
    private val titleView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }

    /**
     * Applied only to background loads; the icon is loaded without these transforms. The 8 dp
     * radius is converted to pixels once per holder.
     */
    val options: RequestOptions = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(DpPxConvertor.dpToPx(8))
    )

    init {
        // The lambda reads data when the tap happens, not when the holder is built. With a null
        // listener the tap does nothing.
        containerLayout.setOnClickListener {
            sectionClickListener?.onSeeAllClicked(data.sortCode, data.categoryId, data.contentTitle)
        }
    }

    private fun loadBackground(dh: SeeMoreDH) {
        backgroundView.loadUrl(dh.backgroundUrl, options)
    }

    private fun loadIcon(dh: SeeMoreDH) {
        iconView.loadUrl(dh.iconUrl)
    }

    private fun bindTitle(dh: SeeMoreDH) {
        titleView.text = dh.title
    }

    override fun render(data: SeeMoreDH) {
        loadIcon(data)
        loadBackground(data)
        bindTitle(data)
    }

    /**
     * Keys other than "icon" and "background" are ignored, and the title is never redrawn on this
     * path, so title changes need a full render.
     */
    override fun render(data: SeeMoreDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "icon" -> {
                    loadIcon(data)
                }
                "background" -> {
                    loadBackground(data)
                }
            }
        }
    }

}
