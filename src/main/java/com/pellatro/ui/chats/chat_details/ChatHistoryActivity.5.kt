package com.pellatro.ui.chats.chat_details

import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pellatro.R
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatHistoryActivity : Hilt_ChatHistoryActivity<ChatHistoryVM>(), ChatHistoryVC,
    ConnectingFragment.OnCancelClickListener,
    ChatBottomSheet.ChatBottomSheetListener, TopUpLimitContract.View,
    ExpertBusyFragment.ExpertBusyFragmentListener, ReviewContainerView.ReviewContainerViewListener,
    ReviewDialog.ReviewDialogListener, PrivateMessagesFragment.PrivateMessagesListener, CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener,
    SingleMediaScanner.ScannerListener, AddBalanceContract.View, TipsContract.View, CallChatButtons.OnButtonsClickListener, ChatEventsListener, PriceProductSelectedListener,
    ChatHistoryContract.ChatHistoryView {

    private var expert: Expert? = null

    private lateinit var timeFormat: SimpleDateFormat

    //region GALLERY
    private fun toggleGallery() {
        // Reply mode, the keyboard and the products panel are closed first, so the gallery never
        // shares the screen with them.
        viewModel.onReplyCanceled()
        hideKeyboard()
        hideProducts()
        // On API 33 and above, the gallery click handler is used instead of toggling the inline
        // gallery view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onButtonGalleryClicked()
        } else {
            if (layoutChatInput.isGallerySelected) {
                hideGallery()
            } else {
                layoutChatInput.isGallerySelected = true
                galleryView.visibility = View.VISIBLE
            }
        }
    }

    private fun collectFlows() {
        lifecycleScope.launchWhenStarted {
            viewModel.error.collect { }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                when (it) {
                    ConsultationState.SUBMITTING_STATE -> {
                        //set startTime
                        chatDuration.base = SystemClock.elapsedRealtime()
                        //start
                        startChronometer()
                        enableProductsPaid()
                        // The first tick of the repeating task runs one second after the state
                        // change.
                        handler.postDelayed(task, 1000)
                        // After 17 seconds the bottom sheet is shown. The products button is
                        // hidden only when the purchased list is non-null but empty and the brand
                        // is multi-brand. A null list leaves the button as it was.
                        handler.postDelayed({
                            showChatBotSheet()
                            variablesViewModel.purchasedServicesList?.let { services ->
                                if (services.isEmpty() && variablesViewModel.isMultiBrand) {
                                    binding.imgBtnProducts.visibility = View.GONE
                                }
                            }
                        }, 17000)
                    }
                    ConsultationState.REACTIVATION_STATE -> {
                        binding.layoutReactivationAtCallChatBtns.setContacts("${variablesViewModel.profile?.activePeriodTime}s")
                        callChatButtons.isReactiviting = true
                        // The base is not reset here, so the displayed time continues from the
                        // previous base instead of restarting at zero.
                        startChronometer()
                        enableProductsPaid()
                        handler.postDelayed(task, 1000)
                    }
                    ConsultationState.STARTED_STATE -> {

                    }
                    ConsultationState.RECONNECT_STATE -> {

                    }
                    ConsultationState.INITED_AFTER_STATE -> {
                        disconnectChat(false)
                    }
                    ConsultationState.INITED_NORMAL_STATE -> setAfterSharedInfo()
                    ConsultationState.NOT_STARTED_STATE -> showCallChatButtons()
                    else -> {
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.messagesDHsListState.collect {
                when(it) {
                    is MessagesState.Initial -> onEmptyListDisplayed()
                    is MessagesState.Content -> {
                        onMessagesListDisplayed()
                        messagesAdapter.setValues(it.items)
                        if (it.scroll == ScrollPosition.END) {
                            scrollTo(it.items.size)
                        }
                    }
                    is MessagesState.Error -> onErrorMessagesDisplayed()
                    is MessagesState.Message -> onEmptyListDisplayed()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.opponentState.collect {
                // Updates without an expert are skipped, so the previously stored expert stays in
                // place.
                val expert = it.expert ?: return@collect
                this@ChatHistoryActivity.expert = expert
                setNameAndAddress(expert.name, Gps(expert.lat, expert.lon))
                symbolImg.glideLoad(expert.profileImage)
                availabilityView.setChatTherapistInfo(expert)
                // Once the state is INITED_AFTER_STATE, the products layout is no longer refreshed
                // from opponent updates.
                if (viewModel.currentUiState != ConsultationState.INITED_AFTER_STATE) {
                    productsView.setLayoutProducts(
                        expert,
                        viewModel.chatFeesList,
                        viewModel.isUserHasTherapist,
                        variablesViewModel.allProducts
                    )
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.couponsListState.collect {
                // Coupons are shown only when a pair is present, but the displayed callback runs
                // on every emission.
                it.serviceExpertPair?.let { couponsPair ->
                    val coupons = couponsPair.coupons
                    layoutProducts.showCoupons(couponsPair.expert, coupons)
                }
                onCouponsListDisplayed()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.replyModeState.collect {
                // A null reply state turns reply mode off, and any non-null value turns it on and
                // renders it.
                if (it == null) {
                    messagesAdapter.isReplyMode = false
                } else {
                    messagesAdapter.isReplyMode = true
                    onReplyMode(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // Every state other than Finished keeps the loading indicator visible.
                        if (it != PaymentInProgressState.Finished) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentSuccess
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        showSuccessPayment(this@ChatHistoryActivity, it)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.redirect
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect { result ->
                        enableProductsPaid()
                        // The paid flag is cleared before the product is handled, so it is already
                        // false for the branches below.
                        viewModel.isPaidProduct = false
                        // A purchased product from a new balance result takes precedence over the
                        // one on the result itself.
                        val purchased = if (result.newBalanceResult != null) {
                            result.newBalanceResult.purchasedProduct
                        } else result.purchased
                        // Products other than MESSAGE and SOL_VIDEO only re-enable paid products
                        // and clear the flag.
                        when (result.product) {
                            AddBalanceProduct.MESSAGE -> {
                                productsView.sendExtraMessage(purchased)
                                startVerifyButton.visibility = View.GONE
                            }
                            AddBalanceProduct.SOL_VIDEO -> {
                                productsView.orderSolutionVideo()
                                startVerifyButton.visibility = View.GONE
                            }
                            else -> {
                            }
                        }
                    }
            }
        }
    }

    private fun showCallChatButtons() {
        hideReviewContainer()
        requestFuncActions()
        callChatButtons.visibility = View.VISIBLE
    }

    private fun toggleProducts() {
        // An INVISIBLE layout matches neither branch, so nothing changes in that case.
        if (layoutProducts.visibility == View.GONE) {
            hideKeyboard()
            layoutProducts.visibility = View.VISIBLE
            // Opening products closes the gallery and clears its selection, so only one panel is
            // open at a time.
            galleryView.visibility = View.GONE
            layoutChatInput.isGallerySelected = false
        } else if (layoutProducts.visibility == View.VISIBLE) {
            hideProducts()
        }
    }

    // Shows the time elapsed since the chronometer's base
    private fun updateChronometer(chronometer: Chronometer) {
        // The difference is formatted as an instant after the epoch, so it reads as a duration
        // only when timeFormat's time zone adds no offset. For example, 65000 ms is one minute
        // five seconds after the epoch.
        val cTime = SystemClock.elapsedRealtime()
        val sub = cTime - chronometer.base
        chronometer.text = timeFormat.format(Date(sub))
    }

    private fun trackChatButtonClick(type: ChatType) {
        // Nothing is tracked until an expert has been received.
        val expert = expert ?: return
        // AUDIO uses the chat fee, and every other type uses the call fee. The chosen fee must be
        // non-null, or the !! below throws.
        val fee = when(type) {
            ChatType.AUDIO -> expert.feeChat
            else -> expert.feeCall
        }
        analyticsV2.trackEvent(
            EventsV2.trackCallChatButton(
                "chat details",
                sessionTag,
                type,
                fee!!,
                expert.id.toLong()
            )
        )
    }

    //region APP BRAND
    private lateinit var appBrand: AppBrand
    //endregion

    private val textEnterNumber by bindView<View>(R.id.tv_enter_number)
    private val startVerifyButton by bindView<View>(R.id.start_verify_button)

    //region SHOW TIPS
    private lateinit var tipsPresenterLazy: Lazy<TipsPresenter>
    //endregion

    private lateinit var busyCheckRunnable: Runnable
    private var pendingStatus = 0
    private val pauseView by bindView<View>(R.id.pause_view)
}
