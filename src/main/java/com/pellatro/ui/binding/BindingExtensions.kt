/*
 * Data binding adapters for image loading, visibility and a pill-shaped ripple background. The
 * background waits for a layout pass with a positive height before it sets its corner radius.
 */
package com.pellatro.ui.binding

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pellatro.R
import com.pellatro.model.auth.Themes
import com.pellatro.util.extentions.dpToPx
import com.pellatro.util.extentions.loadUrl

@BindingAdapter("loadThemedImage")
fun loadThemeImage(view: ImageView, themes: Themes?) {
    // A null theme leaves the image as it is.
    themes?.let {
        view.loadUrl(
            when (view.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_YES -> themes.dark
                else -> themes.light
            }.imageUrl
        )
    }
}

@BindingAdapter("loadUrl")
fun loadUrl(view: ImageView, url: String?) = view.loadUrl(url)

@BindingAdapter(
    value = [
        "bgRoundedShapeStrokeSize",
        "bgRoundedShapeStrokeColor",
        "bgRoundedShapeBackgroundColor"],
    requireAll = false)
fun setRoundedButton(
    view: View,
    strokeSize: Float?,
    strokeColor: Int?,
    backgroundColor: Int?
) {
    // With neither stroke size nor background color the background is left unchanged, so a stroke
    // color alone does nothing.
    if (strokeSize != null || backgroundColor != null) {
        val rippleColor = ContextCompat.getColor(view.context, R.color.black_transparent_video)
        val shape = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor ?: view.context.getColor(R.color.transparent))
            if (strokeSize != null) {
                setStroke(dpToPx(strokeSize), strokeColor ?: view.context.getColor(R.color.transparent))
            }
        }
        // The corner radius depends on the measured height, so the drawable is built after layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keeps listening until the view has a positive height.
                if (view.height <= 0) return

                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Half the height gives round ends: a 48-pixel-high view gets radius 24.
                shape.cornerRadius = (view.height / 2).toFloat()
                // Pressed, focused and activated states all get the same ripple color. The shape
                // is the content, and no mask is given.
                val rippleDrawable = RippleDrawable(
                    ColorStateList(
                        Array(3) {
                            when (it) {
                                0 -> intArrayOf(android.R.attr.state_pressed)
                                1 -> intArrayOf(android.R.attr.state_focused)
                                2 -> intArrayOf(android.R.attr.state_activated)
                                else -> intArrayOf()
                            }
                        },
                        IntArray(3) {
                            rippleColor
                        }
                    ),
                    shape,
                    null
                )
                view.background = rippleDrawable
            }
        })
    }
}

@BindingAdapter("visible")
fun setupVisibility(view: View, value: Boolean) {
    // False uses GONE, so the view takes no layout space.
    view.visibility = if (value) View.VISIBLE else View.GONE
}
