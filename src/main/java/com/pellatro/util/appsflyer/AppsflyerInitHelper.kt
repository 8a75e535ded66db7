/*
 * Starts the attribution SDK and routes its reports into local state. Callers go through
 * initializeIfNeedAppsflyerClient, which answers at once after a successful start and otherwise
 * runs initializeAppsflyerClient. That method tags the SDK with the stored user id, registers
 * conversionListener, starts the SDK and reports the outcome. The listener hands every conversion
 * map to the super-properties helper and writes the utm, coupon and install-flag preferences.
 */
package com.pellatro.util.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.pellatro.R
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.pref.SharedPrefManager

/**
 * Starts AppsFlyer once per process. The install attribution it reports becomes Mixpanel super
 * properties, and on the first report also the stored utm source, campaign and coupon (af_sub1)
 * that the app sends with its requests.
 */
class AppsflyerInitHelper(
    private val application: Application,
    private val prefManager: SharedPrefManager,
    private val superPropertiesHelper: SuperPropertiesHelper,
) {
    /**
     * Volatile so a write from the start callback is seen by the next read on any thread; a failed
     * start leaves it false, so the next call tries again.
     */
    @Volatile
    private var started = false

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            if (data == null) return
            superPropertiesHelper.setAFSuperProperties(data)
            // The install flag makes source, campaign and coupon first-report-only. Values that
            // are not strings are skipped, and an empty af_sub1 leaves an earlier coupon in place.
            if (!prefManager.appsflyerConversionInstalled) {
                (data["media_source"] as? String)?.let { prefManager.utmSource = it }
                (data["campaign"] as? String)?.let { prefManager.utmCampaign = it }
                (data["af_sub1"] as? String)?.takeIf { it.isNotEmpty() }?.let { prefManager.coupon = it }
                prefManager.appsflyerConversionInstalled = true
            }
        }

        override fun onConversionDataFail(error: String?) = Unit

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            // Unlike conversion data, every app-open attribution with a non-empty af_sub1 replaces
            // the coupon.
            data?.get("af_sub1")?.takeIf { it.isNotEmpty() }?.let { prefManager.coupon = it }
        }

        override fun onAttributionFailure(error: String?) = Unit
    }

    /**
     * onInitialized gets true once AppsFlyer accepted the start, false when it failed.
     */
    fun initializeAppsflyerClient(onInitialized: (Boolean) -> Unit) {
        val devKey = application.getString(R.string.appsflyer_dev_key)
        val appsFlyer = AppsFlyerLib.getInstance()
        // A user id of zero or below means none is stored, so the SDK gets no customer id.
        if (prefManager.userId > 0) appsFlyer.setCustomerUserId(prefManager.userId.toString())
        appsFlyer.init(devKey, conversionListener, application)
        appsFlyer.start(application, devKey, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                started = true
                onInitialized(true)
            }

            override fun onError(code: Int, message: String) {
                onInitialized(false)
            }
        })
    }

    fun initializeIfNeedAppsflyerClient(onInitialized: (Boolean) -> Unit) {
        if (started) onInitialized(true) else initializeAppsflyerClient(onInitialized)
    }
}
