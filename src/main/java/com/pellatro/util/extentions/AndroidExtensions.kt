/*
 * Gathers small Kotlin extensions used across the app: unit and colour conversions, Glide image
 * loading, span builders for text, MotionLayout and lifecycle listeners, circular reveal
 * animations, and activity launching guards. Most functions are independent one-shot wrappers
 * around a platform or library call. The stateful ones register listeners that either remove
 * themselves after firing once (whenResumed, doOnEnd with oneShot) or tear down an animation when
 * the view leaves the window (setProgressAVD). The reveal animations depend on getPositionInParent
 * to find the anchor's centre relative to its parent.
 */
package com.pellatro.util.extentions

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.pellatro.R
import java.io.File
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.properties.ReadOnlyProperty

/**
 * Builds a LateInit from a getter and a setter that act on a FieldHolder; the defaults simply read
 * and write its field, so callers pass lambdas only to intercept access.
 */
fun <T : Any> late(
    getter: LateInit.FieldHolder<T>.() -> T = { field },
    setter: LateInit.FieldHolder<T>.(T) -> Unit = { field = it }
) = LateInit(getter, setter)

inline fun Boolean.toInt() = if (this) 1 else 0

/**
 * The receiver is a dimension resource id, not a dp value; the result is that resource resolved to
 * whole pixels for the given context.
 */
fun Int.toPixels(context: Context): Int {
    return context.resources.getDimensionPixelSize(this)
}

/**
 * Floors before truncating, so negative values go down: -1.5f gives -2, where a plain toInt would
 * give -1.
 */
fun Float.roundToFloorInt() = floor(this).toInt()

fun Int.toColor(context: Context): Int {
    return ContextCompat.getColor(context, this)
}

/**
 * Resolves a colour resource id to a ColorStateList; the result is nullable, so callers must
 * handle null.
 */
fun Int.toColorStateList(context: Context): ColorStateList? {
    return ContextCompat.getColorStateList(context, this)
}

/**
 * Returns the string with all whitespace removed
 */
fun String.ignoreSpaces() = replace("\\s+".toRegex(), "")

/**
 * Clear Intent's extra, action, data and flags
 */
fun Intent.clearExtras() {
    // An empty Bundle replaces every extra rather than removing keys one by one.
    replaceExtras(Bundle())
    action = ""
    data = null
    flags = 0
}

/**
 * True only when the launched-from-history bit is set in flags; every other flag bit is masked off
 * by the and before the comparison.
 */
val Intent.isLaunchFromHistory get() = (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0x100000

/**
 * Gives the inset of each edge of inside from this rectangle, packed into a Rect. Example: this
 * (0,0,100,200) and inside (10,20,90,180) give left 10, top 20, right 100-90=10, bottom
 * 200-180=20.
 */
fun Rect.differenceBetween(inside: Rect): Rect {
    val left = inside.left - this.left
    val right = this.right - inside.right
    val top = inside.top - this.top
    val bottom = this.bottom - inside.bottom
    return Rect(left, top, right, bottom)
}

/**
 * Walks down the chain of ContextWrapper base contexts until an Activity is found; returns null
 * when the chain ends in a context that is neither.
 */
fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

/**
 * Returns true when the element is already present or has just been added; condition is evaluated
 * only for absent elements, and false leaves the set unchanged.
 */
fun <T> MutableSet<T>.containsOrPut(element: T, condition: () -> Boolean): Boolean {
    if (contains(element)) return true
    // the element is added only when the condition allows it
    if (!condition()) return false
    add(element)
    return true
}

fun ImageView.loadUrlCircle(url: String?) {
    Glide.with(context).load(url).circleCrop().into(this)
}

fun ImageView.loadUrlCenterCrop(url: String?) {
    Glide.with(context).load(url).centerCrop().into(this)
}

/**
 * Gives the same result as loadUrlCircle, but goes through a RequestOptions carrying a CircleCrop
 * transform.
 */
fun ImageView.loadRoundedUrl(url: String?) {
    val options = RequestOptions()
        .transform(CircleCrop())
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}

fun ImageView.loadRoundedUrl(url: String?, options: RequestOptions) {
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}

fun ImageView.loadUrl(url: String?) {
    Glide.with(context).load(url).into(this)
}

/**
 * Reports the loaded drawable, or null on failure, through callback before Glide fills the view.
 */
fun ImageView.loadUrl(url: String?, callback: (resource: Drawable?) -> Unit) {
    Glide.with(context).load(url)
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(null)
                    // Returning false lets Glide go on and apply its normal failure handling to
                    // the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(resource)
                    // Returning false lets Glide still set the drawable on this ImageView after
                    // the callback.
                    return false
                }
            })
        .into(this)
}

fun ImageView.loadUri(uri: Uri?) {
    Glide.with(context).load(uri).into(this)
}

/**
 * skipMemoryCache true turns off both the memory cache and the disk cache; false keeps the
 * AUTOMATIC disk strategy.
 */
fun ImageView.loadDrawable(@DrawableRes drawable: Int, skipMemoryCache: Boolean = false) {
    Glide.with(context).load(drawable).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

/**
 * The cache settings are applied after request, so they override any cache choices already in the
 * passed options.
 */
fun ImageView.loadDrawableWithOptions(drawable: Drawable, request: BaseRequestOptions<*>, skipMemoryCache: Boolean = false ) {
    Glide.with(context).load(drawable).apply(request).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

fun ImageView.loadDrawableWithOptions(@DrawableRes drawable: Int, request: BaseRequestOptions<*>, skipMemoryCache: Boolean = false) {
    Glide.with(context).load(drawable).apply(request).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

/**
 * override forces the decoded size to width by height pixels regardless of the view's measured
 * size.
 */
fun ImageView.loadDrawableWithOptionsSize( @DrawableRes drawable: Int, request: BaseRequestOptions<*>, width: Int, height: Int, skipMemoryCache: Boolean = false) {
    Glide.with(context).load(drawable).apply(request).override(width, height).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

fun ImageView.loadUrl(url: String?, request: BaseRequestOptions<*>, skipMemoryCache: Boolean = false) {
    Glide.with(context).load(url).apply(request).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

fun ImageView.loadFile(file: File?, request: BaseRequestOptions<*>, skipMemoryCache: Boolean = false) {
    Glide.with(context).load(file).apply(request).diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).skipMemoryCache(skipMemoryCache).into(this)
}

fun Spannable.span(from: Int, to: Int, span: CharacterStyle): Spannable {
    // Out-of-range positions are ignored and the spannable is returned unchanged. Example: with
    // length 5, span(0, 6, s) adds nothing, while span(0, 5, s) covers the whole text.
    if (from == -1 || to == -1 || to > length) return this
    setSpan(
        span,
        from,
        to,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

fun String.spannable(): Spannable = SpannableString(this)
/**
 * The colour and bold helpers without positions cover the whole text from 0 to length.
 */
fun Spannable.colorSpan(color: Int) = colorSpan(0, this.length, color)
fun Spannable.colorSpan(from: Int, to: Int, color: Int) = span(from, to, ForegroundColorSpan(color))
fun Spannable.boldSpan(from: Int, to: Int) = span(from, to, StyleSpan(Typeface.BOLD))
fun Spannable.boldSpan() = boldSpan(0, this.length)

fun String.withIconAtTheStartSpan(icon: Drawable?): Spannable {
    // Two spaces are prepended; the image span replaces the first one, leaving a single space
    // between icon and text.
    val string = "  $this"
    val spannableString = SpannableString(string)
    return withIconSpan(spannableString, icon, 0)
}

fun String.withIconAtTheEndSpan(icon: Drawable?): Spannable {
    // One space is appended and its index, the original length, is where the icon goes. Example:
    // "Hi" becomes "Hi " with the icon on index 2.
    val string = "$this "
    val spannableString = SpannableString(string)
    return withIconSpan(spannableString, icon, this.length)
}

/**
 * A null icon leaves the spannable without an image span. Bounds are set to the intrinsic size
 * first, since an ImageSpan draws using the drawable's bounds.
 */
fun String.withIconSpan(spannable: SpannableString, icon: Drawable?, index: Int): Spannable {
    var image = icon
    image?.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
    image?.let { spannable.setSpan(ImageSpan(it), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return spannable
}

fun Int.toDrawable(context: Context?): Drawable? {
    if (context == null) return null
    return ContextCompat.getDrawable(context, this)
}

/**
 * A null value becomes empty text with both spans covering 0 to 0.
 */
fun AppCompatTextView.setStrikeSpannableText(value: String?) {
    val strikeThroughSpan = StrikethroughSpan()
    val spannableString = SpannableString(value.orEmpty())
    spannableString.setSpan(strikeThroughSpan, 0, value?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The colour span is INCLUSIVE_INCLUSIVE, unlike the strikethrough, so the colour would also
    // cover characters inserted at either end of the span.
    spannableString.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.shade3
            )
        ), 0, value?.length ?: 0,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    text = spannableString
}

/**
 * Each match of the WEB_URL pattern gets its own span whose click passes the matched substring,
 * not the whole text, to callback.
 */
fun TextView.setTextWithLinkSupport(text: String?, callback: (link: String) -> Unit) {
    val spannableText = SpannableString(text)
    val linkPatternMatcher = Patterns.WEB_URL.matcher(spannableText)
    while (linkPatternMatcher.find()) {
        val link = spannableText.toString().substring(linkPatternMatcher.start(), linkPatternMatcher.end())
        val customURLSpan = object : URLSpan(text) {
            override fun onClick(widget: View) {
                callback(link)
            }
        }
        spannableText.setSpan(customURLSpan, linkPatternMatcher.start(), linkPatternMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannableText
    // LinkMovementMethod is what routes taps to the spans' onClick; without it the links render
    // but do not respond.
    movementMethod = LinkMovementMethod.getInstance()
}

inline fun TextView.setTextVisibility(value: CharSequence?) {
    text = value
    // Null or empty text collapses the view with GONE, so it takes no layout space.
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

typealias Block = () -> Unit

/**
 * The listener fires on every completed transition unless oneShot is set, in which case it removes
 * itself after the first one.
 */
inline fun MotionLayout.doOnEnd(oneShot: Boolean = false, crossinline block: Block) {
    addTransitionListener(object : TransitionAdapter() {
        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            block()
            if (oneShot) this@doOnEnd.removeTransitionListener(this)
        }
    })
}

/**
 * This listener is never removed, so block runs on every transition start for the lifetime of the
 * layout.
 */
inline fun MotionLayout.doOnStart(crossinline block: Block) {
    addTransitionListener(object : TransitionAdapter() {
        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
            block()
        }
    })
}

inline fun <reified T : View> AppCompatActivity.bindView(@IdRes id: Int): ReadOnlyProperty<AppCompatActivity, T> {
    return ActivityBinder(this) { it.findViewById(id) }
}

inline fun <reified T : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, T> {
    // requireView throws if the lookup runs while the fragment has no view.
    return FragmentBinder(this) { it.requireView().findViewById(id) }
}

fun RecyclerView.attachScrollBehavior(behavior: RecyclerView.OnScrollListener) {
    addOnScrollListener(behavior)
}

fun RecyclerView.detachScrollBehavior(behavior: RecyclerView.OnScrollListener) {
    removeOnScrollListener(behavior)
}

fun ViewGroup.setChildrenAlpha(alpha: Float) {
    children.forEach { it.alpha = alpha }
}

/**
 * Loops the animated vector: each time it ends, a restart is posted to the view's queue. Once the
 * view is detached, the callbacks are cleared and the drawable is stopped, which breaks the loop.
 */
fun ImageView.setProgressAVD(@DrawableRes id: Int) {
    var avd: AnimatedVectorDrawableCompat? = null
    val ensureAndStartAvd = {
        avd?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Posting rather than restarting inside the callback lets the end callback finish
                // before start is called again.
                post { avd?.start() }
            }
        })

        setImageDrawable(avd)
        avd?.start()
    }

    avd = AnimatedVectorDrawableCompat.create(context, id)
    ensureAndStartAvd()

    // Stop the animation once the view is detached from the window
    val clearAnimationCallbacksAndStop = { avd?.clearAnimationCallbacks(); avd?.stop() }
    when {
        // If the view is not yet attached, this waits for the first attach and then installs a
        // listener that stops the animation on the next detach.
        !ViewCompat.isAttachedToWindow(this) -> {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // This listener removes itself, so it handles only the first attach.
                    removeOnAttachStateChangeListener(this)

                    if (!ViewCompat.isAttachedToWindow(this@setProgressAVD)) {
                        clearAnimationCallbacksAndStop.invoke()
                        return
                    }

                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {}

                        override fun onViewDetachedFromWindow(view: View) {
                            removeOnAttachStateChangeListener(this)
                            clearAnimationCallbacksAndStop()
                        }
                    })
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
        !ViewCompat.isAttachedToWindow(this) -> clearAnimationCallbacksAndStop()
        else -> addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                removeOnAttachStateChangeListener(this)
                clearAnimationCallbacksAndStop()
            }
        })
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Activity.showScreen(cls: Class<*>) {
    showScreen(Intent(this, cls))
}

fun Activity.showScreen(intent: Intent) {
    // The start request is dropped while the activity is finishing or destroyed, so the call does
    // nothing then.
    if (!this.isFinishing && !this.isDestroyed) {
        startActivity(intent)
    }
}

fun Activity.showScreenWithTransition(cls: Class<*>, args: Bundle) {
    showScreenWithTransition(Intent(this, cls), args)
}

/**
 * args is passed as the options Bundle of startActivity, which carries transition animation
 * settings.
 */
fun Activity.showScreenWithTransition(intent: Intent, args: Bundle) {
    if (!this.isFinishing && !this.isDestroyed) {
        startActivity(intent, args)
    }
}

/**
 * The reveal is centred on the anchor's centre in its parent's coordinates, so the anchor's parent
 * must be a ViewGroup and the anchor must already be measured.
 */
fun View.showWithRevealEffect(anchorView: View, duration: Long) {
    val root = anchorView.parent as ViewGroup
    val anchorViewParentPosition = anchorView.getPositionInParent(root)
    var cx = anchorViewParentPosition[0] + anchorView.measuredWidth / 2
    var cy = anchorViewParentPosition[1] + anchorView.measuredHeight / 2
    //calculate the radius to enclose
    val finalRadius = sqrt((cx * cx + cy * cy).toDouble()).toFloat()
    //creates the circular reveal animation
    val reveal = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, finalRadius)
    reveal.duration = duration
    reveal.interpolator = DecelerateInterpolator()
    //set initial visibility
    visibility = View.VISIBLE
    //starts the animation
    reveal.start()
}

/**
 * Mirrors showWithRevealEffect with the radius shrinking from the computed value to 0.
 */
fun View.hideWithRevealEffect(anchorView: View, duration: Long) {
    val root = anchorView.parent as ViewGroup
    val anchorViewParentPosition = anchorView.getPositionInParent(root)
    var cx = anchorViewParentPosition[0] + anchorView.measuredWidth / 2
    var cy = anchorViewParentPosition[1] + anchorView.measuredHeight / 2
    //calculate the radius to enclose
    var finalRadius = sqrt((cx * cx + cy * cy).toDouble()).toFloat()
    //creates the circular reveal animation
    val reveal = ViewAnimationUtils.createCircularReveal(this, cx, cy, finalRadius, 0f)
    reveal.duration = duration
    reveal.interpolator = DecelerateInterpolator()
    //hides the view when the animation ends
    reveal.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The view is set to INVISIBLE only when the animator ends, so it stays drawn while
            // the circle shrinks.
            visibility = View.INVISIBLE
        }
    })
    reveal.start()
}

/**
 * The result is this view's window location minus the parent's window location, as x then y.
 * Example: parent at (0, 100) and child at (20, 150) give (20, 50).
 */
fun View.getPositionInParent(parent: ViewGroup): IntArray {
    val position = intArrayOf(getLeft(), getTop())
    //create two new arrays to store the X and Y location into them
    var parentLocation = intArrayOf(1, 2)
    // getLocationInWindow overwrites both entries, so the starting values of these arrays are
    // never used.
    parent.getLocationInWindow(parentLocation)
    var childLocation = intArrayOf(1, 2)
    getLocationInWindow(childLocation)
    //calculate the difference between the two locations
    position[0] = childLocation[0] - parentLocation[0]
    position[1] = childLocation[1] - parentLocation[1]
    return position
}

fun Activity.requireWritePermissions(): Boolean {
    // True only below Android Q while WRITE_EXTERNAL_STORAGE is not granted; on Q and later it is
    // always false.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isPermissionGranted(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}

private fun isPermissionGranted(activity: Activity, permission: String): Boolean {
    val resultCode = ContextCompat.checkSelfPermission(activity, permission)
    return resultCode == PackageManager.PERMISSION_GRANTED
}

/**
 * Runs block once, on the first ON_RESUME, ON_PAUSE or ON_STOP event, and then unregisters. An
 * owner that is already resumed when this is called gets catch-up events on addObserver, so block
 * runs right away.
 */
fun LifecycleOwner.whenResumed(block: Block) {
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Lifecycle.Event is an enum, so this compares declaration order: CREATE and START
            // come before RESUME, and DESTROY and ANY come from DESTROY on.
            if (event < Lifecycle.Event.ON_RESUME || event >= Lifecycle.Event.ON_DESTROY)
                return

            block()
            this@whenResumed.lifecycle.removeObserver(this)
        }
    }

    lifecycle.addObserver(observer)
}

/**
 * While a transition is in progress, currentState is -1. A target position of 0 or 1 then maps to
 * the start or end constraint set, and any other position returns -1.
 */
fun MotionLayout.getTargetState(): Int =
    if (currentState == -1) {
        when (targetPosition) {
            0f -> startState
            1f -> endState
            else -> currentState
        }
    } else currentState

/**
 * Returns false when the view has no root window insets, for example while it is detached.
 */
fun View.getKeyboardIsVisible() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

fun View.getVisibleRect(): Rect {
    // getLocationOnScreen writes x into the first slot and y into the last, so the Rect spans the
    // view's on-screen bounds.
    IntArray(2).also {
        getLocationOnScreen(it)
        return Rect(it.first(), it.last(), it.first() + width, it.last() + height)
    }
}

/**
 * Uses the system display density rather than a context's resources. Example: with density 2.625,
 * 16 dp gives 42 px.
 */
fun dpToPx(px: Float): Int {
    return (px * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun dpToPx(px: Int): Int {
    return (px * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun dpToPx(px: Double): Int {
    return (px * Resources.getSystem().displayMetrics.density).roundToInt()
}

/**
 * The JvmName keeps this extension's JVM signature apart from the top-level dpToPx(Int), which
 * would otherwise clash.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Scales, rounds to an Int and scales back. Example: 3.14159 at 2 places gives factor 100, then
 * 314.159, then 314, then 3.14. Because of the Int step, a NaN input throws.
 */
fun roundTo(d: Double, decimalPlaces: Int): Double {
    val factor = 10.0.pow(decimalPlaces)
    return (d * factor).roundToInt() / factor
}
