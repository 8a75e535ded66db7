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
            // Deletions are kept so the field can still be cleared or edited down.
            if (start == end) return null
            // Checks the text that would result from the edit. Non-numeric text is rejected.
            val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end).toString() +
                dest.subSequence(dend, dest.length).toString()
            val input = Integer.parseInt(result)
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
