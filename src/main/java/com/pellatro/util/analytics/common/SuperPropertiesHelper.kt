/*
 * Keeps a list of analytics super properties from the backend and registers them, along with
 * computed date and language values, as Mixpanel super properties. loadSuperPropertiesFromBackend
 * fills the shared superProperties list on an IO coroutine. saveSuperPropertiesFromBackend and
 * updateSuperProperties later read that list, so they include backend values only after the load
 * has called back with true. Each set method builds its own JSONObject and registers it on its
 * own.
 */
package com.pellatro.util.analytics.common

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.pellatro.R
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.DateTimeUtils
import com.pellatro.util.analytics.common.Extensions.toTypedValue
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.toCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class SuperPropertiesHelper @Inject constructor(
    private val application: Application,
    private val prefManager: SharedPrefManager,
    private val restService: RestService
) {
    /**
     * Lazy, so the token resource is read once, on first use.
     */
    private val mixpanelToken: String by lazy {
        application.resources.getString(R.string.mixpanel_token)
    }

    @JvmName("readMixpanelToken") private fun getMixpanelToken(): String {
        return mixpanelToken
    }

    private fun getNonEmptyValue(map: Map<String, *>, suffixPropertyName: String): String? {
        val value = map[suffixPropertyName]
        // A missing key or a null value gives toString() "null", so absent, null, literal "null"
        // and empty values all come back as null.
        return if (value.toString() == "null" || value.toString().isEmpty()) {
            null
        } else {
            value.toString()
        }
    }

    private fun getDefaultSuperProperties(): MutableMap<String, Any?> {
        // The value is used as seconds, since TimeUnit.SECONDS converts it below.
        val localAndServerTimeDifferenceMillis = prefManager.differenceBetweenLocalAndServerTimeInSeconds
        val language = prefManager.language ?: ""

        val calendar: Calendar = Calendar.getInstance()
        // Shifts the clock by the stored difference before any field is read. For example, a
        // difference of 3600 at 14:30 local gives "hour of day" 13, and it can also move the day,
        // month or year.
        calendar.timeInMillis = calendar.timeInMillis - TimeUnit.SECONDS.toMillis(localAndServerTimeDifferenceMillis)

        return mutableMapOf(
            "platform" to "app",
            "language" to language,
            "day" to calendar.get(Calendar.DAY_OF_MONTH),
            "day of week" to calendar.get(Calendar.DAY_OF_WEEK),
            "hour of day" to calendar.get(Calendar.HOUR_OF_DAY),
            "month" to (calendar.get(Calendar.MONTH) + 1),
            "year" to calendar.get(Calendar.YEAR),
            "year-month" to SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date(calendar.timeInMillis))
        )
    }

    private var superProperties: MutableList<EventProperty> = mutableListOf()

    fun addSuperProperties(superProperties: List<EventProperty>) {
        // Appends without removing duplicates. When the list becomes JSON, the last entry with a
        // given name wins.
        this.superProperties.addAll(superProperties)
    }

    fun loadSuperPropertiesFromBackend(callback: Consumer<Boolean>? = null) {
        // Each call starts a new scope that is tied to no lifecycle, and the callback runs on an
        // IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = restService.getSuperProperties(Secret())

                if (response.status) {
                    // Replaces the whole list, which drops anything added earlier through
                    // addSuperProperties.
                    superProperties = response.result.toMutableList()
                    callback?.accept(true)
                } else {
                    callback?.accept(false)
                }
            } catch (e: Exception) {
                // A failure is reported and the callback gets false, the same as a false status.
                e.toCrashlytics()
                callback?.accept(false)
            }
        }
    }

    fun saveSuperPropertiesFromBackend() {
        val mpSuperProperties = JSONObject()
        superProperties.forEach { superProperty ->
            mpSuperProperties.put(superProperty.name, superProperty.toTypedValue())
        }

        // Registers only the list entries, without the computed defaults that
        // updateSuperProperties adds.
        MixpanelAPI.getInstance(application, getMixpanelToken(), true).registerSuperProperties(mpSuperProperties)
    }

    fun setAFSuperProperties(map: Map<String, Any?>) {
        // Reads attribution keys from the map, and each one is put under a different Mixpanel name
        // below.
        val campaign = getNonEmptyValue(map, "campaign")
        val mediaSource = getNonEmptyValue(map, "media_source")
        val status = getNonEmptyValue(map, "af_status")
        val adset = getNonEmptyValue(map, "adset")
        val adName = getNonEmptyValue(map, "adgroup")
        val adId = getNonEmptyValue(map, "adgroup_id")
        val sub1 = getNonEmptyValue(map, "af_sub1")
        val partnerName = getNonEmptyValue(map, "af_prt")
        val channelName = getNonEmptyValue(map, "af_channel")
        val installDate = getNonEmptyValue(map, "install_time")

        val mixpanelSuperProperties = JSONObject()
        if (!campaign.isNullOrEmpty()) {
            mixpanelSuperProperties.put("campaign", campaign)
        }
        if (!mediaSource.isNullOrEmpty()) {
            mixpanelSuperProperties.put("media source", mediaSource)
        }
        if (!status.isNullOrEmpty()) {
            mixpanelSuperProperties.put("media status", status)
        }
        if (!adset.isNullOrEmpty()) {
            mixpanelSuperProperties.put("adset name", adset)
        }
        if (!adName.isNullOrEmpty()) {
            mixpanelSuperProperties.put("ad name", adName)
        }
        if (!adId.isNullOrEmpty()) {
            mixpanelSuperProperties.put("ad id", adId)
        }
        if (!sub1.isNullOrEmpty()) {
            mixpanelSuperProperties.put("af sub1", sub1)
        }
        if (!partnerName.isNullOrEmpty()) {
            mixpanelSuperProperties.put("media partner", partnerName)
        }
        if (!channelName.isNullOrEmpty()) {
            mixpanelSuperProperties.put("media channel", channelName)
        }

        // Install date is always registered. It comes from the stored preference when the map has
        // none, and otherwise it is converted from the attribution format.
        mixpanelSuperProperties.put(
            "install date",
            if (installDate.isNullOrEmpty()) {
                prefManager.installDate
            } else { // Convert the date as appsflyer returns it and format it to MP format
                DateTimeUtils.convertAFInstallDateToMPDate(installDate)
            }
        )

        MixpanelAPI.getInstance(application, getMixpanelToken(), true).registerSuperProperties(mixpanelSuperProperties)
    }

    fun setAdvisorModesSuperProperties(modes: List<String>) {
        val mixpanelSuperProperties = JSONObject()
        // The whole list goes in as one array value, so an empty list registers an empty array.
        mixpanelSuperProperties.put("advisor modes", JSONArray(modes))

        MixpanelAPI.getInstance(application, getMixpanelToken(), true).registerSuperProperties(mixpanelSuperProperties)
    }

    fun setLanguageSuperProperties(language: String?) {
        val mixpanelSuperProperties = JSONObject()

        // For a null or empty language an empty object is registered, which leaves any earlier
        // "language" value in place.
        if (!language.isNullOrEmpty()) {
            mixpanelSuperProperties.put("language", language)
        }

        MixpanelAPI.getInstance(application, getMixpanelToken(), true).registerSuperProperties(mixpanelSuperProperties)
    }

    fun updateSuperProperties() {
        val mpSuperProperties = JSONObject()

        // Defaults are put first, so a backend property with the same name, such as "language",
        // overwrites the computed value.
        getDefaultSuperProperties().forEach { defaultSuperProperty ->
            mpSuperProperties.put(defaultSuperProperty.key, defaultSuperProperty.value)
        }

        superProperties.forEach { superProperty ->
            mpSuperProperties.put(superProperty.name, superProperty.toTypedValue())
        }

        MixpanelAPI.getInstance(application, getMixpanelToken(), true).registerSuperProperties(mpSuperProperties)
    }
}
