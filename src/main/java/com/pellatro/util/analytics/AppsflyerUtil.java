/*
 * Logs a purchase to AppsFlyer with the amount as revenue in USD.
 */
package com.pellatro.util.analytics;

import com.appsflyer.AppsFlyerLib;
import com.pellatro.ZodiacApplication;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerUtil {

    public static void trackBalanceEvent(float amount) {
        Map<String, Object> eventValue = new HashMap<>();
        // The float amount is stored under the revenue key, with the currency always set to USD.
        eventValue.put("af_revenue", amount);
        eventValue.put("af_currency", "USD");
        AppsFlyerLib.getInstance().logEvent(ZodiacApplication.get(), "af_purchase", eventValue);
    }
}
