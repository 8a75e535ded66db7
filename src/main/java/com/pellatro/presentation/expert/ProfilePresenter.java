/*
 * Shows loading and requests the profile by id. On a good answer it gives the view the full
 * response, followed by the response's locale list.
 */
package com.pellatro.presentation.expert;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.ExpertProfileResponse;
import com.pellatro.model.ExpertProfileRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.HashMap;

/**
 * Loads one advisor's profile. A coupon that came with a deep link is applied by the screen that
 * opens the chat, so only the advisor id goes to the server here.
 */
public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

    public ProfilePresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getProfileDetails(long expertId, HashMap<String, Object> couponMap) {
        // Throws when no view is attached, before any request is sent.
        checkViewAttached();
        getView().showProfileLoading();
        getRestService().getExpertProfile(new ExpertProfileRequest(expertId))
                .enqueue(new CancelableCallback<BaseResponse<ExpertProfileResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<ExpertProfileResponse> response) {
                        if (!isViewAttached()) return;
                        // A true status with no result is also reported as an error, using the
                        // response's error text.
                        if (!response.getStatus() || response.getResult() == null) {
                            getView().showError(response.getErrorMsg());
                            return;
                        }
                        // The view receives the whole response rather than only its result; the
                        // locales are read from the response itself and delivered second.
                        getView().showProfileDetails(response);
                        getView().showLocales(response.getLocales());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The contract has no call that hides loading; the details or an error are
                        // the only follow-ups to showProfileLoading.
                        if (isViewAttached()) getView().showError(t.getMessage());
                    }
                });
    }
}
