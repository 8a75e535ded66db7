/*
 * Shows one coupon in detail and lets the user redeem it, deposit funds, close the screen, or
 * start a call or chat with an expert, acting as the passive view of a CouponDetailsPresenter.
 * onCreate builds the presenter, attaches this view, passes the click source for tracking, and
 * binds views and listeners. Only then does it hand the launching intent to presenter.init;
 * onNewIntent repeats init with the new intent. Button clicks go to the presenter, which calls
 * back through the View methods to fill the card, toggle buttons and progress, and open the call,
 * chat, deposit or popup screens. The click source is read fresh from the current intent each
 * time, defaulting to an empty string.
 */
package com.pellatro.ui.coupon.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric;
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.events.CouponRedeemEvent;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.CouponView;
import com.pellatro.views.ExpertsListButton;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class CouponDetailsActivity extends CouponDetailsActivityBase implements View.OnClickListener,
        CouponDetailsContract.View,
        CallChatButtons.OnButtonsClickListener, ExpertsListButton.ExpertButtonClickListener {
    /**
     * Extra keys written by start. This class itself reads back only CLICK_SOURCE and COUPON_ID;
     * init receives the whole intent.
     */
    public static final String CLICK_SOURCE = "click_source";
    public static final String COUPON_ID = "coupon_id";
    public static final String EXPERT_ID = "expert_id";
    public static final String DISCOUNT_PERCENT = "discount_percent";
    public static final String DISCOUNT_AMOUNT = "discount_amount";
    public static final String FREE_MINUTES = "free_minutes";

    private CouponView couponView;
    private TextView descriptionText;
    private CallChatButtons expertButtons;
    private TextView depositRedeemButton;
    private FrameLayout closeButton;
    private ProgressBar progressBar;
    private CouponDetailsContract.Presenter presenter;

    @Inject
    AnalyticsV2 analyticsV2;

    /**
     * Only builds the intent; the caller must start it. expertId is a Long, so it goes through the
     * Serializable overload of putExtra and may be null.
     */
    public static Intent start(Context context, String clickSource, int couponId, Long expertId,
                               int discountPercent, int discountAmount, int freeMinutes) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(CLICK_SOURCE, clickSource);
        intent.putExtra(COUPON_ID, couponId);
        intent.putExtra(EXPERT_ID, expertId);
        intent.putExtra(DISCOUNT_PERCENT, discountPercent);
        intent.putExtra(DISCOUNT_AMOUNT, discountAmount);
        intent.putExtra(FREE_MINUTES, freeMinutes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // Sets the translucent status bar flag before the content view is set, then tints the
        // status bar with the coupon fill colour.
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setupStatusBarColor(getColor(R.color.coupon_details_fill));

        setContentView(R.layout.activity_coupon_details);

        // Relies on analyticsV2 already being set by field injection when this line runs.
        presenter = new CouponDetailsPresenter(CouponDetailsActivity.class, analyticsV2);
        presenter.attachView(this);

        // A missing extra becomes an empty string, so the presenter never receives null as the
        // click source.
        String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null
                ? getIntent().getStringExtra(CLICK_SOURCE) : "";
        presenter.setTrackingScreens(clickSource);

        // Views and listeners must exist before handleIntent, because presenter.init can call back
        // into View methods that use these fields.
        bindViews();
        setClickListeners();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() elsewhere return this latest intent, including its click
        // source and coupon id.
        setIntent(intent);
        handleIntent(intent);
    }

    private void bindViews() {
        couponView = findViewById(R.id.coupon_view);
        // The card on this screen is display-only; actions go through the buttons below it.
        couponView.disableClick();

        closeButton = findViewById(R.id.btn_close);
        descriptionText = findViewById(R.id.tv_description);
        depositRedeemButton = findViewById(R.id.btn_deposit_redeem);
        depositRedeemButton.setSingleLine(true);
        depositRedeemButton.setAllCaps(true);
        expertButtons = findViewById(R.id.experts_buttons);
        progressBar = findViewById(R.id.pb_progress);
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        depositRedeemButton.setOnClickListener(this);
        expertButtons.setOnButtonsClickedListener(this);
    }

    private void handleIntent(Intent intent) {
        presenter.init(intent);
    }

    @Override
    public void showExpertsButtons(boolean isVisible) {
        expertButtons.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpertButtonsLogic(Expert expert, Coupon coupon) {
        expertButtons.triggerLogicButtonSetup(expert, coupon);
        // Hides the private button after triggerLogicButtonSetup, so any visibility that setup
        // gave it is overridden.
        expertButtons.findViewById(R.id.button_private).setVisibility(View.GONE);
    }

    @Override
    public void setDepositRedeemButtonText(int resId) {
        depositRedeemButton.setText(getString(resId));
    }

    @Override
    public void showDepositRedeemButton(boolean isVisible) {
        depositRedeemButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void depositRedeemButtonEnabled(boolean enabled) {
        depositRedeemButton.setEnabled(enabled);
    }

    @Override
    public Set<String> getCouponsToIgnore() {
        // Returns the id set stored in shared preferences under getNoPopupForCoupon, read with
        // this activity as context.
        return SharedPreferenceHelper.getNoPopupForCoupon(this);
    }

    @Override
    public void sendCouponRedeemEvent(int couponId) {
        // Posts on the default EventBus, so any subscriber registered elsewhere receives the
        // redeemed coupon id.
        EventBus.getDefault().post(new CouponRedeemEvent(couponId));
    }

    @Override
    public void onClick(View v) {
        // Views other than these two buttons are ignored.
        switch (v.getId()) {
            case R.id.btn_close:
                presenter.closeScreen();
                break;
            case R.id.btn_deposit_redeem:
                presenter.onDepositRedeemClicked();
                break;
        }
    }

    @Override
    public void onButtonPrivateClicked(View view) {
        presenter.onButtonPrivateClicked();
    }

    @Override
    public void onButtonCallChatClicked(ChatType chatType, View view) {
        presenter.onButtonCallChatClicked(chatType);
    }

    @Override
    public void startCall(long expertId, String expertName, String expertAvatar, float expertFee, int couponId) {
        String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null ?
                getIntent().getStringExtra(CLICK_SOURCE) : "";
        // Passes the fixed source "coupon" together with the original click source; startChat and
        // startProgressDialogActivity do the same.
        ProgressDialogActivity.Companion.startCall(
                this,
                "coupon",
                clickSource,
                expertId,
                expertName,
                expertAvatar,
                expertFee,
                couponId
        );
    }

    @Override
    public void startChat(long expertId, String expertName, String expertAvatar, float expertFee, int couponId) {
        String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null ?
                getIntent().getStringExtra(CLICK_SOURCE) : "";
        ProgressDialogActivity.Companion.startChat(
                this,
                "coupon",
                clickSource,
                expertId,
                expertName,
                expertAvatar,
                expertFee,
                couponId
        );
    }

    @Override
    public void startProgressDialogActivity(Bundle bundle) {
        String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null ?
                getIntent().getStringExtra(CLICK_SOURCE) : "";
        ProgressDialogActivity.Companion.start(
                this,
                "coupon",
                clickSource,
                bundle);
    }

    @Override
    public void trackCouponAppliedEvent(int couponId, String trackingOnCallCoupon, String trackingOnPopupShowed, String discountPercent, String discountAmount) {
        // The brand id is read from preferences at the moment of tracking and sent with the other
        // values unchanged.
        int brandId = SharedPreferenceHelper.getBrandId(this);
        Analytics.getInstance().trackEvent(Events.trackCouponApplied(
                couponId,
                trackingOnCallCoupon,
                trackingOnPopupShowed,
                discountPercent,
                discountAmount,
                brandId
        ));
    }

    // просто закрыть текущее Activity
    @Override
    public void onScreenClose() {
        finish();
    }

    @Override
    public void showCouponView(Coupon coupon) {
        // The click source is set on the card before the coupon is shown.
        String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null
                ? getIntent().getStringExtra(CLICK_SOURCE) : "";
        couponView.setClickSource(clickSource);
        couponView.showCoupon(coupon);
        couponView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetTextDescription(String description) {
        descriptionText.setText(description);
    }

    @Override
    public void showPopup(AddUserCouponResponsePopup popup, Bundle extras) {
        // Uses the class's simple name both as the lookup tag and as the show tag, so a second
        // popup is not added while one is already attached. popup.getCoupon() must be non-null,
        // since its id is read.
        if (getSupportFragmentManager().findFragmentByTag(CouponPopupBottomSheetDialog.class.getSimpleName()) == null) {
            String clickSource = getIntent().getStringExtra(CLICK_SOURCE) != null ?
                    getIntent().getStringExtra(CLICK_SOURCE) : "";
            CouponPopupBottomSheetDialog.Companion.newInstance(
                    clickSource,
                    popup.getTitle(),
                    popup.getOfferDetails(),
                    popup.getButton(),
                    popup.getCoupon(),
                    extras,
                    popup.getCoupon().getId()
            ).show(getSupportFragmentManager(), CouponPopupBottomSheetDialog.class.getSimpleName());
        }
    }

    @Override
    public void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startAddFoundsActivity() {
        // The intent is built with the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        // CLEAR_TOP removes activities above an existing AddFoundsActivity in that task.
        Intent intent = new Intent(ZodiacApplication.get(), AddFoundsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showActionProgress(boolean visible) {
        if (visible) {
            // Uses the base class's showProgress with an empty title and message. This is separate
            // from the progress bar toggled by showProgress(boolean).
            showProgress("", "", false);
        } else {
            hideProgress();
        }
    }

    @Override
    public void startCallOrChat(long expertId, String name, Bundle bundle, ChatType chatType) {
        // Passes the coupon id from the current intent, or 0 when that extra is absent.
        ChatHistoryIntentFabric.startCallOrChat(
                this,
                "coupon",
                getIntent().getStringExtra(CLICK_SOURCE) != null ?
                        getIntent().getStringExtra(CLICK_SOURCE) : "",
                expertId,
                name,
                bundle,
                chatType,
                getIntent().getIntExtra(COUPON_ID, 0));
    }

    @Override
    public void onStartOfflineChat(int brandId, String expertId) {
        // Opens the offline chat for the expert, carrying the same click source fallback as the
        // other launches.
        ChatHistoryIntentFabric.start(
                this,
                getIntent().getStringExtra(CLICK_SOURCE) != null ?
                        getIntent().getStringExtra(CLICK_SOURCE) : "",
                brandId,
                expertId);
    }
}
