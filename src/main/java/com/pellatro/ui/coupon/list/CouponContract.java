/*
 * Splits the coupons screen into a passive View and a Presenter attached to it through
 * MvpPresenter. The presenter fetches and applies coupons and answers only through the View
 * methods. initParams must be called before getCouponsWithParams, which loads with the params it
 * stored.
 */
package com.pellatro.ui.coupon.list;

import com.pellatro.core.socket.model.Coupon;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.HashMap;
import java.util.List;

/**
 * Contract of the user's coupons: loading the list (optionally filtered by the params of a deep
 * link or push) and applying one to the next session.
 */
public interface CouponContract {
    interface View extends MvpView {
        void showLoading(boolean loading);

        /**
         * null when the server sent no list.
         */
        void showCoupons(List<Coupon> coupons);

        void showError(String message);

        /**
         * couponId is the id of the coupon whose apply succeeded.
         */
        void onCouponAdded(int couponId);

        /**
         * The server answered the apply with a popup to show instead.
         */
        void showCouponPopup(AddUserCouponResponsePopup popup);
    }

    interface Presenter extends MvpPresenter<View> {
        void getCoupons();

        /**
         * Loads with the params given to initParams, showing the loader.
         */
        void getCouponsWithParams();

        void addCoupon(int couponId);

        /**
         * The presenter keeps the map for later loads; its values are untyped Objects.
         */
        void initParams(HashMap<String, Object> params);
    }
}
