/*
 * Keeps one shared instance that sends both rating reports asynchronously and only logs their
 * outcome. The RestService is built on the first report, so creating the instance does no network
 * setup.
 */
package com.pellatro.ui.apprate;

import com.pellatro.lifecycle.ZLog;
import com.pellatro.model.AppRateSelectedRequest;
import com.pellatro.model.AppRateTimeRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

/**
 * Reports the app-rating prompt to the server: the stars the user chose (app-rate-selected) and
 * how long the user was away rating the app in the store (app-rate-time).
 */
public class AppRateManager {

    private static AppRateManager instance;

    private RestService restService;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public static synchronized AppRateManager getInstance() {
        if (instance == null) instance = new AppRateManager();
        return instance;
    }

    /**
     * Built lazily under the instance lock, so two reports at once share one RestService.
     */
    private synchronized RestService getRestService() {
        if (restService == null) restService = ApiConfig.getRetrofit().create(RestService.class);
        return restService;
    }

    public void sendRateTime(long elapsedMillis) {
        getRestService().appRateTime(new AppRateTimeRequest(elapsedMillis)).enqueue(new ReportCallback());
    }

    public void sendRateSelected(int rating) {
        getRestService().appRateSelected(new AppRateSelectedRequest(rating)).enqueue(new ReportCallback());
    }

    /**
     * The reports are fire-and-forget: nothing on screen waits for them.
     */
    private static class ReportCallback extends CancelableCallback<BaseResponse<EmptyResponse>> {
        @Override
        public void onResponse(BaseResponse<EmptyResponse> response) {
            // A null body is neither logged nor treated as a failure; only a reply with a false
            // status is logged.
            if (response != null && !response.getStatus()) {
                ZLog.log("AppRateManager", "report failed: " + response.getErrorMsg());
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors are only logged, and the report is not retried.
            ZLog.log("AppRateManager", "report failed: " + t.getMessage());
        }
    }
}
