/*
 * Helpers that set drawables on views and flash a view with the flash animator resource;
 * setTextWithFlashIfNewValue pairs a text update with flashView.
 */
package com.pellatro.views

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.pellatro.R

fun View.changeBackground(@DrawableRes backgroundId: Int) {
    background = ContextCompat.getDrawable(context, backgroundId)
}

fun View?.flashView(): ObjectAnimator? {
    if (this == null || this.context == null) return null

    val flashAnimator = AnimatorInflater.loadAnimator(context, R.animator.flash) as ObjectAnimator
    flashAnimator.target = this
    flashAnimator.start()

    return flashAnimator
}

fun ImageView.setDrawable(@DrawableRes drawableId: Int) {
    setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
}

/**
 * Flashes only when non-empty text is replaced by a different value, so the first fill of an empty
 * view does not flash. Returns null for a null receiver and Unit otherwise.
 */
fun TextView?.setTextWithFlashIfNewValue(newText: String): Unit? {
    if (this == null) return null

    val needFlash = text.isNotEmpty() && newText != text

    text = newText

    if (needFlash) {
        flashView()
    }

    return Unit
}
