/*
 * Sends a logout request, and both callback paths lead into logoutLocally. That method clears the
 * stored session and the auth token, records a sign-out event, and then tells the view if one is
 * still attached.
 */
package com.pellatro.presentation.authorization;

import com.pellatro.ZodiacApplication;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.LogoutRequest;
import com.pellatro.model.LogoutResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;

/**
 * Tells the server the user logs out, then clears the account on this device whatever the
 * server answered: the user asked to leave, so a failed request must not keep them signed in.
 */
public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {

    private final AnalyticsV2 analyticsV2;

    public LogoutPresenter(Object tag, AnalyticsV2 analyticsV2) {
        this.analyticsV2 = analyticsV2;
        setRequestTag(tag);
    }

    @Override
    public void logout() {
        getRestService().logout(new LogoutRequest())
                .enqueue(new CancelableCallback<BaseResponse<LogoutResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<LogoutResponse> response) {
                        // Neither the response body nor its status is read; any answer ends the
                        // session here.
                        logoutLocally();
                    }

                    @Override
                    public void onError(Throwable t) {
                        logoutLocally();
                    }
                });
    }

    private void logoutLocally() {
        // The preference-level logout runs first and the token is set to null next, so both are
        // done by the time the event is tracked and the view, notified last, is told.
        SharedPreferenceHelper.logout(ZodiacApplication.get());
        SharedPreferenceHelper.setAuthToken(ZodiacApplication.get(), null);
        analyticsV2.trackEvent(EventsV2.trackSignOut());
        if (isViewAttached()) getView().onLogout();
    }
}
