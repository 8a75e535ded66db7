package com.pellatro.payments.launcher

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.util.PaymentMethodTypes
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.google.gson.Gson
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.lifecycle.ZLog
import com.pellatro.model.adyen_payment.payment_methods.Methods
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethod
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.payments.PaymentManager
import com.pellatro.payments.toZAmount
import com.pellatro.services.ZodiacDropInService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * PaymentFlowLauncher is helper class for working with payment via AdyenCheckout & DropIn.
 * Initialize collectors and prepare parameters for API request.
 *
 * @param caller - used for getting context/lifecycleScope
 * @param paymentStateManager - receives drop-in results and is notified when a payment is initialized
 * @param paymentUserCase - used for getting methods & collecting response from API
 */
abstract class PaymentFlowLauncher(
    private val caller: ActivityResultCaller,
    private val paymentStateManager: PaymentManager,
    private val paymentUserCase: PaymentsUseCase
) {

    /**
     * Registered while the launcher is built, because AndroidX only allows registering result
     * launchers before the caller is started; drop-in results are delivered to
     * paymentStateManager.
     */
    private val paymentResultLauncher = DropIn.registerForDropInResult(caller, paymentStateManager)

    private var paymentMethodsCollectionJob: Job? = null

    /**
     * Used for getting context from [Activity] or [Fragment].
     */
    private fun resolveContext(): Context {
        // Only FragmentActivity and Fragment are accepted; any other caller throws, and a detached
        // Fragment throws from requireContext.
        return when (caller) {
            is FragmentActivity -> caller
            is Fragment -> caller.requireContext()
            else -> throw IllegalStateException("Wrong constructor injecting into PaymentFlowLauncher")
        }
    }

    /**
     * Used for getting lifecycle scope from [Activity] or [Fragment].
     * With that we can use coroutines for launch some jobs. (e.g. payment, ...)
     */
    private fun resolveLifecycleScope(): CoroutineScope {
        // Jobs in this scope are cancelled when the caller is destroyed; for a Fragment this is
        // the fragment's own lifecycle, not its view's.
        return when (caller) {
            is FragmentActivity -> (caller as LifecycleOwner).lifecycleScope
            is Fragment -> (caller as LifecycleOwner).lifecycleScope
            else -> throw IllegalStateException("Wrong constructor injecting into PaymentFlowLauncher")
        }
    }

    /**
     * Launch a listening of payment methods response. Payment methods contains all available payment options.
     *
     * After call [startPaymentWithMethods] - Start collecting payments methods
     *
     * @param productToOpenAfterComplete - pair of String (product name) and Long (product id).
     */
    private fun launchPaymentMethodsCollection(productToOpenAfterComplete: Pair<String, Long>?): Job {
        // Each call launches a separate collector that runs until the caller's lifecycle ends or the
        // next payment start cancels it, and
        // every Success it sees starts a payment.
        return resolveLifecycleScope().launch {
            paymentUserCase.paymentsMethodsFlow
                .collect(PaymentStatesCollector(this@PaymentFlowLauncher, productToOpenAfterComplete))
        }
    }

    /**
     * When method [startPaymentWithMethods] received successful response - we can start building and
     * implementing proper settings for Adyen SDK.
     * Also,
     * - hide store payment field,
     * - changing environment of SDK from test to live
     * - holder name required,
     * - etc...
     *
     * @param paymentMethodsResponse - basic response with clientKey/environment fields
     * @param amount - amount for payment, e.g. 10$
     */
    private fun createDropInConfiguration(
        paymentMethodsResponse: PaymentMethodsResponse,
        amount: Amount
    ): DropInConfiguration {

        val clientKey = paymentMethodsResponse.config?.clientKey ?: ""
        // "test" in any letter case selects TEST, any other value selects LIVE, and a missing
        // config or environment falls back to TEST.
        val environment = paymentMethodsResponse.config?.environment
            ?.let { env -> if (env.equals("test", ignoreCase = true)) Environment.TEST else Environment.LIVE } ?: Environment.TEST

        val cardConfiguration = CardConfiguration.Builder(resolveContext(), clientKey)
            .setShowStorePaymentField(false)
            .setEnvironment(environment)
            .setHolderNameRequired(true)
            .setHideCvcStoredCard(true)
            .build()

        val googlePayConfiguration = GooglePayConfiguration.Builder(resolveContext(), clientKey)
            .setEnvironment(environment)
            .build()

        // Live payments use the device locale; test payments always show the US locale.
        return DropInConfiguration.Builder(resolveContext(), ZodiacDropInService::class.java, clientKey)
            .setShopperLocale(if (environment == Environment.LIVE) Locale.getDefault() else Locale.US)
            .setAmount(amount)
            .setEnvironment(environment)
            .addCardConfiguration(cardConfiguration)
            .addGooglePayConfiguration(googlePayConfiguration)
            .build()

    }

    /**
     * When we received methods payments - our API returns methods in [Methods] class which has [Methods.external] field
     * which contains the list of payment methods.
     *
     * So, we must convert it (through JSON) to sdk's [PaymentMethodsApiResponse],
     * keeping only stored payment methods of supported types.
     */
    private fun deserializePaymentMethods(methods: Methods): PaymentMethodsApiResponse? {

        return methods.external?.let {
            // Gson turns the server model into JSON so Adyen's own serializer can parse it into
            // the SDK type.
            val json = JSONObject(Gson().toJson(it))
            val methodsApi = PaymentMethodsApiResponse.SERIALIZER.deserialize(json) as PaymentMethodsApiResponse
            val newStored = ArrayList<StoredPaymentMethod>()
            // Stored methods whose type the SDK does not list as supported are dropped; a null
            // stored list becomes an empty one.
            methodsApi.storedPaymentMethods?.forEach { stored ->
                if (stored.type in PaymentMethodTypes.SUPPORTED_PAYMENT_METHODS) {
                    newStored.add(stored)
                }
            }
            methodsApi.storedPaymentMethods = newStored

            return@let methodsApi
        }

    }

    /**
     * Method helps us collecting payment methods from [Methods].
     * So, as you can see we parse only [Methods.external] field because after this parsing we receive
     * [PaymentMethodsApiResponse] response from method [deserializePaymentMethods].
     * So.. if we want make samsung pay (or other wallets) available - we must collect information
     * about it from [Methods.native] (in this case) field.
     *
     * Results stores in [Methods.external.paymentMethods] field.
     */
    private fun collectMethods(paymentMethodsResponse: PaymentMethodsResponse): Methods? {

        // A response without methods gives null, and startPayment then stops before notifying the
        // payment manager.
        return paymentMethodsResponse.methods?.let {

            // add native methods to external methods
            val samsungPay = ArrayList<PaymentMethod>()
            // Each native entry becomes a "samsungpay" method carrying its name and no brands or
            // details.
            it.native?.forEach { element ->
                samsungPay.add(
                    PaymentMethod(
                        emptyList(),
                        emptyList(),
                        element.name,
                        null,
                        "samsungpay"
                    )
                )
            }

            // Appends to the response's own list in place; if external or its paymentMethods is
            // null, the native entries are discarded.
            (it.external?.paymentMethods as? MutableList<PaymentMethod>)?.addAll(samsungPay)

            return@let it
        }

    }

    /**
     * Method helps us open a new activity (or fragment) with payment. If we receive success, error or
     * canceled event - our listener returns callback.
     *
     * Required args (in payment methods response):
     *
     * [Amount] - we must send this parameter because SDK use it as part of payment method!
     *
     * [PaymentMethodsResponse] - response from our API with payment methods inside.
     * PaymentMethodsResponse contains special params needed for SDK to work properly and display methods.
     *
     * @param amount - amount for user to charge.
     * @param response  - response from our API with methods.
     * @param productToOpenAfterComplete - optional parameter contains information about
     * product user has selected before payment
     * (this logic exists because you can start payment not only from products list,
     * but also from chat messages
     * window and after completing we want to return user back to chat...)
     */
    fun startPayment(amount: Amount, response: PaymentMethodsResponse, productToOpenAfterComplete: Pair<String, Long>? = null) {
        ZLog.log("Payment", "$this | Trying to initialize adyen payment. (amount=${amount.value} ${amount.currency})")

        val methodPayments = collectMethods(response) ?: return

        ZLog.log("Payment", "$this | Added native payment methods")

        // Collect data about user's choose product.
        paymentStateManager.onPaymentInit(amount.toZAmount(), productToOpenAfterComplete)
        // onPaymentInit has already run, so the manager is notified even when deserialization
        // fails and no payment screen opens.
        val deserializedPaymentMethods = deserializePaymentMethods(methodPayments) ?: return run {
            ZLog.log("Payment", "$this | Could not deserialize PaymentMethodsApiResponse from server response")
        }

        val dropInConfig = createDropInConfiguration(response, amount)

        // FINALLY, show payment screen with methods.
        ZLog.log("Payment", "$this | Starting Adyen payment flow in $caller")

        // No other caller type reaches this point, because createDropInConfiguration already threw
        // in resolveContext.
        when (caller) {
            is FragmentActivity ->
                DropIn.startPayment(
                    caller as FragmentActivity,
                    paymentResultLauncher,
                    deserializedPaymentMethods,
                    dropInConfig,
                    null
                )
            is Fragment ->
                DropIn.startPayment(
                    caller,
                    paymentResultLauncher,
                    deserializedPaymentMethods,
                    dropInConfig,
                    null
                )
        }
    }

    /**
     * Ah.. Payment methods starter.
     * - Launch payment methods collector from our API,
     * - Sends request with payment methods to our API with amount in cents, e.g. 10 dollars are sent in cents, 1000.
     *      (1000 / 100) = 10.
     *
     * @param amount - amount for user to charge.
     * @param productToOpenAfterComplete - optional parameter contains information about
     *      product user has selected before payment
     *      (this logic exists because you can start payment not only from products list,
     *      but also from chat messages
     *      window and after completing we want to return user back to chat...).
     *      Should be correct part with [amount], means how much 1 product/coin is...
     */
    fun startPaymentWithMethods(amount: Amount, productToOpenAfterComplete: Pair<String, Long>? = null) {
        // Handle collector of responses, e.g. isSuccess/isException/...
        paymentMethodsCollectionJob?.cancel()
        paymentMethodsCollectionJob = launchPaymentMethodsCollection(productToOpenAfterComplete)

        // Send request for getting raw response about payment methods.
        // We send amount in CENTS, so we multiply by 100.
        resolveLifecycleScope().launch(Dispatchers.IO) {
            // amount.value is multiplied as a Float, so 10 becomes 1000.0 in the request.
            val request = PaymentMethodsRequest((amount.value * 100f), amount.currency)
            paymentUserCase.paymentMethods(request)
        }
    }

    /**
     * Unregisters the launcher obtained from [DropIn.registerForDropInResult].
     */
    fun unsubscribe() {
        // Once unregistered, the launcher cannot be launched again; AndroidX throws
        // IllegalStateException if it is.
        paymentResultLauncher.unregister()
    }

}
