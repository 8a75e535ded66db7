/*
 * Parcelable holder that carries the digits PinView has taken alongside the parent view's own
 * state.
 */
package com.pellatro.views.pinview

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Instance state of [PinView]: the digits typed so far, kept across recreation.
 */
class SavedState : View.BaseSavedState {
    var value: String? = null

    constructor(superState: Parcelable?) : super(superState)

    /**
     * Reads in the same order writeToParcel writes, the parent state first and then value, which
     * may be null.
     */
    private constructor(source: Parcel) : super(source) {
        value = source.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(value)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel) = SavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
