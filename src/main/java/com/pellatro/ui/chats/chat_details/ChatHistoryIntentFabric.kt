/*
 * Builds intents that open ChatHistoryActivity, each variant filling a different set of extras
 * under plain string keys, so the reading side must use exactly the same strings. Every method
 * except getEnterRoomIntent starts the activity itself with NEW_TASK and CLEAR_TOP flags.
 * startWithEnterRoom reuses getEnterRoomIntent and only adds the flags and the launch. One
 * startCallOrChat overload also saves payment-on-chat data through SharedPreferenceHelper before
 * launching.
 */
package com.pellatro.ui.chats.chat_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pellatro.core.socket.model.ChatType
import com.pellatro.util.SharedPreferenceHelper
import kotlin.jvm.JvmStatic

object ChatHistoryIntentFabric {
    /**
     * Returns the intent without flags and without starting it, so the caller decides how it is
     * launched; startWithEnterRoom is the caller that adds the launch flags.
     */
    @JvmStatic
    fun getEnterRoomIntent(context: Context?, userId: Long, opponentName: String?, activeChat: Int, roomId: Long,
                           servicePrices: ArrayList<String>?): Intent {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.putExtra("EXTRA_ACTIVE_CHAT", activeChat)
        intent.putExtra("EXTRA_ROOM_ID", roomId)
        intent.putStringArrayListExtra("EXTRA_SERVICE_PRICES", servicePrices)
        return intent
    }

    /**
     * Minimal launch that carries only the user id and the click source, with no opponent name.
     */
    @JvmStatic
    fun start(context: Context, clickSource: String?, userId: Long) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_USER_ID", userId)
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP means an instance already in the task has the
        // activities above it removed.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * The chat type is sent as its text() string, not the enum, so the receiver has to compare
     * strings.
     */
    @JvmStatic
    fun startCallOrChat(context: Context, screen: String?, clickSource: String?, userId: Long, opponentName: String?, bundle: Bundle?, chatType: ChatType) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("extras.add.balance.EXTRA_SCREEN", screen)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.putExtra("EXTRA_CHAT_CALL_BUNDLE", bundle)
        intent.putExtra("EXTRA_CHAT_TYPE", chatType.text())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    @JvmStatic
    fun startWithEnterRoom(context: Context, userId: Long, opponentName: String?, activeChat: Int, roomId: Long,
                           servicePrices: ArrayList<String>?) {
        val intent = getEnterRoomIntent(context, userId, opponentName, activeChat, roomId, servicePrices)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Marks the intent with the ACTION_SHOW_REVIEW action rather than an extra, so the activity
     * can branch on intent.action; no click source or screen is sent.
     */
    @JvmStatic
    fun startWithShowReview(context: Context, userId: Long, callbackId: Long, chatDuration: Long, callbackType: String?,
                            opponentName: String?) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.action = "ACTION_SHOW_REVIEW"
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_CALLBACK_ID", callbackId)
        intent.putExtra("EXTRA_CHAT_DURATION", chatDuration)
        intent.putExtra("EXTRA_CALLBACK_TYPE", callbackType)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    @JvmStatic
    fun start(context: Context, clickSource: String?, userId: Long, opponentName: String?) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Same extras as the plain call-or-chat launch plus the coupon id, and it also saves the
     * payment data before starting the activity.
     */
    @JvmStatic
    fun startCallOrChat(context: Context, screen: String?, clickSource: String?, userId: Long, opponentName: String?, bundle: Bundle?, chatType: ChatType, couponId: Int) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("extras.add.balance.EXTRA_SCREEN", screen)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.putExtra("EXTRA_CHAT_CALL_BUNDLE", bundle)
        intent.putExtra("EXTRA_CHAT_TYPE", chatType.text())
        intent.putExtra("EXTRA_COUPON_ID", couponId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Null name becomes "" and a null bundle becomes an empty Bundle only for the saved data;
        // the intent itself keeps the raw values. The returned disposable is added to the
        // activity's shared compositeDisposables container.
        ChatHistoryActivity.compositeDisposables.add(SharedPreferenceHelper.setPaymentOnChat(context, userId, opponentName.orEmpty(), bundle ?: Bundle(), chatType.text(), couponId))
        context.startActivity(intent)
    }

    /**
     * Launch variant that carries a start-call boolean and coupon text in place of a bundle and
     * chat type.
     */
    @JvmStatic
    fun start(context: Context, screen: String?, clickSource: String?, userId: Long, opponentName: String?, startCallData: Boolean, couponText: String?) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("extras.add.balance.EXTRA_SCREEN", screen)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.putExtra("EXTRA_START_CALL_DATA", startCallData)
        intent.putExtra("EXTRA_COUPON_TEXT", couponText)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Differs from the coupon overload only in the type of its last parameter; a literal null
     * there can only match this one, since couponId is a non-null Int. Unlike that overload it
     * saves nothing to preferences.
     */
    @JvmStatic
    fun startCallOrChat(context: Context, screen: String?, clickSource: String?, userId: Long, opponentName: String?, bundle: Bundle?, chatType: ChatType, suggestedMessage: String?) {
        val intent = Intent(context, ChatHistoryActivity::class.java)
        intent.putExtra("extras.add.balance.EXTRA_SCREEN", screen)
        intent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
        intent.putExtra("EXTRA_USER_ID", userId)
        intent.putExtra("EXTRA_OPPONENT_NAME", opponentName)
        intent.putExtra("EXTRA_CHAT_CALL_BUNDLE", bundle)
        intent.putExtra("EXTRA_CHAT_TYPE", chatType.text())
        intent.putExtra("EXTRA_SUGGESTED_MESSAGE", suggestedMessage)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }
}
