/*
 * Builds the shared Retrofit that all services use. An OkHttp interceptor moves every request from
 * the placeholder base to the host read from preferences at send time. Gson reads JSON names from
 * either @SerializedName or @JsonProperty.
 */
package com.pellatro.network.retrofit

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.GsonBuilder
import com.pellatro.ZodiacApplication
import com.pellatro.util.pref.SharedPrefManager
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one Retrofit, with Gson bodies and RxJava3 Singles. The server is the host of the
 * environment setting (SharedPrefManager.host, chosen in EnvironmentActivity; the first option, this
 * machine, until one is chosen), read again for every request, so services created before a host
 * change follow it. With an empty host every call fails with an IOException and nothing leaves the
 * device.
 */
object ApiConfig {

    /**
     * Only stands in as Retrofit's base URL: each request is moved to the current host before it
     * is sent. The ".invalid" name can never resolve (RFC 2606).
     */
    private val placeholder = HttpUrl.Builder().scheme("http").host("host-not-set.invalid").build()

    /**
     * A new SharedPrefManager on each access, so every request sees the host as it is now.
     */
    private val prefs get() = SharedPrefManager(ZodiacApplication.get())

    /**
     * @SerializedName names work as usual; the socket models, which carry Jackson's @JsonProperty
     * instead, get their JSON names through this naming strategy.
     */
    private val gson = GsonBuilder()
        .setFieldNamingStrategy { field ->
            field.getAnnotation(JsonProperty::class.java)?.value?.takeIf { it.isNotEmpty() } ?: field.name
        }
        .create()

    /**
     * Built on first getRetrofit call; Kotlin's lazy is synchronized by default, so parallel first
     * calls still share one instance.
     */
    private val instance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(placeholder)
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { toCurrentHost(it) }).build())
            // Callbacks on the main thread, as Retrofit does by itself on Android (ART) but not on other VMs
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun getRetrofit(): Retrofit = instance

    /**
     * Accepts "api.example.org" as well as "http://10.0.2.2:8080/api": a host without a scheme is
     * taken as https, and the path is made to end with "/" so that REST paths resolve below it.
     */
    private fun currentBaseUrl(): HttpUrl? {
        val host = prefs.host?.trim().orEmpty()
        if (host.isEmpty()) return null
        val withScheme = if (host.contains("://")) host else "https://$host"
        return (if (withScheme.endsWith("/")) withScheme else "$withScheme/").toHttpUrlOrNull()
    }

    /**
     * An IOException thrown here reaches the caller as a failed call, the same path as a network
     * error.
     */
    private fun toCurrentHost(chain: Interceptor.Chain): Response {
        val base = currentBaseUrl()
            ?: throw IOException("No server host is set: choose one in the environment settings")
        val request = chain.request()
        val relative = request.url.encodedPath.removePrefix("/") +
            (request.url.encodedQuery?.let { "?$it" } ?: "")
        val url = base.resolve(relative) ?: throw IOException("Cannot resolve $relative against $base")
        // newBuilder keeps the method, headers and body; only the URL changes.
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
