/*
 * Builds Expert objects through Expert's builder from a User, an Advisor, or raw field values.
 * Each path sets call and chat availability as 1 or 0 flags, fees, status and fee discounts, and
 * always sets havePrivate to 0. The two converters are extension functions declared inside the
 * object, so callers need the object in scope to use them.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.core.socket.model.Expert
import com.pellatro.model.history.User
import com.pellatro.model.home.Advisor

object AdvisorTransformer
{
    // Converts the Int id to Long and maps hasCall() and hasChat() true to 1. Unlike toLegacy, it
    // copies discountPercent but sets no avatar, name or rating.
    fun User.toExpert() = Expert
        .builder()
        .withId(id.toLong())
        .withHaveCall(if (hasCall()) 1 else 0)
        .withHaveChat(if (hasChat()) 1 else 0)
        .withFeeCall(callFee)
        .withFeeChat(chatFee)
        .withStatus(status)
        .withCallFeeDiscount(callFeeDiscount)
        .withChatFeeDiscount(chatFeeDiscount)
        .withHavePrivate(0)
        .withDiscountPercent(discountPercent)
        .build()

    // Missing call/chat services count as unavailable with zero prices.
    fun Advisor.toLegacy(): Expert {
        // salePrice feeds the discount fields, so a call price of 20 with salePrice 15 gives
        // feeCall 20f and callFeeDiscount 15f; discountPercent is never set on this path.
        return Expert
            .builder()
            .withId(id)
            .withAvatar(avatarUrl)
            .withName(name)
            .withAverageRating(averageRating)
            .withHaveCall(if (services.call?.available == true) 1 else 0)
            .withHaveChat(if (services.chat?.available == true) 1 else 0)
            .withFeeCall(services.call?.price?.toFloat() ?: 0f)
            .withFeeChat(services.chat?.price?.toFloat() ?: 0f)
            .withStatus(status)
            .withCallFeeDiscount(services.call?.salePrice?.toFloat() ?: 0f)
            .withChatFeeDiscount(services.chat?.salePrice?.toFloat() ?: 0f)
            .withHavePrivate(0)
            .build()
    }

    // Copies every argument unchanged with no 1/0 mapping of haveCall or haveChat; only
    // havePrivate is fixed to 0.
    fun toExpert(
        id               : Long,
        haveCall         : Int,
        haveChat         : Int,
        feeCall          : Float,
        feeChat          : Float,
        status           : Int,
        callFeeDiscount  : Float,
        chatFeeDiscount  : Float,
        discountPercent  : Int,
    ) = Expert
        .builder()
        .withId(id)
        .withHaveCall(haveCall)
        .withHaveChat(haveChat)
        .withFeeCall(feeCall)
        .withFeeChat(feeChat)
        .withStatus(status)
        .withCallFeeDiscount(callFeeDiscount)
        .withChatFeeDiscount(chatFeeDiscount)
        .withHavePrivate(0)
        .withDiscountPercent(discountPercent)
        .build()
}
