/*
 * Shows a coupon popup built entirely from its arguments, with one button that does what
 * CouponPopupVM.popupAction picks. For a payable top-up it asks the view model for the card
 * payment method and attaches the Adyen card form when that arrives. A click sends the card data,
 * and any redirect or 3DS2 step the payment answer demands is run, with its result sent back.
 * After a successful payment the button becomes a plain close. Three view model flows drive the
 * loader, messages and form, and they are collected only while the dialog is started.
 */
package com.pellatro.ui.coupon.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.base.BaseActionComponent
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.ui.balance.AddFoundsActivity
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.coupon.popup.CouponPopupVM.PopupAction
import com.pellatro.ui.coupon.popup.states.CardAction
import com.pellatro.ui.coupon.popup.states.CardEvent
import com.pellatro.ui.coupon.popup.states.CardViewState
import com.pellatro.ui.coupon.popup.states.PaymentDetailsEvent
import com.pellatro.views.CouponView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * Bottom sheet with the popup the server answered a coupon apply with: title, offer text, the
 * coupon and one button (see CouponPopupVM.popupAction for what it does).
 */
@AndroidEntryPoint
class CouponPopupBottomSheetDialog : Hilt_CouponPopupBottomSheetDialog() {

    /**
     * Filled by the generated injector; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: CouponPopupVM

    /**
     * Set once in attachCard; while it is set, later ShowComponent states are ignored.
     */
    private var cardComponent: CardComponent? = null
    /**
     * The latest state the card form reported. On click, its data is sent only if the form is
     * valid; otherwise null goes to pay.
     */
    private var cardState: CardComponentState? = null

    /**
     * Read from the arguments on every access. requireArguments throws if the dialog was not
     * created through newInstance.
     */
    private val coupon: Coupon get() = requireArguments().getSerializable(ARG_COUPON) as Coupon
    private val extras: Bundle? get() = requireArguments().getBundle(ARG_EXTRAS)
    private val screen: String? get() = requireArguments().getString(ARG_SCREEN)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_coupon_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tvTitle).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.tvText).text = args.getString(ARG_TEXT)
        view.findViewById<CouponView>(R.id.couponView).apply {
            setClickSource(screen)
            disableClick()
            showCoupon(coupon)
        }
        // Chosen once. The listener keeps using it until a successful payment replaces the
        // listener in onPaymentResult.
        val action = viewModel.popupAction(coupon, extras)
        val button = view.findViewById<Button>(R.id.btnAction)
        val amount = viewModel.topUpAmount(coupon)
        // A non-empty button text from the arguments wins. Otherwise a coupon with a top-up amount
        // gets the top-up label formatted with that amount, and one without gets the continue
        // label.
        button.text = args.getString(ARG_BUTTON_TEXT)?.takeIf { it.isNotEmpty() }
            ?: if (amount != null) getString(R.string.coupon_popup_top_up, amount) else getString(R.string.coupon_popup_continue)
        button.setOnClickListener { onButtonClicked(action) }
        if (action == PopupAction.PAY_BY_CARD && amount != null) {
            // A Bundle long cannot hold null, so NO_PRODUCT stands for no product and is turned
            // back into null here.
            val productId = args.getLong(ARG_PRODUCT_ID, NO_PRODUCT).takeIf { it != NO_PRODUCT }
            viewModel.loadCardPayment(amount, args.getInt(ARG_COUPON_ID), productId)
            // Observers start only in this case, so the other actions never show the loader, card
            // form or payment messages.
            observePayment()
        }
    }

    private fun onButtonClicked(action: PopupAction) {
        when (action) {
            PopupAction.START_CHAT -> {
                // Passes the stored session extras on and closes the popup.
                ProgressDialogActivity.start(requireContext(), screen, screen, extras)
                dismiss()
            }
            // Only a valid form's data is converted. An invalid or not yet attached form sends
            // null, which the view model answers with CardEvent.Invalid to highlight the errors.
            PopupAction.PAY_BY_CARD -> viewModel.pay(cardState?.takeIf { it.isValid }?.data?.let(::toMap))
            PopupAction.OPEN_BALANCE -> {
                // The cast fixes the type of the null, choosing which newIntent overload is
                // called.
                startActivity(AddFoundsActivity.newIntent(requireContext(), null as String?, screen, screen))
                dismiss()
            }
            PopupAction.CLOSE -> dismiss()
        }
    }

    private fun observePayment() {
        // The coroutine is suspended while the dialog is below STARTED. cardViewState is a
        // StateFlow, so only its latest state is rendered when collection resumes.
        lifecycleScope.launchWhenStarted { viewModel.cardViewState.collect(::renderCard) }
        lifecycleScope.launchWhenStarted {
            // Every card event sets the loader, so any event after Loading hides the spinner
            // again.
            viewModel.cardEvent.collect { event ->
                showLoader(event == CardEvent.Loading)
                when (event) {
                    CardEvent.Invalid -> requireView().findViewById<CardView>(R.id.cardView).highlightValidationErrors()
                    is CardEvent.PaymentResult -> onPaymentResult(event.successMessage, event.errorMessage)
                    is CardEvent.AdditionalAction -> handleAction(event.action)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Answers to a 3DS or redirect step. A success goes through onPaymentResult like a
            // direct payment. An error only shows its message and keeps the pay button.
            viewModel.paymentDetailsEvent.collect { event ->
                showLoader(event == PaymentDetailsEvent.Loading)
                when (event) {
                    is PaymentDetailsEvent.SuccessResult -> onPaymentResult(event.successMessage, null)
                    is PaymentDetailsEvent.Error -> showMessage(event.errorMessage)
                    else -> Unit
                }
            }
        }
    }

    /**
     * The loader follows the state, so it is hidden once the form or an error is shown.
     */
    private fun renderCard(state: CardViewState) {
        showLoader(state == CardViewState.Loading)
        when (state) {
            is CardViewState.ShowComponent -> attachCard(state.paymentMethod)
            is CardViewState.Error -> showMessage(state.error)
            else -> Unit
        }
    }

    private fun attachCard(paymentMethod: PaymentMethod) {
        // Keeps a second component from being created when ShowComponent is emitted again.
        if (cardComponent != null) return
        // A missing key becomes an empty string. onPaymentMethods emits ShowComponent only with a
        // non-empty key.
        val configuration = CardConfiguration.Builder(requireContext(), viewModel.clientKey.orEmpty())
            .setEnvironment(environment())
            .build()
        val component = CardComponent.PROVIDER.get(this, paymentMethod, configuration)
        // Each change to the card input updates cardState, which onButtonClicked reads on click.
        component.observe(viewLifecycleOwner) { cardState = it }
        requireView().findViewById<CardView>(R.id.cardView).apply {
            attach(component, viewLifecycleOwner)
            isVisible = true
        }
        cardComponent = component
    }

    private fun handleAction(action: CardAction) {
        // Both step components use the same client key and environment as the card form.
        val clientKey = viewModel.clientKey.orEmpty()
        when (action) {
            is CardAction.Redirect -> runAction(
                RedirectComponent.PROVIDER.get(this, requireActivity().application,
                    RedirectConfiguration.Builder(requireContext(), clientKey).setEnvironment(environment()).build()),
                action.action
            )
            is CardAction.ThreeDS2 -> runAction(
                Adyen3DS2Component.PROVIDER.get(this, requireActivity().application,
                    Adyen3DS2Configuration.Builder(requireContext(), clientKey).setEnvironment(environment()).build()),
                action.action
            )
            CardAction.Unsupported -> showMessage(getString(R.string.coupon_popup_payment_unsupported))
        }
    }

    /**
     * Sends each step result's details and paymentData to the view model. The answer returns
     * through paymentDetailsEvent.
     */
    private fun runAction(component: BaseActionComponent<*>, action: Action) {
        component.observe(viewLifecycleOwner) { data ->
            viewModel.sendPaymentDetails(data.details?.let(::toMap), data.paymentData)
        }
        component.handleAction(requireActivity(), action)
    }

    /**
     * An error leaves the pay button as it is, so the user can try again. Success shows the
     * server's message or a default one and turns the button into a close.
     */
    private fun onPaymentResult(successMessage: String?, errorMessage: String?) {
        if (errorMessage != null) {
            showMessage(errorMessage)
            return
        }
        showMessage(successMessage ?: getString(R.string.coupon_popup_paid))
        requireView().findViewById<Button>(R.id.btnAction).apply {
            setText(R.string.coupon_popup_continue)
            setOnClickListener { dismiss() }
        }
    }

    private fun environment(): Environment =
        if (viewModel.environment.equals(ENVIRONMENT_LIVE, ignoreCase = true)) Environment.EUROPE else Environment.TEST

    private fun showLoader(show: Boolean) {
        // view is null once the view is destroyed; then nothing happens.
        view?.findViewById<ProgressBar>(R.id.pbLoader)?.isVisible = show
    }

    private fun showMessage(message: String?) {
        view?.findViewById<TextView>(R.id.tvMessage)?.apply {
            text = message
            // A null or empty message hides the text view, so a later call can clear an earlier
            // message.
            isVisible = !message.isNullOrEmpty()
        }
    }

    /**
     * Serialises the component data in Adyen's format and keeps only its paymentMethod object,
     * which pay sends as a map.
     */
    private fun toMap(data: PaymentComponentData<*>): Map<String, Any> =
        toMap(PaymentComponentData.SERIALIZER.serialize(data).getJSONObject(KEY_PAYMENT_METHOD))

    /**
     * Gson reads JSON numbers into an untyped map as Double, so an integer field comes back as,
     * for example, 1.0.
     */
    private fun toMap(json: JSONObject): Map<String, Any> =
        Gson().fromJson(json.toString(), object : TypeToken<Map<String, Any>>() {}.type)

    companion object {
        private const val ARG_SCREEN = "screen"
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"
        private const val ARG_BUTTON_TEXT = "button_text"
        private const val ARG_COUPON = "coupon"
        private const val ARG_EXTRAS = "extras"
        private const val ARG_COUPON_ID = "coupon_id"
        private const val ARG_PRODUCT_ID = "product_id"
        // Written for a missing productId and also returned by getLong when the key is absent, so
        // both read as no product.
        private const val NO_PRODUCT = -1L
        private const val KEY_PAYMENT_METHOD = "paymentMethod"
        private const val ENVIRONMENT_LIVE = "live"

        /**
         * extras are the chat or call extras of ProgressDialogActivity when the coupon was applied
         * on the way to a session; productId names a product the payment is for.
         */
        @JvmOverloads
        fun newInstance(
            screen: String?,
            title: String?,
            text: String?,
            buttonText: String?,
            coupon: Coupon,
            extras: Bundle? = null,
            couponId: Int,
            productId: Long? = null,
        ) = CouponPopupBottomSheetDialog().apply {
            // The dialog's whole content travels in the arguments, so a dialog the system
            // recreates shows the same popup.
            arguments = Bundle().apply {
                putString(ARG_SCREEN, screen)
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, text)
                putString(ARG_BUTTON_TEXT, buttonText)
                // Read back with getSerializable and cast to Coupon by the coupon getter.
                putSerializable(ARG_COUPON, coupon)
                putBundle(ARG_EXTRAS, extras)
                putInt(ARG_COUPON_ID, couponId)
                putLong(ARG_PRODUCT_ID, productId ?: NO_PRODUCT)
            }
        }
    }
}
