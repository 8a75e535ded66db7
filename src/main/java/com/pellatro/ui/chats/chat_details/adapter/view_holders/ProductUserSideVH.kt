/*
 * Binds a product card shown on the user side of the chat. It shows the product image, name and
 * price, the sender's avatar, and a buy button whose text, icon and enabled state come from the
 * item's data. The full render applies every step. The payload render applies only the steps whose
 * keys arrived. A buy tap sends the current item's id to the adapter's click listener.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductUserSideDH
import com.pellatro.util.extentions.loadRoundedUrl
import com.pellatro.util.extentions.loadUrl

class ProductUserSideVH(
    containerView: View,
    private val onClickListener: ChatHistoryAdapter.IClickListener,
) : DiffVH<ProductUserSideDH>(containerView) {

    private val productImage: ImageView by lazy {
        itemView.findViewById(R.id.image_product)
    }

    private val priceText: TextView by lazy {
        itemView.findViewById(R.id.text_price)
    }

    private val productNameText: TextView by lazy {
        itemView.findViewById(R.id.text_product)
    }

    private val buyButton: View by lazy {
        itemView.findViewById(R.id.button_buy)
    }

    private val buyText: TextView by lazy {
        itemView.findViewById(R.id.text_buy)
    }

    private val buyIcon: ImageView by lazy {
        itemView.findViewById(R.id.image_buy)
    }

    private val avatarIcon: ImageView by lazy {
        itemView.findViewById(R.id.icon)
    }

    init {
        // The listener is set once here and reads data only at tap time.
        buyButton.setOnClickListener(::onBuyClicked)
    }

    private fun onBuyClicked(view: View) {
        onClickListener.onBuyProductClicked(data.id)
    }

    private fun bindAvatar(dh: ProductUserSideDH) {
        // The avatar URL is loaded even when showAvatar hides the view.
        avatarIcon.loadRoundedUrl(dh.avatarUrl)
        avatarIcon.isVisible = dh.showAvatar
    }

    private fun bindBuyEnabled(dh: ProductUserSideDH) {
        // A disabled View does not fire its click listener, so a false btnBuyEnabled keeps
        // onBuyProductClicked from being called.
        buyButton.isEnabled = dh.btnBuyEnabled
    }

    private fun bindProductName(dh: ProductUserSideDH) {
        productNameText.text = dh.productName
    }

    private fun bindPrice(dh: ProductUserSideDH) {
        priceText.text = dh.price
    }

    private fun bindProductImage(dh: ProductUserSideDH) {
        productImage.loadUrl(dh.imageProductUrl)
    }

    private fun bindBuyIcon(dh: ProductUserSideDH) {
        // Only visibility changes here. This class never sets the icon's drawable.
        buyIcon.isVisible = dh.showIconBuy
    }

    private fun bindBuyText(dh: ProductUserSideDH) {
        buyText.text = dh.buyText
    }

    override fun render(data: ProductUserSideDH) {
        bindProductImage(data)
        bindProductName(data)
        bindAvatar(data)
        bindPrice(data)
        bindBuyText(data)
        bindBuyEnabled(data)
        bindBuyIcon(data)
    }

    override fun render(data: ProductUserSideDH, payloads: Set<String>) {
        // Both avatar and show_avatar run bindAvatar, which reloads the image and resets its
        // visibility together. Unknown keys are ignored.
        payloads.forEach { field ->
            when (field) {
                "avatar" -> bindAvatar(data)
                "buy_text" -> bindBuyText(data)
                "buy_enabled" -> bindBuyEnabled(data)
                "show_avatar" -> bindAvatar(data)
                "price" -> bindPrice(data)
                "show_icon_buy" -> bindBuyIcon(data)
                "product_name" -> bindProductName(data)
                "product_image" -> bindProductImage(data)
            }
        }
    }
}
