package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Panel that slides out of the way while the list under it scrolls down and slides back when it
 * scrolls up. hideDirection is -1 for a panel at the top (it leaves upwards), 1 for one at the
 * bottom.
 */
open class HidingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    protected open val hideDirection = -1
    private var hidden = false

    fun onScrolled(dy: Int) {
        val hide = dy > 0
        if (dy == 0 || hide == hidden) return
        hidden = hide
        animate().cancel()
        animate().translationY(if (hide) hideDirection * height.toFloat() else 0f)
            .alpha(if (hide) 0f else 1f)
            .setDuration(ANIMATION_MS)
            .start()
    }

    private companion object {
        const val ANIMATION_MS = 200L
    }
}
