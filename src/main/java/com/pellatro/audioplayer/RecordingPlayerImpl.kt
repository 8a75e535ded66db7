/*
 * Implements RecordingPlayer with one MediaRecorder and one MediaPlayer, both reset and reused for
 * every recording and playback. Recording time is counted on the elapsed-realtime clock in
 * stretches, so pauses are left out, and the reported length comes from it. Every change emits a
 * PlayerStates on a replaying shared flow, and a single ticker coroutine on the main dispatcher
 * repeats the current state each second; starting a ticker always cancels the previous one.
 */
package com.pellatro.audioplayer

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import com.pellatro.audioplayer.RecordingPlayer.PlayerStates
import com.pellatro.util.analytics.common.AnalyticsConstants
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.Analytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Records AAC audio into one file in the app's cache and plays it back with the given recorder and
 * player. A ticker publishes the position once a second while recording or playing.
 */
class RecordingPlayerImpl @Inject constructor(
    private val mediaRecorder: MediaRecorder,
    private val mediaPlayer: MediaPlayer,
    @ApplicationContext context: Context,
    private val analytics: Analytics
) : RecordingPlayer {

    /**
     * replay = 1 gives a new collector the latest state; with DROP_OLDEST on the buffer tryEmit
     * never fails, so the ticker and the player's completion callback can emit without suspending.
     */
    private val states = MutableSharedFlow<PlayerStates>(replay = 1, extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val playerState: SharedFlow<PlayerStates> get() = states

    /**
     * Every recording uses the same path, so a new recording replaces the last one.
     */
    override val recordedFile = RecordedFile(File(context.cacheDir, "voice_message.m4a"))

    /**
     * The ticker and deleteRecordedFile run on the main thread; SupervisorJob keeps one failed
     * coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var ticker: Job? = null

    private var recording = false
    private var paused = false
    private var playing = false
    /** Recorded time before the current stretch, and the start of the current stretch. */
    private var recordedMs = 0L
    private var stretchStart = 0L

    /**
     * Example: a 4 s stretch, a pause, then 3 s into the next stretch gives 4000 + 3000 = 7000 ms;
     * while paused or stopped only recordedMs counts.
     */
    private fun recordedMillis() = recordedMs + if (recording && !paused) SystemClock.elapsedRealtime() - stretchStart else 0L

    /**
     * Whole seconds rounded down: 7999 ms reads as 7.
     */
    override fun recordedFileLength(): Int = (recordedMillis() / 1000).toInt()

    override fun startRecording() {
        // Playback stops and any running recording is dropped first, so the recorder and the file
        // are free for the new one.
        stopPlaying()
        if (recording) stopRecording(forSend = false)
        recordedFile.file.delete()
        // reset returns the recorder to its initial state, from which source, format, encoder and
        // file must be set in this order before prepare.
        mediaRecorder.reset()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setOutputFile(recordedFile.file.absolutePath)
        mediaRecorder.prepare()
        mediaRecorder.start()
        recording = true
        paused = false
        recordedMs = 0L
        stretchStart = SystemClock.elapsedRealtime()
        tick { PlayerStates.RecorderStarted(recordedFileLength()) }
    }

    override fun pauseRecording() {
        // MediaRecorder.pause exists only from Android N (API 24); below that, and when not
        // recording or already paused, the call does nothing.
        if (!recording || paused || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        mediaRecorder.pause()
        // The live stretch is folded into recordedMs before paused is set, because recordedMillis
        // adds the stretch only while not paused.
        recordedMs = recordedMillis()
        paused = true
        ticker?.cancel()
    }

    override fun resumeRecording() {
        if (!recording || !paused) return
        mediaRecorder.resume()
        paused = false
        stretchStart = SystemClock.elapsedRealtime()
        // A resume emits RecorderResumed once; the ticker started next then goes on with
        // RecorderStarted every second.
        states.tryEmit(PlayerStates.RecorderResumed(recordedFileLength()))
        tick { PlayerStates.RecorderStarted(recordedFileLength()) }
    }

    override fun stopRecording(forSend: Boolean) {
        if (!recording) return
        // Taken before recording goes false, for the same reason as in pauseRecording.
        recordedMs = recordedMillis()
        recording = false
        paused = false
        ticker?.cancel()
        // stop() throws when nothing was captured (a tap shorter than the encoder's first frame)
        val captured = runCatching { mediaRecorder.stop() }.isSuccess
        mediaRecorder.reset()
        // A dropped or empty recording leaves no file and a length of 0, so RecorderStopped then
        // reports position 0.
        if (!forSend || !captured) {
            recordedFile.file.delete()
            recordedMs = 0L
        } else {
            // Only a kept recording is reported, with its length in seconds.
            analytics.trackEvent(AnalyticsEvent(AnalyticsConstants.ANALYTICS_RECORDING_FINISHED, mapOf(AnalyticsConstants.PARAM_DURATION to recordedFileLength())))
        }
        states.tryEmit(PlayerStates.RecorderStopped(recordedFileLength()))
    }

    override fun startPlaying() {
        // Nothing plays while recording, while already playing, or when there is no file (none
        // yet, or it was deleted).
        if (recording || playing || !recordedFile.file.exists()) return
        mediaPlayer.reset()
        mediaPlayer.setDataSource(recordedFile.file.absolutePath)
        // The listener is set again on each start; at the natural end it reports progress 0 and
        // the recording's full length.
        mediaPlayer.setOnCompletionListener {
            playing = false
            ticker?.cancel()
            states.tryEmit(PlayerStates.PlayerStopped(0, recordedFileLength()))
        }
        mediaPlayer.prepare()
        mediaPlayer.start()
        playing = true
        tick { playingState() }
    }

    private fun playingState(): PlayerStates {
        val duration = mediaPlayer.duration
        val current = mediaPlayer.currentPosition
        // Multiplying as Long keeps current * 100 from overflowing Int; 5000 ms of 20000 ms gives
        // 25 percent and position 5, and a duration of zero or less gives 0.
        val progress = if (duration > 0) (current * 100L / duration).toInt() else 0
        return PlayerStates.PlayerPlaying(progress, current / 1000)
    }

    override fun stopPlaying() {
        if (!playing) return
        playing = false
        ticker?.cancel()
        // The last position is read before stop, so the stopped state keeps the progress reached.
        val last = playingState()
        mediaPlayer.stop()
        states.tryEmit(PlayerStates.PlayerStopped(last.progress, last.position))
    }

    override fun deleteRecordedFile(callback: (isDeleted: Boolean, duration: Int) -> Unit) {
        scope.launch {
            // Read before stopRecording(forSend = false), which deletes the file and sets
            // recordedMs to 0.
            val duration = recordedFileLength()
            stopPlaying()
            stopRecording(forSend = false)
            // A file that is already gone counts as deleted.
            val deleted = !recordedFile.file.exists() || recordedFile.file.delete()
            if (deleted) recordedMs = 0L
            callback(deleted, duration)
        }
    }

    /** Emits the state made by [state] now and then once a second until the ticker is cancelled. */
    private fun tick(state: () -> PlayerStates) {
        ticker?.cancel()
        // The first state goes out at once and then after each delay, so it is not a second late.
        ticker = scope.launch {
            while (isActive) {
                states.tryEmit(state())
                delay(1000)
            }
        }
    }
}
