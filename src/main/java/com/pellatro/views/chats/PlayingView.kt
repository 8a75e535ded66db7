/*
 * A voice-message player strip whose play and pause buttons post START_PLAYING or STOP_PLAYING to
 * LiveData that others observe, then immediately swap which button shows. The owner pushes the
 * real progress, time and playing state back through updateUi, which can override that swap.
 */
package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pellatro.databinding.ViewVoicePlayerBinding
import com.pellatro.ui.audiorecord.VoiceRecordButtonEvent
import com.pellatro.ui.audiorecord.preparePlayerTime

class PlayingView : LinearLayout {
    private lateinit var binding: ViewVoicePlayerBinding

    /**
     * postValue lets events come from any thread, but several posts made before the main thread
     * dispatches collapse to the last value.
     */
    private val clicksData = MutableLiveData<VoiceRecordButtonEvent>()

    internal val clicks: LiveData<VoiceRecordButtonEvent>
        get() = clicksData

    // region Behavior
    private fun updatePlayPauseVisibility(isPlaying: Boolean) {
        binding.playBtn.visibility = if (isPlaying) View.GONE else View.VISIBLE
        binding.pauseBtn.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }
    // endregion

    // region ClickListeners
    private fun postStopPlaying() {
        // The visible button flips at once, without waiting for playback to actually stop.
        clicksData.postValue(VoiceRecordButtonEvent.STOP_PLAYING)
        updatePlayPauseVisibility(isPlaying = false)
    }

    private fun postStartPlaying() {
        clicksData.postValue(VoiceRecordButtonEvent.START_PLAYING)
        updatePlayPauseVisibility(isPlaying = true)
    }

    private fun bindClickListeners()  {
        binding.playBtn.setOnClickListener {
            postStartPlaying()
        }

        binding.pauseBtn.setOnClickListener {
            postStopPlaying()
        }
    }
    // endregion

    // region Init
    constructor(context: Context?) : super(context) { initView() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initView() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    private fun initView() {
        binding = ViewVoicePlayerBinding.inflate(LayoutInflater.from(context), this, true)
        bindClickListeners()

        // Starts paused at zero progress and zero time.
        updatePlayPauseVisibility(isPlaying = false)
        updateUi(isPlaying = false, progress = 0, time = 0)
    }
    // endregion

    fun updateUi(isPlaying: Boolean, progress: Int, time: Int) {
        binding.playerProgress.progress = progress
        binding.playerTimer.text = preparePlayerTime(time)
        binding.playBtn.visibility = if (isPlaying) View.GONE else View.VISIBLE
        binding.pauseBtn.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }
}
