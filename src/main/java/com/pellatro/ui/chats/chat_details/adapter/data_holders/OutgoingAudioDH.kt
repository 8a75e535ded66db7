/*
 * Holds an outgoing audio row's player times, progress, playback flags, status icon and reply text
 * as one immutable value.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

/**
 * Defaults describe a stopped row at progress zero with no current time.
 */
data class OutgoingAudioDH(
    override val id: Int,
    val playerCurrentTime: String? = null,
    val playerTotalTime: String,
    val time: String,
    val progress: Int = 0,
    val length: Int,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val deliveryStatusIconRes: Int?,
    val showStatusIcon: Boolean,
    val repliedMessage: String,
    val repliedMessageAuthorName: String,
    val showRepliedMessage: Boolean,
) : BaseMessageDH()
