/*
 * A single process-wide instance, reached through getInstance, holds the last boundary type it
 * sent. startSession records the type before the request goes out, so a repeat that arrives while
 * the request is in flight is already skipped. failed clears that record on a refusal or a network
 * failure, so the next caller sends the type again.
 */
package com.pellatro.presentation.session;

import android.util.Log;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.StartSessionRequest;
import com.pellatro.model.StartSessionType;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

import kotlin.jvm.functions.Function1;

/**
 * Reports the app's session boundaries (install, start, end) to the server. Several screens ask
 * for the same boundary when they start, so a boundary equal to the last one reported is sent
 * again only when forced. The callback runs once the server accepted the boundary.
 */
public final class SessionManager {

    private static final String TAG = "SessionManager";
    private static SessionManager instance;

    private final RestService restService = ApiConfig.getRetrofit().create(RestService.class);
    private StartSessionType lastReported;

    private SessionManager() {
    }

    /**
     * Synchronized so that two threads calling it for the first time at once get the same
     * instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    public void startSession(StartSessionType type) {
        // The short form never forces a send and has no callback.
        startSession(type, false, null);
    }

    public synchronized void startSession(final StartSessionType type, boolean isForced,
                                          final Function1<? super Void, ?> callback) {
        // Only the last type is remembered. Example: START then START sends once, while START,
        // END, START sends three times.
        if (!isForced && type == lastReported) return;
        lastReported = type;
        restService.startSession(new StartSessionRequest(type))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        if (response.getStatus()) {
                            // The callback receives null because its argument type is Void. It
                            // runs only after an accepted reply, never after a failure.
                            if (callback != null) callback.invoke(null);
                        } else {
                            failed(type, response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        failed(type, t.getMessage());
                    }
                });
    }

    /**
     * A boundary the server did not take may be sent again by the next caller.
     */
    private synchronized void failed(StartSessionType type, String reason) {
        // The record is cleared only if it still equals the failed type, so a newer boundary
        // recorded after this request started is kept. Example: START fails after END was
        // recorded; lastReported stays END.
        if (lastReported == type) lastReported = null;
        Log.w(TAG, type + " not reported: " + reason);
    }
}
