/*
 * Lists the actions that can require a mandatory sign-up, and makes each one parcelable by writing
 * its constant name as a string and reading it back.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import android.os.Parcel
import android.os.Parcelable

enum class MandatorySignUpAction : Parcelable {
    ADD_REMOVE_FAVORITES,
    CALL_TO_EXPERT,
    FREE_READINGS,
    ADVISOR_DETAILS_SET_NOTIFICATION,
    CHAT_SET_NOTIFICATION,
    PAYMENTS,
    PAYMENTS_METHODS,
    GRAB_DAILY_COUPON;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MandatorySignUpAction> =
            object : Parcelable.Creator<MandatorySignUpAction> {
                // The name read back must match a constant exactly: a null string throws at the
                // non-null assertion, and an unknown name makes valueOf throw.
                override fun createFromParcel(p: Parcel): MandatorySignUpAction =
                    valueOf(p.readString()!!)
                override fun newArray(size: Int): Array<MandatorySignUpAction?> = arrayOfNulls(size)
            }
    }
}
