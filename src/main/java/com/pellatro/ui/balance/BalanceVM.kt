/*
 * Backs the balance top-up screen: it turns credit packages into list entries, tracks the selected
 * one, checks a custom amount and the top-up limit, requests payment methods, handles coupons and
 * builds the header message and stop-button text. The init block starts one coroutine per use-case
 * flow and hands each to a collector built with this view model, so results of calls such as
 * loadCredits, checkOffer or cancelCoupon come back through those flows rather than as return
 * values. Most screen facts are read from the extras Bundle, which must be set before any
 * screen-mode check, because that mode is computed once and then cached. UI state is shared
 * through the state and shared flows declared at the top.
 */
package com.pellatro.ui.balance

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.viewModelScope
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.UserRole
import com.pellatro.domain.BalanceUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.CreditsUseCase
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.domain.TopUpLimitUseCase
import com.pellatro.domain.UseCaseErrorHandler
import com.pellatro.model.MyBalanceRequest
import com.pellatro.model.TopUpLimitRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.balance.CheckOfferRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.model.balance.Credit
import com.pellatro.model.balance.PaymentOptionsRequest
import com.pellatro.model.coupons.DeclineCouponRequest
import com.pellatro.payments.PaymentManager
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Several dependencies are internal so the collector and handler classes, which get this instance,
 * can use them.
 */
@HiltViewModel
class BalanceVM @Inject constructor(
    internal val creditsUseCase: CreditsUseCase,
    private val couponsUseCase: CouponsUseCase,
    private val topUpLimitUseCase: TopUpLimitUseCase,
    private val balanceUseCase: BalanceUseCase,
    internal val sharedPrefManager: SharedPrefManager,
    internal val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    internal val superPropertiesHelper: SuperPropertiesHelper,
    private val resourceProvider: ResourceProvider,
    private val mandatorySignUpHelper: MandatorySignUpHelper,
    internal val useCaseErrorHandler: UseCaseErrorHandler,
    private val paymentsUseCase: PaymentsUseCase,
    val paymentManager: PaymentManager,
) : BaseVM<BalanceVC>() {

    companion object {
        private val CLASS_NAME = BalanceVM::class.java.canonicalName
    }

    val balanceMessageState = MutableStateFlow(value = SpannableString(""))
    val stopButtonTextState = MutableStateFlow(value = "")
    val activeCouponState = MutableStateFlow<Coupon?>(value = null)
    val error = MutableStateFlow<String?>(value = null)
    val contentLoading = MutableStateFlow(value = false)
    val actionLoading = MutableStateFlow(value = false)
    val loading = MutableStateFlow(value = false)
    val couponState = MutableStateFlow<Coupon?>(value = null)
    /**
     * When true, setData bolds the expert name in the message and fills the stop-button text; when
     * false the button text is empty.
     */
    var isFromAddFounds = false
    var isUSCountry = false

    /**
     * Raw packages from the credits flow; buildList maps them to the entries in creditsDHs, using
     * each list index as the entry id.
     */
    var credits: MutableList<Credit> = ArrayList()
    var creditsDHs: MutableList<BaseCreditDH> = ArrayList()

    /**
     * Replay of one gives late subscribers the latest list, and DROP_OLDEST lets emit return
     * without suspending even when a subscriber is slow.
     */
    var creditsDHsListState = MutableSharedFlow<List<BaseCreditDH>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    var selectedCreditState = MutableStateFlow<BaseCreditDH?>(value = null)
    /**
     * All extras-based getters below read this Bundle on every call, except the screen mode, which
     * is fixed at its first read.
     */
    var extras = Bundle()

    var purchaseScreen = ""

    /**
     * A missing key or a value of another type falls back to DEFAULT; replacing extras later does
     * not change the cached mode.
     */
    private val screenModeLazy = lazy {
        (extras.getSerializable("intent.balance_screen_mode") as? BalanceScreenMode) ?: BalanceScreenMode.DEFAULT
    }
    private val isDefaultModeLazy = lazy { screenMode == BalanceScreenMode.DEFAULT }
    private val isStartChatModeLazy = lazy { screenMode == BalanceScreenMode.START_CHAT_OR_CALL }
    private val isKeepConversationModeLazy = lazy { screenMode == BalanceScreenMode.KEEP_CONVERSATION }
    private val isFromPush: Boolean
        get() = extras.getBoolean("com.pellatro.extras.EXTRA_FROM_PUSH")
    private val isDefaultMode: Boolean
        get() = isDefaultModeLazy.value
    private val isStartChatMode: Boolean
        get() = isStartChatModeLazy.value
    private val isKeepConversationMode: Boolean
        get() = isKeepConversationModeLazy.value
    private val screenMode: BalanceScreenMode
        get() = screenModeLazy.value


    /**
     * Each observer runs in its own coroutine, some on IO and some on Main, so the order of these
     * calls does not set the order in which collection starts.
     */
    init {
        observeCredits()
        observeValidation()
        observeTopUpLimit()
        observePaymentMethods()
        observeBalance()
        observeDeclineCoupon()
        observeCoupons()
    }

    private fun observeCoupons() = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.couponsFlow.collect(CouponStateCollector(this@BalanceVM))
    }

    private fun observeBalance() = viewModelScope.launch(Dispatchers.IO) {
        balanceUseCase.getBalanceFlow.collect(BalanceStateCollector(this@BalanceVM))
    }

    private fun observeValidation() = viewModelScope.launch(Dispatchers.IO) {
        creditsUseCase.validationFlow.collect(CheckOfferCollector(this@BalanceVM))
    }

    /**
     * Replaces the first custom entry with a copy carrying the check result and publishes the list
     * again; if no custom entry exists, nothing happens. A null amount keeps the old one: with
     * amount null and an entry amount of 25, both amount and payableAmount stay 25. The selection
     * flow is updated only when that entry is the selected one, so a non-selected custom entry
     * never takes over the selection.
     */
    internal suspend fun applyCheckOffer(result: CheckOfferResponse) {
        findCreditCustomDH()?.let { customCredit ->
            val updatedCreditCustomDH = customCredit.copy(
                amount = result.amount ?: customCredit.amount,
                fullValue = result.realAmount ?: customCredit.amount,
                payableAmount = result.amount ?: customCredit.amount,
                minutes = result.minutes,
                showBonus = !result.bonus.isNullOrEmpty(),
                bonusLabel = result.bonus,
                isError = !result.isValid,
                errorText = result.errorMessage,
            )
            creditsDHs[creditsDHs.indexOf(customCredit)] = updatedCreditCustomDH
            creditsDHsListState.emit(creditsDHs)
            if (updatedCreditCustomDH.selected) {
                selectedCreditState.emit(updatedCreditCustomDH)
            }
        }
    }

    /**
     * Only the first custom entry is used; any later ones are ignored by applyCheckOffer and
     * onPriceChanged.
     */
    private fun findCreditCustomDH() = creditsDHs.filterIsInstance<CreditCustomDH>().firstOrNull()

    private fun observeCredits() = viewModelScope.launch(Dispatchers.IO) {
        creditsUseCase.creditsFlow.collect(CreditsFlowCollector(this@BalanceVM))
    }

    private fun observeDeclineCoupon() = viewModelScope.launch(Dispatchers.Main) {
        couponsUseCase.declineCouponFlow.collect(DeclineCouponFlowCollector(this@BalanceVM))
    }

    private fun observePaymentMethods() = viewModelScope.launch(Dispatchers.Main) {
        paymentsUseCase.paymentsMethodsFlow.collect(PaymentMethodsFlowCollector(this@BalanceVM))
    }

    private fun observeTopUpLimit() = viewModelScope.launch(Dispatchers.Main) {
        topUpLimitUseCase.topUpLimitFlow.collect(TopUpLimitFlowCollector(this@BalanceVM))
    }

    /**
     * isCustomPrice decides whether the entry is the editable custom kind or a fixed preset.
     */
    private fun createCreditDH(
        credit: Credit,
        id: Int,
    ) = if (credit.isCustomPrice) {
        createCustomCreditDH(credit = credit, id = id)
    } else {
        createDefaultCreditDH(
            credit = credit,
            id = id
        )
    }

    /**
     * A null bonus becomes 0 with showBonus false; a bonus of 5 shows it, while 0 or a negative
     * bonus hides it.
     */
    private fun createDefaultCreditDH(
        credit: Credit,
        id: Int,
    ) = CreditDefaultDH(
        id = id,
        productId = credit.productId,
        amount = credit.amount,
        payableAmount = credit.payableAmount,
        fullValue = credit.realAmount,
        minutes = credit.minutes,
        isMostPopular = credit.bestSeller,
        isBestPrice = credit.bestValue,
        isPrevious = credit.previousPick,
        bonus = credit.bonus ?: 0f,
        showBonus = credit.bonus != null && credit.bonus > 0f,
    )

    /**
     * Bonus handling matches presets; custom entries carry bonusLabel instead of the popularity
     * and previous-pick flags.
     */
    private fun createCustomCreditDH(
        credit: Credit,
        id: Int,
    ) = CreditCustomDH(
        id = id,
        productId = credit.productId,
        amount = credit.amount,
        payableAmount = credit.payableAmount,
        fullValue = credit.realAmount,
        minutes = credit.minutes,
        bonus = credit.bonus ?: 0f,
        showBonus = credit.bonus != null && credit.bonus > 0f,
        bonusLabel = credit.bonusLabel,
    )

    /**
     * Returns quietly when nothing is selected. It sets analytics fields first, for example
     * payableAmount 20 plus bonus 5 gives credit 25.0, and throws if the screen mode matches none
     * of the three known modes. It then sets the sign-up helper to return to this screen and
     * starts the payment-methods request, whose answer arrives on paymentsMethodsFlow.
     */
    internal fun purchaseSelectedCredit(position: Int) {
        val selectedCredit = selectedCreditState.value ?: return
        // payableAmount 19.99 becomes 1999 in the request.
        val paymentMethodsRequest = createPaymentMethodsRequest(selectedCredit)
        purchaseAnalyticsHelper.purchaseScreen = purchaseScreen
        purchaseAnalyticsHelper.clickSource = clickSource()
        purchaseAnalyticsHelper.credit = (selectedCredit.payableAmount + selectedCredit.bonus).toDouble()
        purchaseAnalyticsHelper.type = when {
            isDefaultMode -> "general"
            isStartChatMode -> "start-chat"
            isKeepConversationMode -> "mid-chat"
            else -> throw RuntimeException("Screen mode not set")
        }
        purchaseAnalyticsHelper.priceType = if (selectedCredit is CreditCustomDH) "custom" else "preset"
        purchaseAnalyticsHelper.minutes = selectedCredit.minutes
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.PAYMENTS_METHODS
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.BALANCE
        requestPaymentMethods(paymentMethodsRequest)
    }

    // Amount is sent in cents
    private fun createPaymentMethodsRequest(credit: BaseCreditDH) = PaymentMethodsRequest(
        credit.payableAmount.times(100f),
        "USD",
    )

    /**
     * Does nothing when no coupon is held; the outcome arrives on declineCouponFlow.
     */
    fun cancelCoupon() = viewModelScope.launch(Dispatchers.IO) {
        couponState.value?.let { coupon ->
            couponsUseCase.declineCoupon(
                DeclineCouponRequest(
                    couponId = coupon.id
                )
            )
        }
    }

    /**
     * The result is delivered through getBalanceFlow to BalanceStateCollector, not returned here.
     */
    fun getBalance() = viewModelScope.launch(Dispatchers.IO) {
        balanceUseCase.getBalance(MyBalanceRequest())
    }

    /**
     * Outside a start-call or start-chat flow the first match wins: the chat pause text with the
     * expert name, then the after-call text, then the extra message, else an empty string. In a
     * start flow, the push flag picks the top-up text over the session-start text, both formatted
     * with the expert name, which is empty when its key is missing.
     */
    val message: String
        get() {
            val expertName = expertName
            return if (!isStartCall && !isStartChat) {
                when {
                    isFromChat -> String.format(sessionPauseMessage, expertName)
                    isAfterCall -> getString(R.string.msg_balance_call)
                    hasExtraMessage() -> extraMessage
                    else -> ""
                }
            } else {
                String.format(if (isFromPush) topUpMessage else sessionStartMessage, expertName)
            }
        }
    private val sessionPauseMessage: String
        get() = getString(R.string.message_balance_session_pause)
    private val sessionStartMessage: String
        get() = getString(R.string.message_balance_session_start)
    private val topUpMessage: String
        get() = getString(R.string.message_balance_top_up)
    private val extraMessage: String
        get() = extras.getString("extras.add.balance.EXTRA_MESSAGE", "")

    /**
     * Audio only when the start-call flag is set; every other case, including start chat, is text.
     */
    internal val chatType: ChatType
        get() = if (extras.getBoolean("intent_start_call")) ChatType.AUDIO else ChatType.TEXT
    private val expertName: String
        get() = extras.getString("expert.name", "")
    val isAfterCall: Boolean
        get() = extras.getBoolean("com.pellatro.extras.EXTRA_AFTER_CALL")
    val isStartCall: Boolean
        get() = extras.getBoolean("intent_start_call")
    val isStartChat: Boolean
        get() = extras.getBoolean("intent_start_chat")
    /**
     * Checks only that the key exists, so a stored false still counts as true.
     */
    val isFromRandomCalls: Boolean
        get() = extras.get("intent.from.random.calls") != null
    val isFromChat: Boolean
        get() = extras.getBoolean("intent.from.chat")
    /**
     * 0 when no expert id was passed; loadCredits sends it as advisorId unchanged.
     */
    val extraExpertId: Long
        get() = extras.getLong("expert_id", 0L)
    fun clickSource(): String = extras.getString("extras.add.balance.EXTRA_CLICK_SOURCE", "")
    /**
     * Uses the call word after a call or when starting one, lowercased in the default locale and
     * inserted into the stop_chat template.
     */
    val stopCallChatText: String
        get() = getStopChatText(if (isAfterCall || isStartCall) R.string.call else R.string.chat)

    val messagePurchaseErrorString: String
        get() = getString(R.string.msg_purchase_error)

    private val allPricesInUsd: String
        get() = getString(R.string.text_all_prices_in_usd)

    private fun getString(resId: Int) = resourceProvider.getString(resId)
    private fun getLowerCaseString(resId: Int) = resourceProvider.getString(resId).lowercase(Locale.getDefault())

    private fun getStopChatText(resId: Int) = resourceProvider.getString(
        R.string.stop_chat,
        getLowerCaseString(resId)
    )

    /**
     * Unlike extraMessage this reads without a default, so a missing key and an empty string both
     * yield false.
     */
    private fun hasExtraMessage() = !extras.getString("extras.add.balance.EXTRA_MESSAGE").isNullOrEmpty()
    private fun requestPaymentMethods(
        request: PaymentMethodsRequest
    ) = viewModelScope.launch(Dispatchers.IO) {
        paymentsUseCase.paymentMethods(
            request = request,
        )
    }

    /**
     * A missing chat id reads as 0; the packages arrive later on creditsFlow.
     */
    fun loadCredits() = viewModelScope.launch(Dispatchers.IO) {
        creditsUseCase.getCredits(
            request = PaymentOptionsRequest(
                sessionId = extras.getLong("intent.chat.id"),
                type = chatType.text(),
                advisorId = extraExpertId
            )
        )
    }

    /**
     * Rebuilds every entry from credits, so edits held only in creditsDHs, such as a checked
     * custom amount, are replaced. The selection flow is updated only if some new entry is
     * selected; otherwise it keeps its previous value.
     */
    internal fun updateCreditsState() = viewModelScope.launch(Dispatchers.IO) {
        creditsDHs = buildList()
        creditsDHsListState.emit(creditsDHs)
        creditsDHs.find { it.selected }?.let { selectedCreditState.emit(it) }
    }

    /**
     * Ids equal list positions: the third package gets id 2.
     */
    private fun buildList(): MutableList<BaseCreditDH> = credits.mapIndexedTo(ArrayList()) { index, credit ->
        createCreditDH(
            credit = credit,
            id = index
        )
    }

    /**
     * Appends a space and the all-prices note, then bolds the first occurrence of the highlight.
     * For "pay xyz" with highlight "xyz" the span covers indexes 4 to 7; if the text is not found,
     * no span is added.
     */
    private fun buildMessageSpannable(message: String, textToHighlight: String): Spannable = "$message $allPricesInUsd".let {
        if (textToHighlight.isEmpty()) {
            SpannableString(it)
        } else {
            SpannableString(it).apply {
                val start = it.indexOf(textToHighlight)
                if (start >= 0) setSpan(StyleSpan(Typeface.BOLD), start, textToHighlight.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * While the custom entry shows an error, only a price of 0 triggers a new check; otherwise
     * every change is checked. Nothing happens when there is no custom entry.
     */
    fun onPriceChanged(priceValue: Float) = viewModelScope.launch(Dispatchers.IO) {
        findCreditCustomDH()?.let { creditCustomDH ->
            if (creditCustomDH.isError) {
                if (priceValue == 0f) {
                    checkOffer(priceValue)
                }
            } else {
                checkOffer(priceValue)
            }
        }
    }

    /**
     * Starts a separate coroutine, so the caller does not wait for the validation; its response
     * comes back on validationFlow.
     */
    private fun checkOffer(priceValue: Float) = viewModelScope.launch(Dispatchers.IO) {
        PriceChangeValidator(priceValue, this@BalanceVM)()
    }

    fun getCoupons(expertId: Long?) = viewModelScope.launch(Dispatchers.IO) {
        // Users whose stored role is expert never request coupons; a null expert id is sent as 0.
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return@launch
        couponsUseCase.getCoupons(
            request = UserCouponsRequest().apply {
                advisorId = expertId ?: 0L
            }
        )
    }

    fun onCreditClicked(
        item: BaseCreditDH,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // ItemClickHandler marks only the entry with item's id as selected (entries are copied),
        // emits the list and then the selection; the top-up check runs last so that it reads the
        // new selection.
        ItemClickHandler(item, this@BalanceVM)()
        // Runs as its own coroutine after the click handler has returned.
        checkTopUpLimit()
    }

    /**
     * Skips the request when nothing is selected, when a custom entry is in error, or when amount
     * or payableAmount is 0, so a 0-dollar custom value never reaches the limit check.
     */
    fun checkTopUpLimit() = viewModelScope.launch(Dispatchers.IO) {
        val currentAmount = selectedCreditState.value ?: return@launch
        if (currentAmount is CreditCustomDH && currentAmount.isError) return@launch
        if (currentAmount.amount == 0f || currentAmount.payableAmount == 0f) return@launch
        topUpLimitUseCase.checkTopUpLimit(
            request = TopUpLimitRequest(
                amount = currentAmount.payableAmount,
                currencyId = 1,
            )
        )
    }

    /**
     * The cast holds because buildMessageSpannable always returns a SpannableString.
     */
    fun setData() = viewModelScope.launch(Dispatchers.IO) {
        balanceMessageState.emit(
            buildMessageSpannable(
                message = message,
                textToHighlight = if (isFromAddFounds) expertName else ""
            ) as SpannableString
        )
        stopButtonTextState.emit(if (isFromAddFounds) stopCallChatText else "")
    }

    /**
     * Does nothing unless the check passed, and only the first matching flag acts: start call
     * sends the event and closes the screen, start chat only sends the event, and chat or random
     * calls close with an OK result. With no view callback attached, every branch is a no-op.
     */
    fun handleUseCases(usCheckPassed: Boolean) {
        if (usCheckPassed) {
            when {
                isStartCall -> {
                    viewCallback?.sendEvent("intent_start_call")
                    viewCallback?.closeAddFoundsActivity()
                }
                isStartChat -> viewCallback?.sendEvent("intent_start_chat")
                isFromChat -> viewCallback?.closeScreenWithOkResult()
                isFromRandomCalls -> {
                    viewCallback?.closeScreenWithOkResult()
                }
            }
        }
    }
}
