/*
 * Adds user and device fields to an event bundle and logs it to Firebase Analytics.
 */
package com.pellatro.util.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellatro.ZodiacApplication;
import com.pellatro.util.SharedPreferenceHelper;

public class FabricUtil {

    public static void logEvent(String event, Bundle bundle) {
        // Writes into the caller's bundle, so the user id and device values replace any entries
        // with the same keys.
        bundle.putLong("user_id", SharedPreferenceHelper.getUserId(ZodiacApplication.get()));
        bundle.putString("android_version", SharedPreferenceHelper.getDeviceOsVersion());
        bundle.putString("device_name", SharedPreferenceHelper.getDeviceName());
        bundle.putString("app_version", SharedPreferenceHelper.getVersion());
        FirebaseAnalytics.getInstance(ZodiacApplication.get().getApplicationContext()).logEvent(event, bundle);
    }

}
