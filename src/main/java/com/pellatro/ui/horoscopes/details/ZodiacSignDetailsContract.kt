/*
 * Splits one sign's horoscope screen between a presenter and a view. The presenter reacts to
 * lifecycle, tab, sign, scroll and coupon events, and the view shows what it decides. Through
 * CouponContract.View the same view also takes the coupon calls.
 */
package com.pellatro.ui.horoscopes.details

import android.os.Bundle
import androidx.annotation.StringRes
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.horoscopes.HoroscopeType
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.ui.coupon.list.CouponContract

/**
 * MVP contract of one sign's horoscope screen: the horoscope by period, the sign list, astrologers
 * to talk to and the user's coupons (hence the coupon view).
 */
interface ZodiacSignDetailsContract {

    interface View : CouponContract.View {
        /**
         * The fragment ignores a null sign.
         */
        fun onInitHoroscope(sign: ZodiacSign?, pushId: Int, title: String)
        fun showSignText(sign: ZodiacSign?)
        fun showSignDate(@StringRes placeholderRes: Int, dates: String)
        fun selectHoroscopeType(type: HoroscopeType?)
        fun onSetupSigns(sign: ZodiacSign?)
        fun showLayoutExperts(show: Boolean)
        fun showExperts(experts: List<Expert>)
        fun onTalkClicked(categoryId: Int)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Takes the fragment's arguments bundle.
         */
        fun init(bundle: Bundle)
        fun onStart()
        fun onStop()
        fun onTabSelected(currentType: HoroscopeType)
        fun onZodiacSignClick(sign: ZodiacSign, currentType: HoroscopeType)
        /**
         * Sent whenever the astrologer list cannot scroll further right, possibly many times in a
         * row.
         */
        fun onExpertsListScrolled()
        fun talkClicked()
        fun addCoupon(couponId: Int)
        fun refreshCoupons()
        fun setupSigns()
    }
}
