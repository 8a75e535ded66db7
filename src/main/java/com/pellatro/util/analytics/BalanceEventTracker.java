/*
 * Sends purchase outcomes to several analytics services. A failure goes to Firebase through
 * FabricUtil, to AppsFlyer and to Facebook app events. A success goes to AppsFlyer through
 * AppsflyerUtil, to Facebook as a USD purchase with the product id, and to Firebase through
 * GoogleAnalyticsUtil.
 */
package com.pellatro.util.analytics;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.pellatro.ZodiacApplication;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public final class BalanceEventTracker {

    public static void addBalanceErrorEvent(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("Cause", "Verification failed");
        // The raw purchase data is logged with the cause; FabricUtil adds the user and device
        // fields.
        bundle.putString("Purchase Data", data);
        FabricUtil.logEvent("In-app Billing Error", bundle);

        HashMap<String, Object> params = new HashMap<>();
        // The AppsFlyer failure event carries no parameters, only its name.
        AppsFlyerLib.getInstance().logEvent(ZodiacApplication.get(), "failed-purchase", params);

        AppEventsLogger logger = AppEventsLogger.newLogger(ZodiacApplication.get());
        logger.logEvent("failed-purchase");
    }

    public static void addBalanceEvent(float amount, String productId) {
        AppsflyerUtil.trackBalanceEvent(amount);

        AppEventsLogger logger = AppEventsLogger.newLogger(ZodiacApplication.get());
        Bundle fbParams = new Bundle();
        fbParams.putString("fb_content_id", productId);
        fbParams.putString("fb_content_type", "product");
        // The purchase is logged in USD with the product id as its content id.
        logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), fbParams);

        GoogleAnalyticsUtil.sendBalanceEvent(amount);
    }

}
