/*
 * User actions from voice recording: a button click with optional parameter and replied message
 * id, or track deletion.
 */
package com.pellatro.ui.audiorecord

sealed class VoiceRecordIntents {
    data class ButtonClick(
        val event: VoiceRecordButtonEvent,
        val param: String? = null,
        val repliedMessageId: Int? = null
    ) : VoiceRecordIntents()

    object TrackDeleteClicked : VoiceRecordIntents()
}
