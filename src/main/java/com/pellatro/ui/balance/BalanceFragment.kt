/*
 * Runs a balance top-up screen: a horizontal carousel of credit packages, the current balance, a
 * price summary and, outside the default mode, an expert panel with coupon handling. The fragment
 * reads its mode and expert details from its arguments and registers itself as the view model's
 * callback. It then lets BalanceVM drive the screen through flows, each handled by a small
 * collector class while the view is started. A purchase begins when the view model calls
 * startPayment, which hands off to the injected launcher. Results come back through the
 * payment-state collector and end in onPaymentCompleted, while keyboard visibility, read from
 * window insets, toggles the banners and briefly locks carousel scrolling.
 */
package com.pellatro.ui.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.model.payments.Amount
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.activity.ResponseMessageActivity
import com.pellatro.databinding.FragmentBalanceBinding
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.payments.complete.PaymentCompleteDialog
import com.pellatro.payments.complete.PaymentCompleteHandler
import com.pellatro.payments.complete.PaymentCompleteVM
import com.pellatro.payments.launcher.FragmentPaymentFlowLauncher
import com.pellatro.payments.processing.PaymentProcessingDialog
import com.pellatro.ui.balance.adapter.CreditsAdapter
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.DotsIndicatorDecoration
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.GoogleAnalyticsUtil
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.events.BalanceEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadDrawableWithOptions
import com.pellatro.util.extentions.loadUrl
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.views.chats.carousel.LinearHorizontalSpacingDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class BalanceFragment : Hilt_BalanceFragment<BalanceVM>(), BalanceVC {

    /**
     * Pattern "0.##" with US symbols drops trailing zeros and always uses a dot, e.g. 12.5 gives
     * "12.5" and 12.0 gives "12", whatever the device locale.
     */
    private val balanceFormat: NumberFormat =
        DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US))

    /**
     * Always shows two decimals with a dot, e.g. 12.5 gives "12.50"; updateUi uses it for the
     * "using balance" text.
     */
    internal val priceFormat: NumberFormat =
        DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))

    internal val pbLoader: CircularProgressIndicator by bindView(R.id.pbLoader)
    private val recyclerViewAddPrice: RecyclerView by bindView(R.id.recycler_view)
    private val buttonTopUp: View by bindView(R.id.btnPay)
    internal val tvGetAmount: TextView by bindView(R.id.tvGetAmount)
    internal val tvPayAmount: TextView by bindView(R.id.tvPayAmount)
    private val tvUsingBalance: TextView by bindView(R.id.tvUsingBalance)

    private val ivCancel: AppCompatImageView by bindView(R.id.ivCancel)
    internal val ivBanner: AppCompatImageView by bindView(R.id.ivBanner)
    internal val ivPlaceholder: AppCompatImageView by bindView(R.id.ivPlaceholder)
    internal val rlBanner: RelativeLayout by bindView(R.id.rlBanner)
    private val clContainer: ConstraintLayout by bindView(R.id.clContainer)

    internal val clAdvisorInfo: ConstraintLayout by bindView(R.id.clAdvisorInfo)
    private val ivAvatar: AppCompatImageView by bindView(R.id.ivAvatar)
    private val ivLoading: AppCompatImageView by bindView(R.id.ivLoading)
    private val ivConversationType: AppCompatImageView by bindView(R.id.ivConversationType)
    private val tvAdvisorInfoTitle: AppCompatTextView by bindView(R.id.tvAdvisorInfoTitle)
    internal val tvAdvisorInfoDescription: AppCompatTextView by bindView(R.id.tvAdvisorInfoDescription)

    private val tvDescription: AppCompatTextView by bindView(R.id.tvDescription)
    internal val ivCoupon: AppCompatImageView by bindView(R.id.ivCoupon)

    private val topScroll: NestedScrollView by bindView(R.id.topScroll)

    private val tvBalance: TextView by bindView(R.id.tvBalance)

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment instance.
     */
    public override val viewModel: BalanceVM by viewModels()

    /**
     * The argument delegates all use requireArguments, so reading any of them before arguments are
     * set throws; both companion factories set arguments.
     */
    private val fromAddFundsArg: Boolean by lazy { requireArguments().getBoolean("is_from_add_founds") }

    private var alertDialog: AlertDialog? = null
    /**
     * Last IME visibility seen by the layout listener, so onKeyboardVisibilityChanged fires only
     * when it changes.
     */
    private var keyboardVisible = false
    /**
     * Read on every call by the layout manager's canScrollHorizontally override; focusInput clears
     * it while focus is being moved into an input.
     */
    private var canScrollHorizontally = true
    /**
     * Holds the processing dialog so onPaymentCompleted can dismiss it.
     */
    private var dialogFragment: DialogFragment? = null

    private var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    @Inject
    lateinit var paymentCompleteHandler: PaymentCompleteHandler

    @Inject
    lateinit var purchaseAnalyticsHelper: PurchaseAnalyticsHelper

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    @Inject
    lateinit var paymentFlowLauncher: FragmentPaymentFlowLauncher

    /**
     * Set to true in onPaymentCompleted and never reset here; the popup's Close button and the
     * success dialog pass it to handleUseCases.
     */
    private var paymentCompleted = false

    /**
     * Built on first use in setupRecyclerView, so the mode is read from arguments at that moment;
     * the click, price-change and custom callbacks route into the view model or back into this
     * fragment.
     */
    internal val creditsAdapter: CreditsAdapter by lazy {
        CreditsAdapter(
            isDefaultMode(),
            CreditClickAdapter(viewModel),
            PriceChangeAdapter(viewModel),
            CustomClickAdapter(this@BalanceFragment)
        )
    }

    private val dotsDecoration: DotsIndicatorDecoration by lazy {
        // Colors are resolved against a fresh theme from resources.newTheme() rather than the
        // activity theme.
        DotsIndicatorDecoration(
            resources.getDimensionPixelSize(R.dimen.pager_indicator_radius),
            resources.getDimensionPixelSize(R.dimen.pager_indicator_padding),
            resources.getDimensionPixelSize(R.dimen.pager_indicator_size),
            resources.getColor(R.color.shade3, resources.newTheme()),
            resources.getColor(R.color.primary, resources.newTheme())
        )
    }

    private val spacingDecoration: LinearHorizontalSpacingDecoration by lazy {
        LinearHorizontalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.item_divider_8dp))
    }

    private val expertNameArg: String? by lazy { requireArguments().getString("expert.name") }
    private val expertAvatarArg: String? by lazy { requireArguments().getString("expert.avatar") }
    /**
     * getLong gives 0 when the key is absent, so getCoupons and the expert panel then work with id
     * 0.
     */
    private val expertIdArg: Long by lazy { requireArguments().getLong("expert_id") }
    private val startChatArg: Boolean by lazy { requireArguments().getBoolean("intent_start_chat") }
    /**
     * A missing value, or one that is not a BalanceScreenMode, falls back to DEFAULT.
     */
    private val screenModeArg: BalanceScreenMode by lazy {
        requireArguments().getSerializable("intent.balance_screen_mode") as? BalanceScreenMode
            ?: BalanceScreenMode.DEFAULT
    }

    private fun getExpertName(): String? = expertNameArg
    private fun getExpertAvatar(): String? = expertAvatarArg
    private fun getExpertId(): Long = expertIdArg
    private fun isStartChatIntent(): Boolean = startChatArg

    internal fun getScreenMode(): BalanceScreenMode = screenModeArg
    /**
     * DEFAULT is the plain top-up screen; any other mode shows the expert panel and hides the
     * banner and placeholder.
     */
    internal fun isDefaultMode(): Boolean = getScreenMode() == BalanceScreenMode.DEFAULT
    private fun isFromAddFunds(): Boolean = fromAddFundsArg

    override val layoutResId: Int = R.layout.fragment_balance

    /**
     * detectUsCountry runs first so isUSCountry is set before setData and loadCredits, and
     * viewCallback is assigned before any of those calls. The flow collectors are registered
     * before the view model is configured, and updateUi reads the stored balance last.
     */
    override fun initUI(bundle: Bundle?) {
        detectUsCountry()
        updateBalanceTabTitle()
        observeViewModel()
        setClickListeners()
        setupRecyclerView()

        viewModel.apply {
            // Extras come from the host activity's intent, not the fragment arguments; an empty
            // Bundle stands in when the intent has none.
            extras = requireActivity().intent?.extras ?: Bundle()
            isFromAddFounds = isFromAddFunds()
            purchaseScreen =
                requireArguments().getString("extras.add.balance.EXTRA_SCREEN").orEmpty()
            viewCallback = this@BalanceFragment
            setData()
            // Coupons are fetched only for START_CHAT_OR_CALL, for the expert id from the
            // arguments.
            if (getScreenMode() == BalanceScreenMode.START_CHAT_OR_CALL) getCoupons(
                getExpertId()
            )
            loadCredits()
        }
        updateUi()
    }

    private fun setupRecyclerView() {
        // An anonymous subclass so scrolling can be switched off at runtime through the fragment
        // flag without replacing the layout manager.
        layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally() = this@BalanceFragment.canScrollHorizontally
        }

        recyclerViewAddPrice.apply {
            setLayoutManager(this@BalanceFragment.layoutManager!!)
            // The guard keeps decorations from stacking if setup runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(spacingDecoration)
                addItemDecoration(dotsDecoration)
            }
            adapter = creditsAdapter
        }
    }

    /**
     * Only the hide transition acts. It needs at least one laid-out item; -1 positions mean
     * nothing is visible, and the adapter is then left alone.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        val manager = layoutManager ?: return
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastVisiblePosition = manager.findLastVisibleItemPosition()

        if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
            if (!visible) {
                creditsAdapter.onKeyboardHidden()
            }
        }
    }

    private fun dismissAlertDialog() {
        alertDialog?.run {
            if (isShowing) dismiss()
        }
    }

    /**
     * Skipped when detached, since the progress UI needs an activity.
     */
    override fun showLoading() {
        if (activity != null) {
            showProgress("", "", false)
        }
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun closeScreen() {
        activity?.finish()
    }

    /**
     * Hands RESULT_OK with an empty intent back to whoever started the host activity.
     */
    override fun closeScreenWithOkResult() {
        val intent = Intent()
        activity?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Does nothing unless the host is AddFoundsActivity.
     */
    override fun closeAddFoundsActivity() {
        if (activity is AddFoundsActivity) {
            (activity as? AddFoundsActivity)?.startCallOrChat()
        }
    }

    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismissing first keeps a showing dialog from outliving its window, and unsubscribing ends
     * the launcher's ties to this view before it goes away.
     */
    override fun onDestroyView() {
        dismissAlertDialog()
        paymentFlowLauncher.unsubscribe()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only a MainActivity host is told that the balance tab is active.
        if (activity is MainActivity) {
            (requireActivity() as MainActivity).onFragmentResumed(R.id.nav_balance, null, false, true)
        }
        // Runs on every resume, which also refreshes the balance through the view model.
        trackScreenView()
    }

    override fun onStart() {
        super.onStart()
        // Stored purchase info is cleared each time the fragment becomes visible.
        SharedPreferenceHelper.clearPurchaseInfo(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = resources.displayMetrics
        // Aspect ratio below 1.9 counts as small: 1080x1920 gives 1.78 (small), 1080x2400 gives
        // 2.22 (not small). It is computed once per view.
        val isSmallScreen = displayMetrics.heightPixels.toFloat() /
                displayMetrics.widthPixels < 1.9

        // Fires on every layout pass of the container, including the one the IME causes, and reads
        // IME visibility from the root insets.
        clContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
            if (rootWindowInsets != null) {
                val visible = rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())

                if (visible != keyboardVisible) {
                    onKeyboardVisibilityChanged(visible)
                }
                keyboardVisible = visible
                // On small screens both images are gone whenever the keyboard is up or the mode is
                // not DEFAULT. Otherwise the placeholder shows without an applied coupon and the
                // banner shows with one. Taller screens instead scroll to the bottom while the
                // keyboard is up.
                if (isSmallScreen) {
                    val couponApplied = viewModel.couponState.value?.isApplied == true
                    ivPlaceholder.visibility =
                        if (isDefaultMode() && !visible && !couponApplied) View.VISIBLE else View.GONE
                    rlBanner.visibility =
                        if (isDefaultMode() && !visible && couponApplied) View.VISIBLE else View.GONE
                } else if (visible) {
                    topScroll.smoothScrollTo(0, topScroll.bottom)
                }
            }
        }
    }

    private fun updateUi() {
        // The balance is read once here; later changes do not refresh these texts until updateUi
        // runs again.
        val balance = sharedPrefManager.balance

        clAdvisorInfo.isVisible = !isDefaultMode()
        rlBanner.isVisible = isDefaultMode()
        ivPlaceholder.isVisible = isDefaultMode()
        tvDescription.text = getString(
            if (isDefaultMode()) R.string.balance_screen_description else R.string.balance_screen_description_chat
        )
        tvUsingBalance.isVisible =
            isDefaultMode().not() && balance > 0

        // String.format uses the device's default locale, so its separator can differ from
        // priceFormat's dot.
        tvBalance.text = getString(R.string.my_balance, String.format("%.2f", balance))

        if (isDefaultMode().not()) {
            clContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_top_rounded_16dp)

            ivAvatar.loadUrl(
                getExpertAvatar(),
                RequestOptions().transform(CircleCrop())
            )

            ivConversationType.loadDrawableWithOptions(
                if (isStartChatIntent()) R.drawable.ic_conversation_type_chat else R.drawable.ic_conversation_type_call,
                RequestOptions().transform(CircleCrop())
            )

            // START_CHAT_OR_CALL gets the "explore potential" and coupon texts; every other
            // non-default mode gets the "keep conversation" texts.
            tvAdvisorInfoTitle.text = if (getScreenMode() == BalanceScreenMode.START_CHAT_OR_CALL) {
                getString(R.string.explore_potential, getExpertName())
            } else {
                getString(R.string.keep_conversation, getExpertName())
            }

            tvAdvisorInfoDescription.text =
                if (getScreenMode() == BalanceScreenMode.START_CHAT_OR_CALL) {
                    getString(R.string.coupon_applied_to_session)
                } else {
                    getString(R.string.take_your_time)
                }

            tvUsingBalance.text = getString(
                R.string.holder_using_balance,
                priceFormat.format(sharedPrefManager.balance)
            )
        }
    }

    private fun updateBalanceTabTitle() {
        // The tab title is set only when attached, the back stack is empty and the host is
        // MainActivity.
        if (!isAdded || requireActivity().supportFragmentManager.backStackEntryCount >= 1) return

        (activity as? MainActivity)?.setBalanceTabTitle(getString(R.string.my_balance_title))
    }

    private fun setClickListeners() {
        // The limit check decides what happens next in the view model; the purchase-click event is
        // tracked whatever the outcome.
        buttonTopUp.setOnClickListener {
            viewModel.checkTopUpLimit()

            val event = Events.purchaseClick()
            Analytics.getInstance().trackEvent(event)
        }

        ivCancel.setOnClickListener {
            viewModel.cancelCoupon()
        }
    }

    internal fun showMessage(message: String) {
        showPopup(message, null)
    }

    /**
     * One AlertDialog is built lazily and reused. Its Close handler reads paymentCompleted at
     * click time, so it reflects the current state, not the state at creation.
     */
    override fun showPopup(message: String, header: String?) {
        if (!isAdded) return

        if (alertDialog == null) {
            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            builder.setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
                viewModel.handleUseCases(paymentCompleted)
            }
            alertDialog = builder.create()
        }

        alertDialog?.run {
            // Outside taps do not dismiss the popup.
            setCanceledOnTouchOutside(false)
            setTitle(header)
            setMessage(message)
        }
        alertDialog?.show()
    }

    internal fun showProcessingDialog() {
        // Shown on the child fragment manager under a fixed tag; the reference lets
        // onPaymentCompleted close it.
        dialogFragment = PaymentProcessingDialog().also {
            it.show(childFragmentManager, "processing-payment-dialog")
        }
    }

    /**
     * The processing dialog is dismissed and the flag is set before the payment state manager is
     * told the result was shown. The DEFAULT mode then gets the full success dialog, and other
     * modes get a popup, skipped while ResponseMessageActivity is active.
     */
    internal fun onPaymentCompleted(data: PaymentCompleteVM) {
        dialogFragment?.dismiss()
        paymentCompleted = true
        paymentCompleteHandler.paymentStateManager.onResultShown()

        if (isDefaultMode()) {
            showPaymentSuccessDialog(data)
        } else if (!ResponseMessageActivity.isActive()) {
            showPopup(
                getString(R.string.payment_successful_description),
                getString(R.string.payment_successful_title)
            )
        }
    }

    private fun showPaymentSuccessDialog(data: PaymentCompleteVM) {
        // The dialog goes on the parent fragment manager. ALL_ADVISORS opens the advisor filter
        // sorted by "recommend" (MainActivity hosts only), CLOSE passes the flag to
        // handleUseCases, and any other action does nothing here.
        PaymentCompleteDialog
            .instance(data) { action ->
                if (action == PaymentCompleteDialog.CloseAction.ALL_ADVISORS) {
                    (activity as? MainActivity)?.navigate(
                        R.id.fragment_advisor_filter,
                        bundleOf("sortByCode" to "recommend")
                    )
                } else if (action == PaymentCompleteDialog.CloseAction.CLOSE) {
                    viewModel.handleUseCases(paymentCompleted)
                }
            }.show(parentFragmentManager, "dialog-payment-success")
    }

    override fun startPayment(
        amount: Amount,
        response: PaymentMethodsResponse
    ) {
        // The launcher owns the flow from here; onDestroyView unsubscribes it.
        paymentFlowLauncher.startPayment(amount, response)
    }

    override fun showExpertInfoScreen(expertId: Long) {
        // The intent is built with the application context and tags the click source as "balance".
        startActivity(
            Intent(ZodiacApplication.get(), AdvisorDetailsActivity::class.java).apply {
                putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", "balance")
                putExtra("expert_id", expertId)
            }
        )
    }

    override fun showBalanceError(message: String) {
        "GET BALANCE ERROR: $message"
    }

    /**
     * The expert id comes from the host activity's intent, not the fragment arguments, and is 0
     * when absent.
     */
    override fun sendEvent(message: String) {
        EventBus.getDefault().post(
            BalanceEvent(
                message,
                requireActivity().intent.getLongExtra("expert_id", 0L)
            )
        )
    }

    /**
     * Called from onResume, so each resume logs the screen view and the add-funds event and
     * re-requests the balance.
     */
    private fun trackScreenView() {
        GoogleAnalyticsUtil.sendScreen(activity, "Balance Add Funds")
        Analytics.getInstance().trackEvent(Events.addFundsView())
        viewModel.getBalance()
    }

    /**
     * A plain launch, not tied to STARTED, so payment state is collected for as long as
     * lifecycleScope lives, including while the fragment is stopped.
     */
    private fun launchPaymentStateCollector() =
        lifecycleScope.launch {
            viewModel.paymentManager.state.collect(PaymentResultCollector(this, this@BalanceFragment))
        }

    /**
     * The launchWhenStarted collectors are suspended below STARTED. The repeatOnLifecycle blocks
     * are cancelled on stop and restarted on start, so the success and redirect observers rerun
     * from scratch each time.
     */
    private fun observeViewModel() {
        lifecycleScope.launchWhenStarted {
            viewModel.error.collect(ErrorMessageCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.contentLoading.collect(LoadingVisibilityCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.actionLoading.collect(LoadingStateCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.creditsDHsListState.collect(CreditsListCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.activeCouponState.collect(CouponCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedCreditState.collect(PriceTextCollector(this@BalanceFragment))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.couponState.collect(CouponImageCollector(this@BalanceFragment))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SuccessViewObserver(this@BalanceFragment).observe()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RedirectFlowCollectJob(this@BalanceFragment).collectRedirect()
            }
        }

        launchPaymentStateCollector()
    }

    /**
     * Without a SIM, the region of the default time zone is compared. With a ready SIM, the network country
     * ISO is compared, ignoring case. Any other SIM state, or no telephony service, gives false.
     */
    private fun detectUsCountry() {
        val usCountry = (requireContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let { tm ->
            when (tm.simState) {
                // getRegion can throw for an unknown zone id; runCatching turns that into null,
                // and a null region compares unequal to "US".
                TelephonyManager.SIM_STATE_ABSENT -> runCatching {
                    android.icu.util.TimeZone.getRegion(TimeZone.getDefault().id)
                }.getOrNull().equals("US", ignoreCase = true)
                TelephonyManager.SIM_STATE_READY -> tm.networkCountryIso.equals("US", ignoreCase = true)
                else -> false
            }
        } ?: false
        // Stored on the view model before initUI calls setData and loadCredits.
        viewModel.isUSCountry = usCountry
    }

    /**
     * Horizontal scrolling is blocked while focus moves into the input. The focus and
     * soft-keyboard request run in a post after the current frame, and scrolling is re-enabled at
     * its end.
     */
    internal fun focusInput(editText: EditText) {
        canScrollHorizontally = false
        editText.isFocusableInTouchMode = true
        editText.post {
            editText.requestFocus()
            requireContext().getSystemService(InputMethodManager::class.java)
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            canScrollHorizontally = true
        }
    }

    companion object {
        val TAG = BalanceFragment::class.java.simpleName

        /**
         * Only the screen key is set, so the other arguments take their defaults: mode DEFAULT,
         * expert id 0 and false flags.
         */
        fun newInstance(): BalanceFragment {
            val bundle = Bundle()
            val fragment = BalanceFragment()
            bundle.putString("extras.add.balance.EXTRA_SCREEN", "balance")
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstanceForLowBalance(bundle: Bundle): BalanceFragment {
            val fragment = BalanceFragment()
            bundle.putString("extras.add.balance.EXTRA_SCREEN", "balance")
            fragment.arguments = bundle
            return fragment
        }
    }
}
