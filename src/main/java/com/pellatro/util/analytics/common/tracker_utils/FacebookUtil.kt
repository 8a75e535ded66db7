/*
 * Builds Facebook App Events for two special cases, a viewed profile and a purchase. Each call
 * creates its own logger and a parameter bundle filled from the event's params map.
 */
package com.pellatro.util.analytics.common.tracker_utils

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.pellatro.ZodiacApplication
import com.pellatro.util.analytics.common.AnalyticsEvent
import java.math.BigDecimal
import java.util.Currency

object FacebookUtil{
   fun logOpenProfileDetails(event: AnalyticsEvent){
      val logger: AppEventsLogger = AppEventsLogger.newLogger(ZodiacApplication.get())
      val bundle = Bundle()
      // The "advisor id" value must be a Long or absent; any other type makes the cast throw.
      bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, (event.params?.get("advisor id") as Long?).toString())
      logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)
   }

   fun logPurchaseEvent(event: AnalyticsEvent){
      val logger: AppEventsLogger = AppEventsLogger.newLogger(ZodiacApplication.get())
      val bundle = Bundle()
      bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, event.params?.get("order id") as String?)
      bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
      // The "credit" value must be a Double. When it is absent, the amount logged is -1.0, and the
      // currency is always USD.
      logger.logPurchase(BigDecimal.valueOf((event.params?.get("credit") as Double?)?.toDouble() ?: -1.0), Currency.getInstance("USD"), bundle)
   }
}
