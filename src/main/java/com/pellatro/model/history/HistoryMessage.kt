/*
 * Each message tells the chat adapter which row to draw through type(). That method passes the
 * server type code and the outgoing flag to HistoryMessageType.of, then hands the code it gets
 * back to ChatTypeFactory. Read state sits behind a private Int with isRead and setIsRead, and a
 * coupon image falls back to the plain image.
 */
package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import com.pellatro.adapter.chat.ChatTypeFactory
import com.pellatro.adapter.chat.Visitable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One message of a chat history, as the server sends it and as it is stored per user. One model
 * covers every message kind (text, coupon, service, review, call and chat markers...); fields of
 * other kinds stay null. me is 1 on the viewer's own messages. Dates are in seconds. The fields
 * after productBox are local delivery and display state.
 */
open class HistoryMessage : RealmObject(), Visitable {
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("mid")
    var mid: String? = null
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("me")
    var me: Int? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("date_create")
    var dateCreate: Long? = null
    @SerializedName("status")
    var status: Int? = null
    /**
     * Private because the server sends 1 or 0; isRead turns it into a Boolean, and null counts as
     * unread.
     */
    @SerializedName("is_read")
    private var read: Int? = null
    @SerializedName("action")
    var action: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("advisor_id")
    var advisorId: Long? = null
    @SerializedName("advisor_name")
    var advisorName: String? = null
    @SerializedName("rating")
    var rating: Float? = null
    @SerializedName("price")
    var price: Float? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("timer_user")
    var timerUser: Int? = null
    @SerializedName("timer_real")
    var timerReal: Int? = null
    @SerializedName("coupon_id")
    var couponId: Int? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("coupon_image")
    var couponImage: String? = null
        // Falls back to image when coupon_image is null or empty.
        get() = if (field.isNullOrEmpty()) image else field
    @SerializedName("date_expire")
    var dateExpire: Long? = null
    /**
     * The productBox key is camelCase in the payload as is, unlike the snake_case keys around it.
     */
    @SerializedName("productBox")
    var productBox: ProductBox? = null

    /**
     * Local state that the app sets; on a fresh message these start at false and 0.
     */
    var isDelivered: Boolean = false
    var isSeen: Boolean = false
    var retryCount: Int = 0
    var isFirst: Boolean = false
    var isShow: Boolean = false

    /** dateCreate in milliseconds; 0 when the date is missing. */
    val dateInMillis: Long
        get() = (dateCreate ?: 0L) * 1000

    /**
     * Any me other than 1 counts as incoming, null included; for example, me 0 gives false.
     */
    fun isOutgoing(): Boolean = me == 1

    fun isRead(): Boolean = read == 1

    /**
     * Takes the server's Int form, so 1 marks the message read and any other value marks it
     * unread.
     */
    fun setIsRead(isRead: Int) {
        read = isRead
    }

    /**
     * For example, type 3 with me 1 gives OUTGOING_MESSAGE (code 124), which ChatTypeFactory then
     * maps to its layout.
     */
    override fun type(typeFactory: ChatTypeFactory): Int =
        typeFactory.type(HistoryMessageType.of(type, isOutgoing()))
}
