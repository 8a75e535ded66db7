/*
 * Runs a voice-recording panel. It turns button presses and host calls into
 * VoiceRecordIntents.ButtonClick messages on the injected view model's intents channel, and draws
 * the view model's fileSending and uiStates flows back onto the view binding. Close and delete
 * outcomes go back to the host through the clicks LiveData. onViewCreated starts the observers
 * first and then wires the buttons, and both need the binding that exists only between
 * onCreateView and onDestroyView. Some host calls schedule their sends through doWithDelay and add
 * the result to compositeDisposable.
 */
package com.pellatro.ui.audiorecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.base.UiStates
import com.pellatro.R
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.databinding.FragmentVoiceRecordBinding
import com.pellatro.dialog.InfoDialog
import com.pellatro.dialog.TwoButtonsDialog
import com.pellatro.util.doWithDelay
import com.pellatro.util.logD
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceRecordFragment : Hilt_VoiceRecordFragment() {

    /**
     * Only this class writes to events, and hosts read it through clicks. Values are posted, so
     * they reach observers later on the main thread.
     */
    private val events = MutableLiveData<VoiceRecordButtonEvent>()
    val clicks: LiveData<VoiceRecordButtonEvent> = events

    @Inject
    internal lateinit var viewModel: VoiceRecordViewModel

    /**
     * Holds a value only between onCreateView and onDestroyView, which is why every later use is
     * null-safe.
     */
    private var binding: FragmentVoiceRecordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVoiceRecordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stop request is sent while the fragment still exists. Its coroutine runs in the
        // fragment's scope, so clearing the binding right after does not cancel it.
        sendButtonEvent(VoiceRecordButtonEvent.STOP_RECORD)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        sendButtonEvent(VoiceRecordButtonEvent.STOP_PLAYING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStates()
        bindButtons()
    }

    /**
     * Each call launches its own coroutine, so callers never wait on the channel send. For
     * example, startRecord(42, 7) ends up sending ButtonClick(START_RECORD, "42", 7).
     */
    private fun sendButtonEvent(
        event: VoiceRecordButtonEvent,
        param: String? = null,
        repliedMessageId: Int? = null
    ) = lifecycleScope.launch {
        viewModel.intents.send(
            VoiceRecordIntents.ButtonClick(
                event,
                param,
                repliedMessageId,
            )
        )
    }

    /**
     * binding may be null here, so every listener uses this?, and if there is no view no listener
     * is set.
     */
    private fun bindButtons() = with(binding) {
        this?.rightBtnSendRecord?.setOnClickListener {
            sendButtonEvent(VoiceRecordButtonEvent.SEND_RECORD)
        }
        this?.rightBtnStopRecord?.setOnClickListener {
            sendButtonEvent(VoiceRecordButtonEvent.STOP_RECORD)
        }
        this?.leftBtnClose?.setOnClickListener {
            sendButtonEvent(VoiceRecordButtonEvent.CLOSE_RECORD_VIEW)
            // The host gets CLOSE_RECORD_VIEW with obj = true for a user close. After a successful
            // send, the same event carries fileIsSentResponse in obj instead.
            events.postValue(VoiceRecordButtonEvent.CLOSE_RECORD_VIEW.apply {
                obj = true
            })
        }
        this?.leftBtnDelete?.setOnClickListener {
            // The view model is told about the delete press before the user confirms. Only the
            // dialog's positive button calls deleteRecordedFile(true).
            lifecycleScope.launch { viewModel.intents.send(VoiceRecordIntents.TrackDeleteClicked) }
            showDeleteDialog()
        }
        // Events from playingView are forwarded as they are, and observing with viewLifecycleOwner
        // stops this when the view is destroyed.
        this?.playingView?.clicks?.observe(viewLifecycleOwner) { event ->
            sendButtonEvent(
                event
            )
        }
    }


    //region Observe states
    private fun observeStates() {
        // Each flow gets its own launch because collect suspends for as long as the flow runs, so
        // a second collect in the same coroutine would never start.
        lifecycleScope.launch {
            viewModel.fileSending.collect { isSending ->
                binding?.run {
                    // While a file is sending, the progress is shown and both right-hand buttons
                    // are hidden.
                    progress.isVisible = isSending
                    rightBtnStopRecord.isVisible = !isSending
                    rightBtnSendRecord.isGone = isSending
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uiStates.collect { states ->
                logD("subscribeToStates() - new state: $states")
                when (states) {
                    is UiStates.Error -> showError(states.t)
                    // Loading changes nothing on screen.
                    UiStates.Loading -> {
                    }
                    is UiStates.Success -> {
                        states.data.run {
                            // Only the first matching branch runs. If fileIsSentResponse is set
                            // and deleted is also true, only CLOSE_RECORD_VIEW is posted.
                            when {
                                fileIsSentResponse != null -> {
                                    events.postValue(
                                        VoiceRecordButtonEvent.CLOSE_RECORD_VIEW.apply {
                                            obj = fileIsSentResponse
                                        }
                                    )
                                }

                                deleted -> {
                                    events.postValue(VoiceRecordButtonEvent.DELETE_RECORD)
                                }

                                playerState != null -> {
                                    binding?.let {
                                        it.changePlayerState(
                                            states.data,
                                            viewModel.fileSending.value
                                        )
                                    }
                                    // When recording resumes, the activity's soft keyboard is kept
                                    // hidden.
                                    if (playerState is RecordingPlayer.PlayerStates.RecorderResumed) {
                                        adjustSoftInputMode()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    //endregion

    //region Buttons actions
    fun pauseRecord() = sendButtonEvent(VoiceRecordButtonEvent.PAUSE_RECORD)
    fun resumeRecord() = sendButtonEvent(VoiceRecordButtonEvent.RESUME_RECORD)
    /**
     * The delay is 0 once viewModel has been injected and 300 otherwise, so the send is put off
     * when the fragment is not yet ready.
     */
    fun startRecord(
        forwardedMessageId: Long,
        repliedMessageId: Int?
    ) = compositeDisposable.add(
        doWithDelay(
            if (::viewModel.isInitialized) 0 else 300
        ) { // no delay once the view model has been injected
            sendButtonEvent(
                VoiceRecordButtonEvent.START_RECORD,
                forwardedMessageId.toString(),
                repliedMessageId
            )
        }
    )

    /**
     * RESUME_RECORD goes out at once, and STOP_RECORD follows only after a delay of 300, so the
     * view model receives the resume before the stop.
     */
    fun stopRecord() {
        sendButtonEvent(VoiceRecordButtonEvent.RESUME_RECORD)
        compositeDisposable.add(
            doWithDelay(300) { sendButtonEvent(VoiceRecordButtonEvent.STOP_RECORD) }
        )
    }

    fun cancelReplayAudio() = sendButtonEvent(VoiceRecordButtonEvent.CLOSE_REPLY_VIEW)

    @JvmOverloads
    fun deleteRecordedFile(deleteConfirmed: Boolean = false) =
        sendButtonEvent(VoiceRecordButtonEvent.DELETE_RECORD.apply {
            obj = deleteConfirmed
        })

    //endregion

    //region Dialogs and adjust view
    private fun adjustSoftInputMode() {
        requireActivity().window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun showDeleteDialog() {
        // getString and childFragmentManager need the fragment to be attached, so nothing is shown
        // while it is detached.
        if (!isAdded) return
        TwoButtonsDialog.newInstanceStr(
            getString(R.string.message_delete_audio_description),
            null,
            getString(R.string.message_delete_audio_positive_button),
            getString(R.string.cancel)
        )
            .apply {
                setClicks(
                    positiveClickCallback = { deleteRecordedFile(true) }
                )
            }
            .let {
                childFragmentManager.beginTransaction()
                    .add(it, TwoButtonsDialog::class.simpleName)
                    .commit()
            }
    }

    internal fun showError(throwable: Throwable) {
        if (!isAdded) return
        // throwable.message may be null, and the dialog receives it unchanged.
        InfoDialog.newInstance(throwable.message)
            .let {
                childFragmentManager.beginTransaction()
                    .add(it, InfoDialog::class.java.simpleName)
                    .commit()
            }
    }

    //endregion
}
