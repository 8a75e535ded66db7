package com.pellatro.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import com.pellatro.R

/**
 * The app's star rating: five stars unless the layout sets android:numStars, filled in the brand
 * colour on a light track. Layouts choose whether it only shows a rating (isIndicator) or takes one.
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {

    init {
        if (attrs?.getAttributeValue(ANDROID_NS, "numStars") == null) numStars = 5
        progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary))
        progressBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.shade2))
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
