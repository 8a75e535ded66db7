/*
 * Gson matches each constant by its SerializedName text, not by the constant's own name.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a payment in the history was spent on, read from its JSON text. Payments of any other kind
 * (such as top-ups) read as null.
 */
public enum PaymentSource {
    @SerializedName("chat")
    CHAT,
    @SerializedName("call")
    CALL
}
