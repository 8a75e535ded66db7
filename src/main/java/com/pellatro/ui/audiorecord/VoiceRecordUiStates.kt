/*
 * Immutable voice-record screen state: the current player state, the response from sending a file,
 * and a deleted flag.
 */
package com.pellatro.ui.audiorecord

import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.model.audio.AudioResponse

data class VoiceRecordUiStates(
    val playerState: RecordingPlayer.PlayerStates? = null,
    val fileIsSentResponse: AudioResponse? = null,
    val deleted: Boolean = false
)
