/*
 * A request is built from a stored purchase record through buildRequest and serialized by Gson
 * under the snake_case keys. The purchase's own fields route the credit to a room or an advisor,
 * while the price comes from the caller.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName
import com.pellatro.database.PurchaseTable

/**
 * Reports a Google Play purchase so the server can check it (the signed purchase JSON and its
 * signature) and credit it: to the balance, or to the chat room a service was bought in
 * (serviceRoomId), or as tips to an advisor (tipsAdvisorId); 0 means neither.
 */
data class AddBalanceRequest(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("receipt")
    val receipt: String?,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("service_room_id")
    val serviceRoomId: Int,
    @SerializedName("tips_advisor_id")
    val tipsAdvisorId: Long
) : Secret() {
    companion object {
        /**
         * price is the amount the purchased SKU is worth.
         */
        @JvmStatic
        fun buildRequest(price: Float, purchase: PurchaseTable) = AddBalanceRequest(
            amount = price,
            productId = purchase.sku,
            orderId = purchase.orderId,
            receipt = purchase.originalJson,
            signature = purchase.signature,
            serviceRoomId = purchase.serviceRoomId,
            tipsAdvisorId = purchase.tipsAdvisorId
        )
    }
}
