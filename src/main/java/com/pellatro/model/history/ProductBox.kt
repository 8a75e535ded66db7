/*
 * prId is the Realm primary key, so two boxes with the same pr_id are the same stored product.
 */
package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The product an advisor offers in a chat message, stored with the message. isInProcess is local
 * state, set while the purchase of this product runs.
 */
open class ProductBox : RealmObject() {
    @PrimaryKey
    @SerializedName("pr_id")
    var prId: Int = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("price")
    var price: Float = 0f
    @SerializedName("paid")
    var isPaid: Boolean = false

    /**
     * A local flag with no server key; it starts false, so a box stays idle until a purchase sets
     * it.
     */
    var isInProcess: Boolean = false
}
