/*
 * Formats the receipt time of a push in UTC and posts it as one text line through the REST
 * service. Responses and failures are only logged, and nothing is retried.
 */
package com.pellatro.util

import android.util.Log
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.SendLogsRequest
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sends delivery logs to the server, which uses them to measure how late pushes arrive.
 */
object LogSender {

    /**
     * Lazy, so the Retrofit service is created on the first send rather than when the object
     * loads.
     */
    private val restService: RestService by lazy { ApiConfig.getRetrofit().create(RestService::class.java) }

    @JvmStatic
    fun sendPushLog(pushId: Int, received: Date) {
        // UTC with a literal 'Z' suffix, so the text means the same instant on every device.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(received)
        restService.sendLogs(SendLogsRequest("push $pushId received $time"))
            .enqueue(object : CancelableCallback<BaseResponse<EmptyResponse>>() {
                override fun onResponse(response: BaseResponse<EmptyResponse>) {
                    // A refused log is only written to logcat, with the server's message.
                    if (!response.status) Log.w("LogSender", "push log $pushId refused: ${response.errorMsg}")
                }

                override fun onError(t: Throwable) {
                    // A network failure is logged as well, and the entry is lost.
                    Log.w("LogSender", "push log $pushId not sent", t)
                }
            })
    }
}
