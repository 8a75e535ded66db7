/*
 * showPopup sends one request per call and returns nothing to the caller. There is no
 * deduplication, so calling it twice for the same event sends two requests.
 */
package com.pellatro.presentation.popup;

import android.util.Log;

import com.pellatro.model.AppShowPopupRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.ShowEvent;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

/**
 * Tells the server that a moment came at which it may show the user a popup (for example the
 * app start). The popup itself arrives from the server as a push or socket message, so a failed
 * request is only logged.
 */
public class AppPopupManager {

    private static final String TAG = "AppPopupManager";
    private final RestService restService = ApiConfig.getRetrofit().create(RestService.class);

    public void showPopup(final ShowEvent showEvent) {
        // Unlike the presenters' callbacks, this one is built without a request tag, so nothing
        // ties it to a screen.
        restService.appShowPopupRequest(new AppShowPopupRequest(showEvent))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // A refusal is logged with the event and the server's message. A transport
                        // failure in onError is logged with the exception.
                        if (!response.getStatus()) Log.w(TAG, showEvent + " refused: " + response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.w(TAG, showEvent + " not sent", t);
                    }
                });
    }
}
