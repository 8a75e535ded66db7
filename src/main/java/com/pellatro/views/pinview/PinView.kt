/*
 * Collects keypad digits from an embedded NumberView into a buffer and mirrors the digit count on
 * a rating bar. A full four-digit string is reported through an optional PinCallback. The keypad's
 * right button deletes the last digit, and its left button is passed on to the PinCallback. The
 * buffer is saved and restored with the view's instance state.
 */
package com.pellatro.views.pinview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellatro.databinding.PinViewBinding
import com.pellatro.views.numberview.NumberCallback

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: PinViewBinding =
        PinViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var pinCallback: PinCallback? = null
    /**
     * Holds the entered digits; its length stays between 0 and 4 and sets the rating bar.
     */
    private val digits = StringBuilder()

    companion object

    private val numberCallback = object : NumberCallback {
        override fun onNumberClicked(number: Int) {
            appendDigit(number)
        }

        override fun onRightButtonClicked() {
            deleteLastDigit()
        }

        override fun onLeftButtonClicked() {
            pinCallback?.onLeftButtonClicked()
        }
    }

    init {
        binding.numberView.addNumberCallback(numberCallback)
    }

    private fun appendDigit(number: Int) {
        // A fifth digit starts a new PIN: with 1234 entered, pressing 5 leaves just 5 and sets the
        // bar to 1.
        if (digits.length == 4) {
            digits.clear()
            digits.append(number)
            binding.ratingBar.rating = digits.length.toFloat()
        } else {
            digits.append(number)
            binding.ratingBar.rating = digits.length.toFloat()
        }
        // Fires on each press that brings the buffer to four digits, so a full PIN is reported
        // once per fourth press.
        if (digits.length == 4) pinCallback?.pinEntered(digits.toString())
    }

    private fun deleteLastDigit() {
        if (digits.isNotEmpty()) {
            digits.deleteCharAt(digits.length - 1)
            binding.ratingBar.rating = digits.length.toFloat()
        }
    }

    fun addPinCallback(pinCallback: PinCallback) {
        this.pinCallback = pinCallback
        // Registering again does no harm because NumberView holds a single callback, and it
        // restores keypad forwarding after clearPinCallback.
        binding.numberView.addNumberCallback(numberCallback)
    }

    fun clearPin() {
        digits.clear()
        binding.ratingBar.rating = 0f
    }

    fun clearPinCallback() {
        this.pinCallback = null
        this.binding.numberView.clearNumberCallback()
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.value?.let {
                digits.clear()
                digits.append(it)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.value = digits.toString()
        return savedState
    }

    fun setVisibilityForLeftButton(isVisible: Boolean) {
        binding.numberView.setVisibilityForLeftButton(isVisible)
    }

}
