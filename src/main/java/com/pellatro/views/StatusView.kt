/*
 * Shows a status as both text and background on a text view, mapping any input to one of three
 * states. Both constructors read the first attribute of the StatusView styleable as an initial
 * status string. The string, string-resource and enum overloads of changeStatus all end in the
 * enum overload, which sets the drawable background and the localized title. Strings are matched
 * case-insensitively against the localized free, busy and offline texts, so a displayed title fed
 * back in gives the same state.
 */
package com.pellatro.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.pellatro.R
import com.pellatro.util.tag

class StatusView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initFromAttributes(context, attrs)
    }

    /**
     * Reads index 0 of the styleable, so the status attribute must stay first in its declaration.
     * An absent value leaves the view unchanged, and the typed array is recycled even if reading
     * throws.
     */
    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)

        try {
            val text = typedArray.getString(0)
            text?.let {
                changeStatus(StatusType.detectTypeByString(it, context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    fun changeStatus(@StringRes statusId: Int) {
        val status = context.getString(statusId)
        changeStatus(StatusType.detectTypeByString(status, context))
    }

    fun changeStatus(newStatus: String) {
        changeStatus(StatusType.detectTypeByString(newStatus, context))
    }

    /**
     * The title comes from the state, not the caller's string, so an upper-cased busy text is
     * shown in its resource spelling.
     */
    fun changeStatus(newStatus: StatusType) {
        this.changeBackground(newStatus.background)

        text = newStatus.getStatusTitle(context)

        invalidate()
        requestLayout()
    }

    enum class StatusType {
        ONLINE, BUSY, OFFLINE;

        internal val background: Int
            get() = when (this) {
                        ONLINE -> R.drawable.status_backgraund_online
                        BUSY -> R.drawable.status_backgraund_busy
                        OFFLINE -> R.drawable.status_backgraund_offline
                    }

        internal fun getStatusTitle(context: Context): String = when (this) {
            ONLINE -> context.getString(R.string.free)
            BUSY -> context.getString(R.string.busy)
            OFFLINE -> context.getString(R.string.offline)
        }

        companion object {

            /**
             * Any unmatched text, including an empty string, falls back to OFFLINE.
             */
            fun detectTypeByString(text: String, context: Context): StatusType {
                val type = when {
                    text.equals(context.getString(R.string.free), true) -> ONLINE
                    text.equals(context.getString(R.string.busy), true) -> BUSY
                    text.equals(context.getString(R.string.offline), true) -> OFFLINE
                    else -> {
                        "ERROR: in StatusView.detectTypeByString - text: $text is not recognised as StatusType"
                        tag()
                        OFFLINE
                    }
                }

                return type
            }
        }
    }
}
