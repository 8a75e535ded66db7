/*
 * Converts dp to whole pixels using the device display density.
 */
package com.pellatro.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels with the display density of the device.
 */
object DpPxConvertor {
    /**
     * Example: 16 dp at density 2.625 is 42.0, which rounds to 42 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
