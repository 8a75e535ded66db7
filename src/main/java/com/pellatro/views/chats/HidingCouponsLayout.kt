package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet

/**
 * The chat's coupon strip, which sits above the input at the bottom: it slides down out of view
 * while the messages scroll down and returns when they scroll up.
 */
class HidingCouponsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HidingLinearLayout(context, attrs) {
    override val hideDirection = 1
}
