/*
 * Fetches the Google Play services advertising id off the main thread, then sends it to the
 * backend through RestService.userAdvertise. Lookup failures are printed and produce a null id. A
 * null or empty id skips the request, and the response and error callbacks do nothing.
 */
package com.pellatro.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.UserAdvertiseRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

import java.io.IOException;

public class AdvertisingIdLoader extends AsyncTask<Void, Void, String> {
    private RestService restService;

    public AdvertisingIdLoader() {
        // The REST service is taken from the application object when the task is created.
        restService = ZodiacApplication.get().getRestService();
    }

    @Override
    protected String doInBackground(Void... params) {
        AdvertisingIdClient.Info advertisingInfo = null;
        try {
            advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(ZodiacApplication.get().getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // If the lookup threw, advertisingInfo is still null; the resulting
            // NullPointerException is caught and the task returns null.
            return advertisingInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String advertId) {
        // TextUtils.isEmpty is true for both null and "", so neither sends a request.
        if (!TextUtils.isEmpty(advertId)) {
            restService.userAdvertise(new UserAdvertiseRequest(advertId))
                    .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                        @Override
                        public void onResponse(BaseResponse<EmptyResponse> responseBody) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    });
        }
    }

}
