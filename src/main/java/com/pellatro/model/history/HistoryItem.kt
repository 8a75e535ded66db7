/*
 * id is the Realm primary key, so each chat has at most one stored row. Gson fills the server
 * fields, and the app sets the two hide flags itself.
 */
package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One chat of the chat history list: the other side's name, avatar and status, the last message
 * and the unread count. dateLastUpdate is in seconds. isHidden and isHiddenOnServer are local:
 * the user hid the chat here, and the server has accepted the hide.
 */
open class HistoryItem : RealmObject(), Cloneable {
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("user_id")
    var userId: Long = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("last_message")
    var lastMessage: String? = null
    @SerializedName("date_last_update")
    var dateLastUpdate: Long = 0
    @SerializedName("unread_count")
    var unreadCount: Int = 0
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("banned")
    var isBanned: Boolean = false

    /**
     * These have no server key; the app sets them, and clone carries them over with the rest.
     */
    var isHidden: Boolean = false
    var isHiddenOnServer: Boolean = false

    /**
     * Converts seconds to milliseconds; for example, 90 becomes 90000, and a missing date (0)
     * gives 0.
     */
    val dateInMs: Long
        get() = dateLastUpdate * 1000

    /** A field-by-field copy that is not tied to the store. */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = HistoryItem().also {
        // Every field, the local flags included, must be listed here. A field added to the class
        // but left out here would fall back to its default in the copy.
        it.id = id
        it.userId = userId
        it.name = name
        it.avatar = avatar
        it.lastMessage = lastMessage
        it.dateLastUpdate = dateLastUpdate
        it.unreadCount = unreadCount
        it.status = status
        it.isBanned = isBanned
        it.isHidden = isHidden
        it.isHiddenOnServer = isHiddenOnServer
    }
}
