/*
 * Shows text clipped to a fixed number of lines, with a toggle that animates the container open to
 * the full text height and back. setText marks a measurement as pending. The next onMeasure
 * measures the text without a limit to record its full height, clamps it when collapsed and
 * records the collapsed height, and a posted task decides whether the toggle shows. A click on the
 * text or the toggle flips the state and runs ExpandAnimation, which resizes the container and
 * fades the text in, and touches to the children are intercepted until it ends.
 */
package com.pellatro.views

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.TextView
import com.pellatro.R

class ExpandableTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), View.OnClickListener {

    private lateinit var contentTextView: TextView
    private lateinit var readMoreView: TextView
    /**
     * Set by setText so that only the next measure pass recomputes the full and collapsed heights.
     */
    private var measurePending = false
    private var collapsedHeight = 0
    private var fullTextHeight = 0
    private var maxCollapsedLines = 0
    /**
     * Holds the container height minus the text height, which is the room taken by padding and the
     * toggle; the animation subtracts it to get the text's max height.
     */
    private var heightOffset = 0
    private var animationDuration = 0
    private var minAlpha = 0f
    private var isAnimating = false
    private var expandStateListener: OnExpandStateChangeListener? = null
    /**
     * Stores isCollapsed by position when this is set; the put is skipped while it is null.
     */
    private var expandedStates: SparseBooleanArray? = null
    private var position = 0
    private var isExpandable = false
    private var isCollapsed = true
    private val heightOffsetUpdater = Runnable { updateHeightOffset(this) }

    companion object

    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean)
    }

    private inner class ExpandAnimation(
        private val targetView: View,
        private val startHeight: Int,
        private val endHeight: Int,
    ) : Animation() {
        init {
            duration = animationDuration.toLong()
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Interpolates linearly: going from 200 to 400, time 0.5 gives 300, and with a height
            // offset of 40 the text may grow to 260.
            val newHeight = (startHeight + (endHeight - startHeight) * interpolatedTime).toInt()
            contentTextView.setMaxHeight(newHeight - heightOffset)
            // Fades the text from minAlpha up to fully opaque; the fade is skipped when minAlpha
            // is 1.
            if (minAlpha != 1f) {
                applyAlpha(
                    contentTextView,
                    minAlpha + interpolatedTime * (1f - minAlpha)
                )
            }
            targetView.layoutParams.height = newHeight
            targetView.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    private fun applyAlpha(view: View, alpha: Float) {
        view.setAlpha(alpha)
    }

    private fun getTextHeight(textView: TextView): Int {
        // The top of the line past the last one equals the height of the laid-out text, and the
        // compound paddings are added on top.
        return textView.getLayout().getLineTop(textView.lineCount) + (textView.compoundPaddingTop + textView.compoundPaddingBottom)
    }

    private fun updateReadMoreVisibility() {
        if (isExpandable) {
            readMoreView.setVisibility(View.VISIBLE)
        } else {
            readMoreView.setVisibility(View.GONE)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        // styleable index 1: animation duration, index 0: starting alpha
        animationDuration = typedArray.getInt(1, 300)
        minAlpha = typedArray.getFloat(0, 0.7f)
        typedArray.recycle()
        // Runs after the fields are read; setOrientation rejects anything but vertical. The view
        // stays hidden until setText receives non-empty text.
        setOrientation(VERTICAL)
        setVisibility(View.GONE)
    }

    private fun updateHeightOffset(textView: ExpandableTextView) {
        textView.heightOffset = textView.height - textView.contentTextView.height
    }

    private fun updateReadMoreText() {
        readMoreView.text = context.getString(if (isCollapsed) R.string.read_more else R.string.text_hide)
    }

    override fun onClick(view: View) {
        if (!isExpandable) return

        isCollapsed = !isCollapsed
        expandedStates?.put(position, isCollapsed)

        isAnimating = true

        val animation = if (isCollapsed) {
            // Expanding grows the container by the hidden part of the text, so a container of 200
            // with text at 160 and a full text height of 400 targets 440.
            ExpandAnimation(this, height, collapsedHeight)
        } else {
            ExpandAnimation(
                this, height,
                height + fullTextHeight - contentTextView.height
            )
        }
        // Keeps the last frame applied after the run; the height written into layoutParams is what
        // remains after clearAnimation.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                applyAlpha(contentTextView, minAlpha)
            }

            override fun onAnimationEnd(animation: Animation) {
                clearAnimation()
                isAnimating = false
                expandStateListener?.onExpandStateChanged(contentTextView, !isCollapsed)
                updateReadMoreText()
            }
        })

        clearAnimation()
        startAnimation(animation)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        contentTextView = findViewById<TextView>(R.id.expandable_text)
        readMoreView = findViewById<TextView>(R.id.read_more)
        contentTextView.setOnClickListener(this)
        readMoreView.setOnClickListener(this)
        maxCollapsedLines = getResources().getInteger(R.integer.max_not_expandable_lines)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Consumes touches meant for the children while an animation runs, so a click cannot start
        // a second toggle midway.
        return isAnimating
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (measurePending && getVisibility() != GONE) {
            measurePending = false

            // The first pass measures with no line limit so that lineCount and the full text
            // height are known; text that already fits returns with that measurement.
            contentTextView.setMaxLines(Int.MAX_VALUE)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            if (contentTextView.lineCount <= maxCollapsedLines) return

            fullTextHeight = getTextHeight(contentTextView)

            if (isCollapsed) {
                contentTextView.setMaxLines(maxCollapsedLines)
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            if (isCollapsed) {
                // The offset needs the laid-out heights, so it is computed in a posted task after
                // this pass.
                contentTextView.post(heightOffsetUpdater)
                collapsedHeight = measuredHeight
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setOrientation(orientation: Int) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.")
        }
        super.setOrientation(orientation)
    }

    fun setText(text: CharSequence?) {
        measurePending = true
        contentTextView.text = text
        contentTextView.post {
            // Decided after layout, once lineCount is known, against the same resource that gives
            // maxCollapsedLines.
            isExpandable =
                contentTextView.lineCount > getResources().getInteger(R.integer.max_not_expandable_lines)
            updateReadMoreVisibility()
        }
        setVisibility(if (TextUtils.isEmpty(text)) GONE else VISIBLE)
    }

    init {
        View.inflate(context, R.layout.expandable_text, this)
        initAttributes(attrs)
    }
}
