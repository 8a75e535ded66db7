/*
 * Binds one method item to its row by loading the icon from its URL and setting the name as text.
 * On a full bind both are set; with change payloads each part is set on its own. Tapping the
 * container sends the bound item's id to an optional listener.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.methods.view_holders

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl

class MethodVH(

    containerView: View,
    private val clickListener: MethodsAdapter.IMethodClickListener?
) : DiffVH<MethodDH>(containerView) {

    /**
     * Each view is looked up by id only when it is first read, but the init block reads the
     * container while the holder is being built.
     */
    private val containerLazy: Lazy<LinearLayout> = lazy { itemView.findViewById(R.id.llContainer) }
    private val iconLazy: Lazy<AppCompatImageView> = lazy { itemView.findViewById(R.id.ivIcon) }
    private val nameLazy: Lazy<AppCompatTextView> = lazy { itemView.findViewById(R.id.tvName) }

    private val container get() = containerLazy.value
    private val nameView get() = nameLazy.value

    val radius: Int = DpPxConvertor.dpToPx(16)

    private val requestOptions: RequestOptions = RequestOptions()
        .transform(RoundedCorners(radius))

    private val iconView get() = iconLazy.value

    init {

        container.setOnClickListener(this::handleClick)
    }

    private fun handleClick(v: View) {

        // If no listener was supplied, the tap is ignored.
        clickListener?.onMethodClicked(data.id)
    }

    override fun render(data: MethodDH) {

        renderIcon(data)

        renderName(data)
    }

    /**
     * Only the keys "icon" and "name" cause a re-render, and any other key is ignored. For
     * example, the payload set {"name"} updates the text without reloading the image.
     */
    override fun render(data: MethodDH, payloads: Set<String>) {

        payloads.forEach {

            when (it) {

                "icon" -> renderIcon(data)
                "name" -> renderName(data)
            }
        }
    }

    private fun renderName(dh: MethodDH) {

        nameView.text = dh.name
    }

    private fun renderIcon(dh: MethodDH) {

        iconView.loadUrl(dh.iconUrl)
    }
}
