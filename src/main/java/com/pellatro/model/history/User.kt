/*
 * Gson fills the profile from profile/details, and Realm stores it under id together with
 * messages, the locally kept chat history.
 */
package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Expert
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A chat partner's profile (profile/details) and, stored locally, the chat history with them.
 * Fees are per minute; status uses Expert's codes and is OFFLINE when the server leaves it out.
 */
open class User : RealmObject() {
    @PrimaryKey
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("specializing")
    var specializing: String? = null
    @SerializedName("short_description")
    var shortDescription: String? = null
    @SerializedName("status")
    var status: Int = Expert.OFFLINE
    /**
     * Kept private as the server's 1 or 0; hasCall and hasChat turn them into Booleans, and both
     * default to 0.
     */
    @SerializedName("have_call")
    private var haveCall: Int = 0
    @SerializedName("have_chat")
    private var haveChat: Int = 0
    @SerializedName("call_fee")
    var callFee: Float? = null
    @SerializedName("chat_fee")
    var chatFee: Float? = null
    @SerializedName("call_fee_discount")
    var callFeeDiscount: Float? = null
    @SerializedName("chat_fee_discount")
    var chatFeeDiscount: Float? = null
    @SerializedName("discount_percent")
    var discountPercent: Int? = null

    /**
     * Not part of the server answer; it starts empty and is filled with the HistoryMessage rows
     * stored for this partner.
     */
    var messages: RealmList<HistoryMessage> = RealmList()

    /**
     * Only 1 means offered; any other value, for example 2, reads as false.
     */
    fun hasCall(): Boolean = haveCall == 1

    fun hasChat(): Boolean = haveChat == 1
}
