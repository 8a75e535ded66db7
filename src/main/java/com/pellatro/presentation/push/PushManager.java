/*
 * Each public method sends one report and attaches a callback from report(), which logs a refusal
 * or a transport failure under a label naming that report. Nothing is returned to the caller,
 * retried or deduplicated.
 */
package com.pellatro.presentation.push;

import android.util.Log;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.PushClickRequest;
import com.pellatro.model.PushDeliveredRequest;
import com.pellatro.model.horoscopes.PushSettingsRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

/**
 * Reports push traffic to the server: which pushes reached the device, which were opened, and
 * whether horoscope pushes are wanted. These reports change nothing on screen, so failures are
 * only logged.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private final RestService restService = ApiConfig.getRetrofit().create(RestService.class);

    /**
     * Static because it uses only TAG and the label. The caller builds the label, for example
     * "click 17" for push 17, and it prefixes every log line.
     */
    private static CancelableCallback<BaseResponse<EmptyResponse>> report(final String what) {
        return new CancelableCallback<BaseResponse<EmptyResponse>>() {
            @Override
            public void onResponse(BaseResponse<EmptyResponse> response) {
                if (!response.getStatus()) Log.w(TAG, what + " refused: " + response.getErrorMsg());
            }

            @Override
            public void onError(Throwable t) {
                Log.w(TAG, what + " not sent", t);
            }
        };
    }

    public void sendPushDelivered(Integer pushId, String pushType) {
        // String concatenation turns a null pushId into the label "delivered null", so the log
        // shows which report had no id.
        restService.pushDelivered(new PushDeliveredRequest(pushId, pushType)).enqueue(report("delivered " + pushId));
    }

    public void sendPushClick(int pushId) {
        restService.pushClick(new PushClickRequest(pushId)).enqueue(report("click " + pushId));
    }

    public void sendPushSettings(boolean horoscopeNotifications) {
        // The settings label carries no value, so log lines from repeated settings reports all
        // look the same.
        restService.pushSettings(new PushSettingsRequest(horoscopeNotifications)).enqueue(report("settings"));
    }
}
