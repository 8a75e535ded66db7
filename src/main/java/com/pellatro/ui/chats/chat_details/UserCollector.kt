/*
 * Applies each emitted user to the activity's profile block and toolbar title; the viewer's role
 * and the chat state decide which further views are refreshed.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.core.socket.model.UserRole
import com.pellatro.model.history.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        value.let { userData ->
            activity.layoutUserInfo.showProfileData(
                avatar = userData.avatar,
                name = userData.name,
                specializing = userData.specializing,
                about = userData.shortDescription
            )
            activity.setToolbarTitle(userData.name)
            // Only a USER viewer gets the status text and an expert built by AdvisorTransformer.
            if (activity.userRole == UserRole.USER) {
                activity.setStatusText(userData.status.toInt())
                activity.onExpertUpdated(with(AdvisorTransformer) { userData.toExpert() })
            }
            // Input views are set up again on every user emission while the chat is ACTIVE.
            if (activity.chatState == ChatHistoryActivity.ChatState.ACTIVE) {
                activity.setupChatInputViews()
            }
        }
    }
}
