package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * An advisor's per-minute prices and whether chats and calls are offered. Fields left null are
 * left out, so a request may change the chat side or the call side only; saveForm stores the
 * settings rather than only checking them.
 */
data class PriceRequest(
    @SerializedName("have_chat")
    var haveChat: Boolean? = null,
    @SerializedName("chat_fee")
    var chatFee: Float? = null,
    @SerializedName("have_call")
    var haveCall: Boolean? = null,
    @SerializedName("call_fee")
    var callFee: Float? = null,
    @SerializedName("save_form")
    var saveForm: Boolean? = null
) : Secret()
