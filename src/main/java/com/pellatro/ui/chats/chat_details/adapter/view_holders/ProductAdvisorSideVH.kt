/*
 * Binds a product card sent from the advisor side of the chat: the image, name, price, retry
 * button and delivery status icon. The full render fills all of them. The payload render reruns
 * only the steps named by change keys. A tap on the retry button reports the current item's id to
 * the adapter's click listener.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductAdvisorSideDH
import com.pellatro.util.extentions.loadDrawable
import com.pellatro.util.extentions.loadUrl

class ProductAdvisorSideVH(
    containerView: View,
    private val onClickListener: ChatHistoryAdapter.IClickListener,
) : DiffVH<ProductAdvisorSideDH>(containerView) {

    private val productImage: ImageView by lazy {
        itemView.findViewById(R.id.image_product)
    }

    private val priceText: TextView by lazy {
        itemView.findViewById(R.id.text_price)
    }

    private val productNameText: TextView by lazy {
        itemView.findViewById(R.id.text_product)
    }

    private val retryButton: View by lazy {
        itemView.findViewById(R.id.btn_retry)
    }

    private val statusIcon: ImageView by lazy {
        itemView.findViewById(R.id.iv_message_status)
    }

    init {
        // The listener is set once in init and reads data only when tapped, so it keeps working
        // after the holder is rebound without being attached again.
        retryButton.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        onClickListener.onRetrySendClicked(data.id)
    }

    private fun bindProductName(dh: ProductAdvisorSideDH) {
        productNameText.text = dh.productName
    }

    private fun bindPrice(dh: ProductAdvisorSideDH) {
        priceText.text = dh.price
    }

    private fun bindProductImage(dh: ProductAdvisorSideDH) {
        // The URL is loaded on every full render and again whenever the product_image key arrives.
        productImage.loadUrl(dh.imageProductUrl)
    }

    private fun bindRetry(dh: ProductAdvisorSideDH) {
        retryButton.isVisible = dh.showRetry
    }

    private fun bindStatus(dh: ProductAdvisorSideDH) {
        // With a null resource, the previous drawable stays in place. Visibility depends on
        // showStatusIcon alone.
        dh.statusIconRes?.let { statusIcon.loadDrawable(it) }
        statusIcon.isVisible = dh.showStatusIcon
    }

    override fun render(data: ProductAdvisorSideDH) {
        bindProductImage(data)
        bindProductName(data)
        bindPrice(data)
        bindRetry(data)
        bindStatus(data)
    }

    override fun render(data: ProductAdvisorSideDH, payloads: Set<String>) {
        // Both status keys run bindStatus, so a set holding both of them binds it twice with the
        // same result. Unmatched keys do nothing.
        payloads.forEach { field ->
            when (field) {
                "price" -> bindPrice(data)
                "show_retry" -> bindRetry(data)
                "show_status_icon_res" -> bindStatus(data)
                "status_icon_res" -> bindStatus(data)
                "product_name" -> bindProductName(data)
                "product_image" -> bindProductImage(data)
            }
        }
    }
}
