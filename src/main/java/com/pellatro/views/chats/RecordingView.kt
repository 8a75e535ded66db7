/*
 * A recording strip showing elapsed time through preparePlayerTime and a blinking indicator. Its
 * clicks LiveData is exposed read-only like the player's.
 */
package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pellatro.databinding.ViewVoiceRecordingBinding
import com.pellatro.ui.audiorecord.VoiceRecordButtonEvent
import com.pellatro.ui.audiorecord.preparePlayerTime

class RecordingView : LinearLayout {
    private lateinit var binding: ViewVoiceRecordingBinding

    private val clicksData = MutableLiveData<VoiceRecordButtonEvent>()

    internal val clicks: LiveData<VoiceRecordButtonEvent>
        get() = clicksData

    // region Init
    constructor(context: Context?) : super(context) { initView() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initView() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    private fun initView() {
        binding = ViewVoiceRecordingBinding.inflate(LayoutInflater.from(context), this, true)

        // Shows zero time, and also toggles the indicator once from its layout visibility.
        updateUi(time = 0)
    }
    // endregion

    fun updateUi(time: Int) {
        binding.recorderTimer.text = preparePlayerTime(time)
        with(binding.recorderIndicator) {
            visibility = if (visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
        }
    }
}
