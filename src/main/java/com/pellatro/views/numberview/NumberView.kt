/*
 * Inflates a keypad and forwards clicks to one optional NumberCallback: the digit TextViews in the
 * pin group, the right image and the left image. Each digit is parsed from the TextView's own
 * label, and clicks do nothing while no callback is set.
 */
package com.pellatro.views.numberview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pellatro.databinding.NumberViewBinding

class NumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: NumberViewBinding =
        NumberViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var numberCallback: NumberCallback? = null

    init {
        val viewGroup = binding.viewGroupPin
        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TextView) {
                child.setOnClickListener {
                    // The label must parse as an Int, or the click throws NumberFormatException.
                    val number = child.text.toString().toInt()
                    numberCallback?.onNumberClicked(number)
                }
            }

        }

        binding.imageViewRight.setOnClickListener {
            numberCallback?.onRightButtonClicked()
        }
        binding.imageViewLeft.setOnClickListener {
            numberCallback?.onLeftButtonClicked()
        }
    }

    /**
     * Replaces any earlier callback, since only one listener is held at a time.
     */
    fun addNumberCallback(numberCallback: NumberCallback) {
        this.numberCallback = numberCallback
    }

    fun clearNumberCallback() {
        this.numberCallback = null
    }

    fun setVisibilityForLeftButton(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.imageViewLeft.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
