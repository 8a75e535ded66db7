/*
 * Builds a balance view model whose use cases are dynamic proxies backed by one UseCaseRecorder,
 * so a test drives it by emitting into named flows and checks its requests by polling a queue.
 * Each proxied getter ending in Flow returns a shared flow keyed by property name, the same flow
 * that emit writes to. Every other interface call is queued as its method name paired with its
 * first argument. poll, next, none and waitUntil idle the Robolectric main looper while they wait,
 * so view-model coroutines dispatched there get to run. offer emits a credits answer, then blocks
 * until the screen lists that many entries.
 */
package com.pellatro.ui.balance

import android.os.Looper
import com.base.UiStates
import com.pellatro.domain.UseCaseErrorHandler
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.Credit
import com.pellatro.model.balance.PaymentOptionsResponse
import com.pellatro.network.retrofit.RestService
import com.pellatro.payments.PaymentManager
import com.pellatro.presentation.authorization.AutoLoginHelper
import com.pellatro.testing.unconstructed
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.ResourceProvider
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Fakes of the use cases behind the balance screen: each request is recorded by method name, each
 * xFlow property is a flow the test emits results on.
 */
class UseCaseRecorder {
    /**
     * Unbounded and thread-safe, so proxy calls from any thread can be added while poll drains it.
     * The second element is null when the method has no arguments.
     */
    private val calls = LinkedBlockingQueue<Pair<String, Any?>>()
    /**
     * Created lazily by whichever comes first, emit or the proxied getter, so a test may emit
     * before the view model subscribes.
     */
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()

    fun emit(flow: String, value: Any) {
        // Replay 1 keeps the latest value for a collector that subscribes after the test emits,
        // for example a view model collecting on the main looper.
        flows.getOrPut(flow) { MutableSharedFlow(replay = 1, extraBufferCapacity = 16) }.tryEmit(value)
    }

    inline fun <reified T> fake(): T = fake(T::class.java)

    /**
     * hashCode, equals and toString are answered here so the proxy behaves in maps and messages.
     * Any other call is recorded and returns Unit, which suits methods that return nothing,
     * suspend ones included.
     */
    fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        val name = method.name
        when {
            name == "hashCode" -> System.identityHashCode(proxy)
            name == "equals" -> proxy === args?.firstOrNull()
            // getCreditsFlow becomes the key creditsFlow: strip get and lowercase the first
            // letter, matching the names tests pass to emit.
            name.startsWith("get") && name.endsWith("Flow") -> flows.getOrPut(name.removePrefix("get").replaceFirstChar { it.lowercase() }) {
                MutableSharedFlow(replay = 1, extraBufferCapacity = 16)
            }
            name == "toString" -> type.simpleName
            else -> calls.add(name to args?.firstOrNull()).let { Unit }
        }
    })

    /** The argument of the next [name] call within [ms] (coroutines on the main thread run meanwhile), else null. */
    fun poll(name: String, ms: Long): Pair<String, Any?>? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Idling runs the pending main-looper work, letting launched coroutines reach their
            // use-case calls before the queue is checked.
            shadowOf(Looper.getMainLooper()).idle()
            // A call with another name is taken off the queue and dropped, so a later poll for
            // that name will not find it.
            calls.poll(20, TimeUnit.MILLISECONDS)?.let { if (it.first == name) return it }
        }
        return null
    }

    /**
     * fail throws, so the null from let is never used; a request that never arrives fails the test
     * after 3 s.
     */
    fun next(name: String): Any? = (poll(name, 3000) ?: fail("no $name request").let { null })?.second

    /**
     * Half a second without a matching call counts as none. Calls of other names made in that time
     * are consumed.
     */
    fun none(name: String): Boolean = poll(name, 500) == null
}

/**
 * Checks the condition about every 20 ms, idling the main looper in between, and fails once 3 s
 * have passed.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 3000
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A balance view model on the recorder's use cases and the app's real helpers. */
fun balanceVM(rec: UseCaseRecorder): BalanceVM {
    val app = RuntimeEnvironment.getApplication()
    val prefs = SharedPrefManager(app)
    val rest = rec.fake<RestService>()
    val supers = SuperPropertiesHelper(app, prefs, rest)
    // no analytics SDK in unit tests; these rules send no analytics
    val analytics = unconstructed<AnalyticsV2>()
    val purchases = PurchaseAnalyticsHelper(analytics, prefs)
    val signUp = MandatorySignUpHelper(app, prefs)
    // Each rec.fake() takes its interface from the BalanceVM parameter it fills, so every use case
    // shares one call queue and one set of flows.
    return BalanceVM(
        rec.fake(), rec.fake(), rec.fake(), rec.fake(), prefs, purchases, supers, ResourceProvider(app), signUp,
        UseCaseErrorHandler(app, analytics, prefs, AutoLoginHelper(app, prefs, rest, supers), signUp), rec.fake(), PaymentManager(purchases)
    )
}

/**
 * amount fills all three Float fields, the remaining slots get null, false or a fixed 30, and
 * custom comes last. So credit("p10", 10f) has 10 everywhere.
 */
fun credit(id: String, amount: Float, custom: Boolean = false) =
    Credit(id, amount, amount, amount, null, null, false, false, false, false, 30, custom)

/** The server offers these credits (payment-offers) and the screen lists them. */
fun UseCaseRecorder.offer(vm: BalanceVM, vararg credits: Credit) {
    // The emitted success wraps the credits in a PaymentOptionsResponse. For a price credit plus a
    // custom entry, the wait ends when creditsDHs holds two rows.
    emit("creditsFlow", UiStates.Success(BaseResponse<PaymentOptionsResponse>().apply { result = PaymentOptionsResponse(null, credits.toList()) }))
    waitUntil { vm.creditsDHs.size == credits.size }
}
