/*
 * Holds an incoming audio message row with player state, avatar and reply-preview fields.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

/**
 * Defaults describe an untouched player: zero progress, neither playing nor paused, and no current
 * time.
 */
data class IncomingAudioDH(
    override val id: Int,
    val avatarUrl: String?,
    val showAvatar: Boolean,
    val playerCurrentTime: String? = null,
    val playerTotalTime: String,
    val time: String,
    val progress: Int = 0,
    val length: Int,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val repliedMessage: String,
    val repliedMessageAuthorName: String,
    val showRepliedMessage: Boolean
) : BaseMessageDH()
