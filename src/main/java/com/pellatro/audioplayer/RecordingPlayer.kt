/*
 * Declares the voice-message recorder and player behind one interface: one recording at a time
 * into recordedFile, playback of it, and deletion. Callers drive it with the start, pause, resume
 * and stop calls and follow its state by collecting playerState rather than through return values.
 */
package com.pellatro.audioplayer

import kotlinx.coroutines.flow.SharedFlow

/**
 * Records one voice message at a time and plays it back before it is sent. Every change of the
 * recorder or the player, and every second while either runs, is published on [playerState].
 */
interface RecordingPlayer {

    /**
     * A SharedFlow, so a collector sees only states emitted after it starts, plus whatever the
     * implementation replays.
     */
    val playerState: SharedFlow<PlayerStates>

    val recordedFile: RecordedFile

    /** Length of the current recording in whole seconds (0 when there is none). */
    fun recordedFileLength(): Int

    fun startRecording()

    fun pauseRecording()

    fun resumeRecording()

    /**
     * Ends the recording. With forSend = false the recording is dropped: the file is deleted.
     * Does nothing when no recording runs.
     */
    fun stopRecording(forSend: Boolean = true)

    fun startPlaying()

    /** Does nothing unless the recording is playing. */
    fun stopPlaying()

    /** Stops recorder and player and deletes the file; tells whether it is gone and how long it was. */
    fun deleteRecordedFile(callback: (isDeleted: Boolean, duration: Int) -> Unit)

    /**
     * progress is the played share in percent, position the time in seconds (recorded so far while
     * recording, played so far while playing).
     */
    sealed class PlayerStates(val progress: Int, val position: Int) {
        open class RecorderStarted(position: Int) : PlayerStates(0, position)
        /** A resumed recorder is recording again, so it is also a [RecorderStarted]. */
        class RecorderResumed(position: Int) : RecorderStarted(position)
        // Recorder states always carry progress 0; only the player states carry a real progress.
        class RecorderStopped(position: Int) : PlayerStates(0, position)
        class PlayerPlaying(progress: Int, position: Int) : PlayerStates(progress, position)
        class PlayerStopped(progress: Int, position: Int) : PlayerStates(progress, position)

        // Prints the subclass name and both values, for example PlayerPlaying(progress=25,
        // position=5).
        override fun toString() = "${javaClass.simpleName}(progress=$progress, position=$position)"
    }
}
