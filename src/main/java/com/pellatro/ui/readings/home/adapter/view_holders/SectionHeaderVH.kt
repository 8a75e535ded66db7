/*
 * Shows a section header row from a SectionHeaderDH: an icon loaded by URL, a title, and a see-all
 * button that reports taps to the coupons listener. The full render sets all three, while the
 * payload render handles only icon and arrow changes.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.SectionHeaderDH
import com.pellatro.util.extentions.loadUrl

class SectionHeaderVH(
    containerView: View,
    private val clickListener: HomePageAdapter.ICouponsMoreClickListener?
) : DiffVH<SectionHeaderDH>(containerView) {

    private val ivIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }
    private val ivSeeAll by lazy { itemView.findViewById<AppCompatImageButton>(R.id.ivSeeAll) }
    private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }

    init {
        ivSeeAll.setOnClickListener {
            clickListener?.onSeeAllCouponsClicked()
        }
    }

    private fun bindIcon(dh: SectionHeaderDH) {
        ivIcon.loadUrl(dh.sectionIcon)
    }

    private fun bindTitle(dh: SectionHeaderDH) {
        title.text = dh.sectionTitle
    }

    private fun bindSeeAllVisibility(dh: SectionHeaderDH) {
        // Comparing with true treats a null showArrow like false. GONE also removes the button's
        // space from the layout.
        ivSeeAll.visibility = if(dh.showArrow == true) View.VISIBLE else View.GONE
    }

    override fun render(data: SectionHeaderDH) {
        bindIcon(data)
        bindTitle(data)
        bindSeeAllVisibility(data)
    }

    /**
     * A title change has no payload key here, so it appears only after a full render. Unknown keys
     * are ignored.
     */
    override fun render(data: SectionHeaderDH, payloads: Set<String>) {
        payloads.forEach {
            when(it) {
                "sectionIcon" -> bindIcon(data)
                "showArrow" -> bindSeeAllVisibility(data)
            }
        }
    }
}
