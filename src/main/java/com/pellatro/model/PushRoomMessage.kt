/*
 * Gson reads one push into this tree: the flat top-level fields, then aps.alert for the title and
 * body, and data for the badge and chat numbers. Every nested level is nullable, so a caller
 * reaching a title has to pass through aps and alert both. privateId and fromId are plain Int and
 * Long, so unlike the other ids they can never be null. The nested classes hold no logic of their
 * own.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * A push message as the FCM data payload and the notifications list carry it. type is the
 * push_type text (see PushType); which of the other fields are set depends on it. aps holds the
 * title and body of the alert, and data the chat and badge numbers of chat and quiz pushes.
 */
data class PushRoomMessage(
    @SerializedName("push_id")
    val pushId: Int?,
    @SerializedName("push_type")
    val type: String?,
    @SerializedName("expert_id")
    val expertId: Long?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("date_type")
    val dateType: String?,
    @SerializedName("private_id")
    val privateId: Int,
    @SerializedName("from_id")
    val fromId: Long,
    @SerializedName("message")
    val message: String?,
    @SerializedName("custom_message")
    val customMessage: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("aps")
    val aps: Aps?,
    @SerializedName("data")
    val dataBadge: DataBadge?
) {
    /**
     * Wrapper matching the aps key; alert is null when the payload has no alert object.
     */
    data class Aps(
        @SerializedName("alert")
        val alert: Alert?
    )

    /**
     * Title and body of the alert; either may be absent while the other is set.
     */
    data class Alert(
        @SerializedName("title")
        val title: String?,
        @SerializedName("body")
        val body: String?
    )

    /**
     * badge is the unread count for the dashboard tab; newChatId and newUserId name the chat and
     * user that a merged chat continues as.
     */
    data class DataBadge(
        @SerializedName("badge")
        val badge: Int,
        @SerializedName("chat_id")
        val chatId: Int,
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("new_chat_id")
        val newChatId: Int,
        @SerializedName("new_user_id")
        val newUserId: Long
    )
}
