/*
 * Reply to a payment details call, read by Gson, that builds on BaseResponse typed with itself.
 * Every field is nullable, so any key missing from the JSON stays null.
 */
package com.pellatro.model.adyen_payment.details

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.adyen_payment.CardDetails

/**
 * Because action is typed Any, Gson fills it with whatever JSON shape arrives, such as a map,
 * list, string or number, and callers must check its type.
 */
data class PaymentDetailsResponse(@SerializedName("action")
                                  val action: Any?,
                                  @SerializedName("card_details")
                                  val cardDetails: CardDetails?,
                                  @SerializedName("reference")
                                  val reference: String?,
                                  @SerializedName("response")
                                  val response: Response?): BaseResponse<PaymentDetailsResponse>()
