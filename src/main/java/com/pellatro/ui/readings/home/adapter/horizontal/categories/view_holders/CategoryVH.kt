/*
 * Shows one category tile: an icon, a name and a background image clipped to rounded corners. A
 * full render loads all three parts. The payload render refreshes only the parts named in the
 * payload set, so a diff that changes one field does not reload the others. Clicks on the
 * container go through a static helper to the optional listener, carrying the bound item's id.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.categories.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl

class CategoryVH(
    containerView: View,
    private val clickListener: CategoriesAdapter.ICategoryClickListener?
) : DiffVH<CategoryDH>(containerView) {

    private val container by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val background by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivBackground) }
    private val icon by lazy { itemView.findViewById<AppCompatImageButton>(R.id.ivIcon) }
    private val name by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvName) }

    /**
     * 16 dp in pixels, used only for the background's corners; it is declared above requestOptions
     * because property initialisers run in declaration order.
     */
    val radius = DpPxConvertor.dpToPx(16)

    init {
        // The handler reads data at tap time, so it reports whichever item was bound last.
        container.setOnClickListener { onItemClicked(this, it) }
    }

    private val requestOptions = RequestOptions()
        .transform(RoundedCorners(radius))

    private fun loadBackground(data: CategoryDH) {
        background.loadUrl(data.backgroundUrl, requestOptions)
    }

    private fun loadIcon(data: CategoryDH) {
        icon.loadUrl(data.iconUrl)
    }

    private fun bindName(data: CategoryDH) {
        name.text = data.name
    }

    override fun render(data: CategoryDH) {
        loadIcon(data)
        bindName(data)
        loadBackground(data)
    }

    override fun render(data: CategoryDH, payloads: Set<String>) {
        payloads.forEach {
            // Unknown keys are ignored, and an empty set changes nothing.
            when (it) {
                "background" -> loadBackground(data)
                "icon" -> loadIcon(data)
                "name" -> bindName(data)
            }
        }
    }

    companion object {
        private fun onItemClicked(vh: CategoryVH, view: View) {
            // With no listener a tap does nothing.
            vh.clickListener?.onCategoryClicked(vh.data.id)
        }
    }
}
