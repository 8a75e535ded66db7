/*
 * A chat composer bar that forwards every user action to one ChatInputListener. Each constructor
 * inflates the layout and sets the send/record buttons, and setup() must then run once to wire the
 * click handlers, the text watcher and the touch listener. An add button expands into camera,
 * gallery and (when enabled) products buttons, and typing in or touching the focused field
 * collapses them again. Text changes reach the listener at most once per 5-second window, gated by
 * a flag that a delayed runnable on the main handler resets. An offline session shows a countdown
 * in the field's hint through a CountDownTimer, which setHint and setSuggestion cancel.
 */
package com.pellatro.views.chats

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pellatro.R
import com.pellatro.databinding.LayoutChatInputBinding
import com.pellatro.util.resources.DateFormatter
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * The touch listener on the message field never calls performClick, which is what this lint
 * suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
@AndroidEntryPoint
class ChatInputView : Hilt_ChatInputView, View.OnClickListener {
    /**
     * Used only to track the microphone tap in the record button's click handler.
     */
    @Inject
    internal lateinit var analytics: Analytics

    /**
     * Every callback goes through the nullable listener, so nothing is reported before setListener
     * or after it is set to null.
     */
    interface ChatInputListener {
        fun onMessageSent(text: String)
        fun onMessageInputClicked()
        fun onTextChanged()
        fun onReportClick()
        fun onOfflineSessionEnded()
        fun onCameraClick()
        fun onAudioRecordClick()
        fun onProductsButtonClicked()
        fun onGalleryClick()
    }

    /**
     * Assigned in inflateLayout, which each constructor calls, so it is ready before any other
     * method can run.
     */
    private lateinit var binding: LayoutChatInputBinding
    private var listener: ChatInputListener? = null
    /**
     * Kept so that expanding the add menu in onClick knows whether to show the products button.
     */
    private var shouldShowProducts = false
    private var offlineTimer: CountDownTimer? = null
    private var offlineHint: String? = null
    /**
     * True from startOfflineSession until endOfflineSession; the countdown ending does not reset
     * it.
     */
    private var offlineSessionStarted = false
    private var gallerySelected = false

    /**
     * Formatting in UTC makes a millisecond count wrapped in a Date read as plain minutes and
     * seconds with no timezone shift, e.g. 65000 ms gives "01:05"; minutes wrap past 59.
     */
    private val timeFormat = DateFormatter.getSimpleDateFormatUTC("mm:ss", Locale.getDefault())

    /**
     * Throttle gate for listener.onTextChanged: the watcher lowers it, and textChangeResetter
     * raises it again 5 seconds later through mainHandler.
     */
    private var textChangeAllowed = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private val textChangeResetter = Runnable {
        textChangeAllowed = true
    }
    /**
     * When false the record button stays hidden and send shows even for an empty field.
     */
    private var audioMessageAvailable = true

    /**
     * Collapses the expanded attachment menu back to the single add button.
     */
    private fun resetToAddMode() {
        binding.ivPhoto.isVisible = false
        binding.ivGallery.isVisible = false
        binding.buttonShowProducts.isVisible = false

        binding.ivAdd.isVisible = true
    }

    /**
     * With 90000 ms left this gives the offline hint followed by "01:30".
     */
    private fun formatCountdownHint(timeLeft: Long) =
            "$offlineHint ${timeFormat.format(Date(timeLeft))}"

    /**
     * Exactly one of send or record is visible; a field holding only spaces counts as non-empty,
     * so send shows for it.
     */
    private fun updateSendButtons() {
        val shouldShowRecButton = (binding.editMessage.text.toString().isEmpty() && audioMessageAvailable)
        binding.buttonSend.isVisible = shouldShowRecButton.not()
        binding.buttonAudioRecord.isVisible = shouldShowRecButton
    }

    // region Init
    constructor(context: Context?) : super(context) { inflateLayout() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { inflateLayout() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { inflateLayout() }

    /**
     * updateSendButtons runs right after inflation, so a new view with an empty field starts with
     * the record button showing.
     */
    private fun inflateLayout() {
        offlineHint = context.getString(R.string.text_hint_offline_session)
        binding = LayoutChatInputBinding.inflate(LayoutInflater.from(context), this, true)
        updateSendButtons()
    }
    // endregion

    // region Behavior
    fun clear() {
        // Lowering the flag around setText keeps the watcher from reporting this programmatic
        // clear; afterTextChanged still runs and refreshes the buttons.
        textChangeAllowed = false
        binding.editMessage.setText("")
        textChangeAllowed = true
    }

    fun endOfflineSession() {
        offlineSessionStarted = false
        // The listener hears of the end only when the field is empty or whitespace; typed text
        // suppresses the call.
        if (binding.editMessage.text?.toString()?.trim()?.isEmpty() == true) listener?.onOfflineSessionEnded()
    }

    fun hideReportButton() {
        binding.buttonShowReport.isVisible = false
    }

    fun isGallerySelected(): Boolean{
        return gallerySelected
    }

    val isOfflineSessionStarted get() = offlineSessionStarted

    override fun onClick(v: View) {
        when (v.id) {
            // Swaps the add button for photo and gallery; products appears only if
            // setShouldShowProducts enabled it.
            R.id.iv_add -> {
                binding.ivAdd.isVisible = false
                binding.ivPhoto.isVisible = true
                binding.ivGallery.isVisible = true

                if (shouldShowProducts) {
                    binding.buttonShowProducts.isVisible = true
                }
            }
            R.id.iv_photo -> listener?.onCameraClick()
            R.id.iv_gallery -> listener?.onGalleryClick()
            R.id.button_show_report -> listener?.onReportClick()
        }
    }

    /**
     * Drops a pending reset so it cannot run after detach; the flag then keeps its current value.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(textChangeResetter)
        super.onDetachedFromWindow()
    }

    fun setAudioMessageAvailability(isAvailable: Boolean){
        audioMessageAvailable = isAvailable
        updateSendButtons()
    }

    fun setGallerySelected(isSelected: Boolean) {
        gallerySelected = isSelected
        binding.ivGallery.setImageDrawable(
                ContextCompat.getDrawable(context,
                        if (isSelected) R.drawable.ic_gallery_selected else R.drawable.ic_gallery)
        )
    }

    /**
     * Cancelling first stops the countdown's next onTick from overwriting the new hint; cancel
     * does not trigger onFinish.
     */
    fun setHint(@StringRes hintRes: Int) {
        offlineTimer?.cancel()
        binding.editMessage.setHint(hintRes)
    }

    fun setListener(listener: ChatInputListener?) {
        this.listener = listener
    }

    fun setMessageInputEnabled(isEnabled: Boolean) {
        binding.editMessage.isEnabled = isEnabled
    }

    fun setShouldShowProducts(shouldShow: Boolean) {
        shouldShowProducts = shouldShow
        // Shown only while the menu is expanded, meaning the add button is hidden.
        binding.buttonShowProducts.isVisible = binding.ivAdd.isVisible.not() && shouldShow
    }

    /**
     * setText also fires the watcher, which may report a change on its own, and the explicit call
     * below always reports, so the listener can get two calls here.
     */
    fun setSuggestion(suggestion: String?) {
        offlineTimer?.cancel()

        with(binding.editMessage) {
            isEnabled = true
            setText(suggestion)
        }
        listener?.onTextChanged()
    }

    /**
     * Call once after construction; each call adds another TextWatcher, since
     * addTextChangedListener appends rather than replaces.
     */
    fun setup() {
        with(binding) {
            ivAdd.setOnClickListener(this@ChatInputView)

            ivPhoto.setOnClickListener(this@ChatInputView)
            ivGallery.setOnClickListener(this@ChatInputView)

            buttonShowReport.setOnClickListener(this@ChatInputView)

            this@ChatInputView.textChangeAllowed = true
            with(editMessage) {
                isEnabled = true
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    // The first change reports and closes the gate for 5 seconds, so quickly
                    // typing "abc" yields one callback, not three.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (this@ChatInputView.textChangeAllowed) {
                            this@ChatInputView.textChangeAllowed = false
                            listener?.onTextChanged()
                            mainHandler.postDelayed(this@ChatInputView.textChangeResetter, 5000)
                        }
                    }

                    // Buttons follow every change, but the menu collapses only while the field has
                    // focus, so changes made while it is unfocused leave it open.
                    override fun afterTextChanged(s: Editable) {
                        updateSendButtons()
                        if (this@with.hasFocus()) resetToAddMode()
                    }
                })

                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // the keyboard still work.
                setOnTouchListener { v: View, event: MotionEvent ->
                    if (v.id == R.id.edit_message && MotionEvent.ACTION_UP == event.action) {
                        listener?.onMessageInputClicked()
                        resetToAddMode()
                    }
                    false
                }
            }

            buttonSend.setOnClickListener {
                val message = this@ChatInputView.binding.editMessage.text.toString()

                // Whitespace-only text is ignored; otherwise the untrimmed text is sent, and
                // clear() empties the field without a text-change report.
                if ("" != message && message.trim().isNotEmpty()) {
                    listener?.onMessageSent(message)
                    this@ChatInputView.clear()
                }
            }
            buttonAudioRecord.setOnClickListener {
                listener?.onAudioRecordClick()
                analytics.trackEvent(Events.trackMicrophoneTapped())
            }
            buttonShowProducts.setOnClickListener { listener?.onProductsButtonClicked() }
        }
    }

    fun showReportButton() {
        binding.buttonShowReport.isVisible = true
    }

    fun startInput() {
        with(binding.editMessage) {
            requestFocus()
            isFocusableInTouchMode = true
            // SHOW_IMPLICIT is a non-forced request, so the system may decline to show the
            // keyboard.
            val imm = binding.editMessage.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editMessage, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * time is in seconds and becomes milliseconds with one tick per second; e.g. 120 shows the
     * hint with about "02:00" and counts down, then onFinish restores the plain hint.
     */
    fun startOfflineSession(time: Long) {
        offlineSessionStarted = true
        offlineTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(timeLeft: Long) {
                binding.editMessage.hint = formatCountdownHint(timeLeft)
            }

            override fun onFinish() {
                binding.editMessage.hint = offlineHint
            }
        }.start()
    }
    // endregion
}
