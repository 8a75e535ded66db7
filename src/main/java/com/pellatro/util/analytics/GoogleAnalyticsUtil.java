/*
 * Wraps Firebase Analytics for category/action/label events, screen tracking and a balance event
 * whose label depends on the user's role. Each event is logged under its category as the event
 * name, with the non-empty parts as parameters.
 */
package com.pellatro.util.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.ZodiacApplication;
import com.pellatro.util.SharedPreferenceHelper;

public class GoogleAnalyticsUtil {
    /**
     * Read once when the class loads, so the application object must be available before the first
     * use.
     */
    private static final FirebaseAnalytics firebaseAnalytics = ZodiacApplication.get().getFirebaseAnalytics();

    /**
     * Null or empty parts are left out; trackEvent("X", "", null) logs only the category
     * parameter.
     */
    private static Bundle buildParamsBundle(String category, String action, String label) {
        Bundle params = new Bundle();
        if(!TextUtils.isEmpty(category)) {
            params.putString("category", category);
        }
        if(!TextUtils.isEmpty(action)) {
            params.putString("action", action);
        }
        if(!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }
        return params;
    }

    public static void sendBalanceEvent(float amount) {
        int role = SharedPreferenceHelper.getUserRole(ZodiacApplication.get());
        // Expert users get the user name and amount as the label, such as "name 5.0"; every other
        // role gets just the amount, such as "5.0".
        if(UserRole.getByValue(role) == UserRole.EXPERT) {
            trackEvent("Expert", "Add Balance", SharedPreferenceHelper.getUserName(ZodiacApplication.get()) + " " + String.valueOf(amount));
        } else {
            trackEvent("Balance Add Funds", "Buy", String.valueOf(amount));
        }
    }

    public static void sendScreen(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public static void trackEvent(String category, String action, String label) {
        Bundle params = buildParamsBundle(category, action, label);
        // The category is both the event name and a parameter.
        firebaseAnalytics.logEvent(category, params);
    }

    public static void trackEvent(String category, String action, String label, long value) {
        Bundle params = buildParamsBundle(category, action, label);
        // The numeric value is added after the text parameters under the key "value".
        params.putLong("value", value);

        firebaseAnalytics.logEvent(category, params);
    }

}
