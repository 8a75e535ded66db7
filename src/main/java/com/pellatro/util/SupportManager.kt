/*
 * Opens Freshchat's conversation list with the context held since construction; each call opens it
 * again.
 */
package com.pellatro.util

import android.content.Context
import com.freshchat.consumer.sdk.Freshchat

/**
 * Customer support runs on Freshchat: this opens the user's support conversations.
 */
class SupportManager(private val context: Context) {
    fun showSupport() {
        Freshchat.showConversations(context)
    }
}
