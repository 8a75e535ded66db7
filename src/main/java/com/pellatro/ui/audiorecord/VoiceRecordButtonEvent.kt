/*
 * Names voice-recording and playback actions, each able to carry one payload.
 */
package com.pellatro.ui.audiorecord

/**
 * Each constant is one shared instance, so a value set in obj is visible everywhere.
 */
enum class VoiceRecordButtonEvent(var obj: Any? = null) {
    START_RECORD,
    PAUSE_RECORD,
    RESUME_RECORD,
    STOP_RECORD,
    SEND_RECORD,
    DELETE_RECORD,
    CLOSE_RECORD_VIEW,
    CLOSE_REPLY_VIEW,
    START_PLAYING,
    STOP_PLAYING
}
