/*
 * setZodiacSign sends the sign number once per call and returns at once. Refusals and transport
 * failures are only logged along with the sign number, and nothing is retried or remembered.
 */
package com.pellatro.presentation.sign;

import android.util.Log;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.horoscopes.SetZodiacSignRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

/**
 * Keeps the user's zodiac sign on the server, where daily horoscopes and horoscope pushes are
 * chosen by it.
 */
public class SignManager {

    private static final String TAG = "SignManager";
    private final RestService restService = ApiConfig.getRetrofit().create(RestService.class);

    public void setZodiacSign(final int zodiacSign) {
        // Unlike the presenters' callbacks, this one has no request tag, so the request is not
        // tied to any screen.
        restService.setZodiacSign(new SetZodiacSignRequest(zodiacSign))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        if (!response.getStatus()) Log.w(TAG, "sign " + zodiacSign + " refused: " + response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.w(TAG, "sign " + zodiacSign + " not sent", t);
                    }
                });
    }
}
