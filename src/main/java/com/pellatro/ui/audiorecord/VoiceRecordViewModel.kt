/*
 * Turns recording-screen intents into recorder calls. It merges three sources into one observable
 * UI state: intents sent through a channel, the player's state flow and the voice use case's flow.
 * Each source is collected in its own coroutine started at construction, and every handler
 * publishes through postUiState, so the latest emission from any source replaces the state.
 * Starting a recording stores the parameter and replied-message id that a later send reads, so a
 * send goes out only after a start has set a numeric parameter. A separate boolean flow marks a
 * send in progress until the use case reports an error or a sent response.
 */
package com.pellatro.ui.audiorecord

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.domain.VoiceUseCase
import com.pellatro.model.audio.AudioResponseStatus
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class VoiceRecordViewModel @Inject constructor(
    private val recordingPlayer: RecordingPlayer,
    private val voiceUseCase: VoiceUseCase,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Starts as a Success holding default UI data, so observers have a value before any intent or
     * player state arrives.
     */
    private val uiStatesFlow =
        MutableStateFlow<UiStates<VoiceRecordUiStates>>(UiStates.Success(VoiceRecordUiStates()))
    /**
     * True from the start of a send until the use case replies with an error or a success carrying
     * a sent response; loading states leave it unchanged.
     */
    private val fileSendingFlow = MutableStateFlow(false)
    /**
     * Created with default rendezvous capacity, so a sender suspends until the collector started
     * in init takes the intent.
     */
    private val intentsChannel = Channel<VoiceRecordIntents>()
    /**
     * Set at record start; sendRecord sends only when it parses as an integer, e.g. "42" sends
     * with 42, while "abc" or null sends nothing.
     */
    private var recordParam: String? = null
    /**
     * Reply target for the next send; cleared on delete or when the reply view closes.
     */
    private var repliedMessageId: Int? = null

    /**
     * The three collectors live as long as viewModelScope and are cancelled with it.
     */
    init {
        collectIntents()
        observePlayerState()
        subscribeToVoiceUseCaseStates()
    }

    private fun collectIntents() {
        viewModelScope.launch {
            // consumeAsFlow allows a single collection, so this collector is the only reader of
            // the channel.
            intentsChannel.consumeAsFlow().collect {
                handleIntent(it)
            }
        }
    }

    private fun observePlayerState() {
        viewModelScope.launch {
            recordingPlayer.playerState.collect {
                handlePlayerState(it)
            }
        }
    }

    private fun subscribeToVoiceUseCaseStates() {
        viewModelScope.launch {
            voiceUseCase.voiceFlow.collect {
                handleVoiceUseCaseState(it)
            }
        }
    }

    private fun trackDeleteTapped() {
        val event = Events.trackAudioDeleteTapped(recordingPlayer.recordedFileLength())
        analytics.trackEvent(event)
    }

    private fun handleIntent(intent: VoiceRecordIntents) {
        // Loading is posted before every intent, including the analytics-only delete tap.
        postUiState(UiStates.Loading)
        when (intent) {
            is VoiceRecordIntents.ButtonClick -> handleButtonClick(intent)
            is VoiceRecordIntents.TrackDeleteClicked -> trackDeleteTapped()
        }
    }

    private fun handleButtonClick(click: VoiceRecordIntents.ButtonClick) {
        postUiState(UiStates.Loading)
        when (click.event) {
            VoiceRecordButtonEvent.START_RECORD -> startRecord(click)
            VoiceRecordButtonEvent.STOP_RECORD -> stopRecording()
            VoiceRecordButtonEvent.SEND_RECORD -> sendRecord()
            VoiceRecordButtonEvent.PAUSE_RECORD -> recordingPlayer.pauseRecording()
            VoiceRecordButtonEvent.RESUME_RECORD -> resumeRecording()
            VoiceRecordButtonEvent.START_PLAYING -> recordingPlayer.startPlaying()
            VoiceRecordButtonEvent.STOP_PLAYING -> recordingPlayer.stopPlaying()
            VoiceRecordButtonEvent.DELETE_RECORD -> deleteRecord(click)
            VoiceRecordButtonEvent.CLOSE_RECORD_VIEW -> cancelRecord(click)
            VoiceRecordButtonEvent.CLOSE_REPLY_VIEW -> resetRepliedMessageId()
            else -> {
            }
        }
    }

    private fun resetRepliedMessageId() {
        repliedMessageId = null
    }

    private fun resumeRecording() {
        recordingPlayer.resumeRecording()
    }

    /**
     * Runs on IO; the sending flag is raised before the parameter check, so with a null or
     * non-numeric parameter it stays true until a later use case error or sent response.
     */
    private fun sendRecord() = viewModelScope.launch(Dispatchers.IO) {
        fileSendingFlow.emit(true)

        postUiState(UiStates.Loading)

        recordParam?.let {
            val paramValue = it.toIntOrNull()
            if (paramValue != null) {
                voiceUseCase.sendVoiceRecord(
                    recordingPlayer.recordedFile, paramValue, recordingPlayer.recordedFileLength(),
                    repliedMessageId
                )
            }
        }
    }

    private fun startRecord(click: VoiceRecordIntents.ButtonClick) = viewModelScope.launch {
        recordParam = click.param
        repliedMessageId = click.repliedMessageId
        recordingPlayer.startRecording()
    }

    private fun stopRecording() {
        recordingPlayer.stopRecording()
    }

    private fun cancelRecord(click: VoiceRecordIntents.ButtonClick) = viewModelScope.launch {
        recordingPlayer.stopRecording(forSend = false)

        analytics.trackEvent(Events.trackRecordingCancelled())
        // obj is read as a Boolean; any other value, including null, counts as false.
        val isFileSentOrEnded = click.event.obj as? Boolean
        if (isFileSentOrEnded == true) {
            analytics.trackEvent(Events.trackRecordingCancelled())
        }
    }

    private fun deleteRecord(click: VoiceRecordIntents.ButtonClick) = viewModelScope.launch(Dispatchers.IO) {
        repliedMessageId = null
        // The callback reports whether the file was deleted and its duration; the deleted event
        // fires only on success with obj true, and Success with deleted = true is posted in both
        // outcomes, after the Error on failure.
        recordingPlayer.deleteRecordedFile { isDeleted, duration ->
            val isFromStart = click.event.obj as? Boolean
            if (!isDeleted) postUiState(UiStates.Error(Throwable("File is NOT deleted!")))
            else if (isFromStart == true) {
                analytics.trackEvent(Events.trackAudioDeleted(duration))
            }
            postUiState(UiStates.Success(VoiceRecordUiStates(deleted = true)))
        }
    }

    /**
     * Each player state replaces the whole UI data with fresh data holding only that state, so
     * fields such as deleted return to defaults.
     */
    private fun handlePlayerState(states: RecordingPlayer.PlayerStates) {
        val data = VoiceRecordUiStates(playerState = states)
        postUiState(UiStates.Success(data = data))
    }

    private suspend fun handleVoiceUseCaseState(states: UiStates<VoiceRecordUiStates>) {
        // Playback is stopped on every use case emission, before the state is posted.
        recordingPlayer.stopPlaying()
        postUiState(states = states)

        if (states is UiStates.Error) {
            fileSendingFlow.emit(false)
        } else if (states !is UiStates.Success) {
            // loading and other non-success states need no further handling
        } else {
            // A Success without a sent response returns here and leaves the sending flag raised.
            val fileIsSentResponse = states.data.fileIsSentResponse ?: return
            fileSendingFlow.emit(false)

            when (fileIsSentResponse.status) {
                AudioResponseStatus.PROCESSING,
                AudioResponseStatus.READY,
                AudioResponseStatus.CREATED,
                -> analytics.trackEvent(Events.trackAudioSuccessfullySent())

                AudioResponseStatus.CANCELLED,
                AudioResponseStatus.ERROR,
                -> analytics.trackEvent(Events.trackAudioSuccessfullySent())

                else -> {
                }
            }
        }
    }

    /**
     * Emission runs in a launched coroutine, so callers on IO threads return without waiting for
     * it.
     */
    private fun postUiState(states: UiStates<VoiceRecordUiStates>) = viewModelScope.launch {
        uiStatesFlow.emit(states)
    }

    val uiStates: StateFlow<UiStates<VoiceRecordUiStates>> get() = uiStatesFlow
    val fileSending: StateFlow<Boolean> get() = fileSendingFlow
    /**
     * The UI sends intents here; they are handled one at a time by the collector started in init.
     */
    val intents: Channel<VoiceRecordIntents> get() = intentsChannel
}
