/*
 * Loads images into ImageViews with Glide, cropped to a circle.
 */
package com.pellatro.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an avatar into a round image view; an empty address clears the view.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // Clearing cancels any pending load, so a recycled view cannot later show the image of
            // an earlier address.
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        Glide.with(imageView.context).load(url).circleCrop().into(imageView)
    }
}
