/*
 * Declares a profile request by advisor id with a coupon map. The view callbacks show loading, the
 * whole profile response, its locale list, or an error.
 */
package com.pellatro.presentation.expert;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.ExpertProfileResponse;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.HashMap;
import java.util.List;

public interface ProfileContract {
    interface View extends MvpView {
        void showProfileLoading();

        void showProfileDetails(BaseResponse<ExpertProfileResponse> responseBody);

        /**
         * The languages the advisor reads in, as sent with the profile.
         */
        void showLocales(List<String> locales);

        void showError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void getProfileDetails(long expertId, HashMap<String, Object> couponMap);
    }
}
