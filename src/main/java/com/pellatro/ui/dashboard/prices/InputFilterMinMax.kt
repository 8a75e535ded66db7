package com.pellatro.ui.dashboard.prices

import android.text.InputFilter
import android.text.Spanned

class InputFilterMinMax(
    private var min: Int,
    private var max: Int
) : InputFilter {

    constructor(min: String, max: String) : this(Integer.parseInt(min), Integer.parseInt(max))

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // Checks the result as if source were appended to dest. Non-numeric text is rejected.
            val input = Integer.parseInt(dest.toString() + source.toString())
            if (isInRange(min, max, input))
                // Returning null keeps the edit. Returning "" drops the inserted text.
                return null
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }

        return ""
    }

    private fun isInRange(first: Int, second: Int, value: Int): Boolean {
        // The bounds are accepted in either order.
        return if (second > first) value in first..second else value in second..first
    }

}
