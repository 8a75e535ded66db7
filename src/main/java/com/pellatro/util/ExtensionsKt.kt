/*
 * Shared helpers for JSON round-tripping through one Gson instance, number and time formatting,
 * Rx-based delayed and repeating work, tagged logging, version-aware Parcelable reads and
 * exception reporting. All of the JSON helpers pass through the same gson, so its number policy
 * decides which numeric types come back. All of the log helpers take their tag from the receiver's
 * simple class name.
 */
package com.pellatro.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * LONG_OR_DOUBLE makes untyped JSON numbers come back as Long when integral and as Double
 * otherwise, so a map from serializeToMap holds 5L rather than 5.0.
 */
val gson: Gson = GsonBuilder()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
    .create()

/**
 * When true, doWithDelay and doWithInterval subscribe and observe on TestScheduler instances
 * instead of the computation and main-thread schedulers.
 */
var isTesting = false

fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Converts by writing the receiver to JSON and parsing it back as O, so only what Gson serializes
 * survives; the reified type token keeps O's generic arguments.
 */
inline fun <I, reified O> I.convert(): O = gson.fromJson(gson.toJson(this), object : TypeToken<O>() {}.type)

fun Long.countReadingsFormat(): String {
    val characters = arrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')

    val value = toDouble()
    // This is the digit count minus one. Zero gives negative infinity and negative values give
    // NaN, and both convert to an exp below 3, so they take the plain branch.
    val exp = floor(log10(value)).toInt()

    // Each group of three digits selects the next suffix. For example, 1234567 gives exp 6 and pos
    // 2, so 1.234567 prints as "1.2M". A value of 999 gives exp 2 and prints as "999".
    val pos = exp / 3
    return if (exp < 3 || pos >= characters.size) {
        DecimalFormat("###").format(this)
    } else {
        val newValue = value / 10.0.pow(pos * 3)

        "${DecimalFormat("#0.#").format(newValue)}${characters[pos]}"
    }
}

/**
 * Runs action once after delayMillis, observed on the main thread. The caller owns the returned
 * Disposable, and disposing it before the timer fires cancels the action.
 */
fun Any.doWithDelay(
    delayMillis: Long,
    action: () -> Unit
): Disposable =
    Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
        .subscribeOn(if (isTesting) TestScheduler() else Schedulers.computation())
        .observeOn(if (isTesting) TestScheduler()  else AndroidSchedulers.mainThread())
        .subscribe({
            action()
        }, {
            "ERROR: ${it.message}"
        })

/**
 * Runs action every intervalMillis, the first time after one full interval, and keeps going until
 * the returned Disposable is disposed.
 */
fun Any.doWithInterval(
    intervalMillis: Long,
    action: () -> Unit
): Disposable =
    Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
        .subscribeOn(if (isTesting) TestScheduler() else Schedulers.computation())
        .observeOn(if (isTesting) TestScheduler() else AndroidSchedulers.mainThread())
        .subscribe({
            action()
        }, {
            "ERROR: ${it.message}"
        })

/**
 * Shifts epoch millis by the default zone's offset at that instant, daylight saving included, so a
 * UTC+2 zone adds 7,200,000 ms. The result is a wall-clock value, not a UTC instant.
 */
fun getLocalTime(): Long {
    val calendar = Calendar.getInstance()
    val tz = TimeZone.getDefault()
    return calendar.timeInMillis + tz.getOffset(calendar.timeInMillis)
}

fun Any.logV(message: String) = Log.v(tag(), message)
fun Any.logD(message: String) = Log.d(tag(), message)
fun Any.logI(message: String) = Log.i(tag(), message)
fun Any.logW(message: String) = Log.w(tag(), message)
fun Any.logE(message : String) = Log.e(tag(), message)

@SuppressLint("LogNotTimber")
fun Any.logger(text: String, type : Int = Log.DEBUG) {
    // Maps android.util.Log priority constants to the matching helper; ASSERT and any unknown
    // value fall back to debug.
    when (type) {
        Log.DEBUG -> logD(text)
        Log.VERBOSE -> logV(text)
        Log.INFO -> logI(text)
        Log.WARN -> logW(text)
        Log.ERROR -> logE(text)
        else -> logD(text)
    }
}

/**
 * API 33 and later use the typed overload. Older versions use the deprecated untyped call with a
 * safe cast, which yields null when the stored value is not a T.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

fun <T> T.serializeToMap(): Map<String, Any> {
    return convert()
}

fun Any.tag() = this.javaClass.simpleName

/**
 * Records the throwable in Crashlytics as a non-fatal report, then also prints its stack trace.
 */
fun Throwable.toCrashlytics() {
    FirebaseCrashlytics.getInstance().recordException(this)
    printStackTrace()
}

/**
 * Works as the inverse of serializeToMap: the map is written to JSON and parsed into T, so its
 * keys must match T's serialized field names.
 */
inline fun <reified T> Map<String?, Any?>.toDataClass(): T {
    val json = gson.toJson(this)
    val type: Type = object : TypeToken<T?>() {}.type
    return gson.fromJson(json, type)
}

fun Double.toPriceDouble() = DecimalFormat(
    "#.00",
    DecimalFormatSymbols(Locale.US)
).format(this).toDouble()

/**
 * Rounds to at most two decimals, so 3.14159 gives 3.14.
 */
fun Double.toShortDouble() = DecimalFormat(
    "#.##",
    DecimalFormatSymbols(Locale.US)
).format(this).toDouble()

/**
 * Uses message first, then localizedMessage, then toString, and tags the entry with the
 * throwable's own class name.
 */
fun Throwable.logE() =
    Log.e(tag(), message ?: localizedMessage ?: toString())
