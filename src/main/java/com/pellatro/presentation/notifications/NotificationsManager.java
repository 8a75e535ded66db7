/*
 * userNotification sends the enabled flag unless it equals the last confirmed value or another
 * send is still in flight. Both flags are static and shared by every instance, so this
 * deduplication holds across all callers in the process.
 */
package com.pellatro.presentation.notifications;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.UserNotificationRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports whether the system lets the app show notifications, so the server does not push to a
 * user who turned them off.
 */
public class NotificationsManager {

    /**
     * The last value the server confirmed in this process; the same value is not sent twice.
     */
    private static Boolean reported;
    /**
     * True while a request is outstanding, so at most one report is in flight at a time.
     */
    private static final AtomicBoolean sending = new AtomicBoolean();
    private final RestService restService = ApiConfig.getRetrofit().create(RestService.class);

    public void userNotification(final boolean enabled) {
        // compareAndSet claims the in-flight flag atomically. A call made while a send is pending
        // is dropped, not queued, even if it carries the other value. Example: false is sent, then
        // true is asked for before the reply arrives; true is dropped, and reported becomes false
        // once the server accepts.
        if (Boolean.valueOf(enabled).equals(reported) || !sending.compareAndSet(false, true)) return;
        restService
                .userNotification(new UserNotificationRequest(enabled))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // Only an accepted value is remembered, so a refused or failed value is
                        // tried again on the next call. The in-flight flag is released in both
                        // callbacks so later calls are not blocked.
                        if (response.getStatus()) reported = enabled;
                        sending.set(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        sending.set(false);
                    }
                });
    }
}
