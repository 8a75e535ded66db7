/*
 * Drives the coupon details screen: init reads coupon and expert ids plus optional discount values
 * from the intent and fetches coupon details, then showCouponDetails picks one of three layouts
 * (top-up deposit button, expert call/chat buttons, or redeem button). Click handlers then attach
 * the coupon to the user through addUserCoupon before continuing, start a chat, call or offline
 * chat, open add funds, or report redeem events and close. The fetched response and the Coupon
 * built from it are shared state read by the click handlers, so those handlers expect
 * loadCouponDetails to have succeeded first.
 */
package com.pellatro.ui.coupon.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.pellatro.R;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.AddUserCouponRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.CouponDetailsRequest;
import com.pellatro.model.CouponDetailsResponse;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;

import java.util.Set;

public class CouponDetailsPresenter extends BasePresenter<CouponDetailsContract.View> implements CouponDetailsContract.Presenter {

    /**
     * Null until the details request succeeds; every later step reads the expert and status from
     * it.
     */
    private CouponDetailsResponse couponDetailsResponse;
    /**
     * Built in showCouponDetails from the response and the expert; advisor fields are filled only
     * on the expert-buttons path.
     */
    private Coupon coupon;
    /**
     * -1 means the intent carried no such value; onDepositRedeemClicked leaves -1 values out of
     * the analytics strings.
     */
    private int discountPercent = -1;
    private int discountAmount = -1;
    private int freeMinutes = -1;
    private String trackingScreen;
    /**
     * Set when the response has openTopup == 1, turning the deposit/redeem button into the
     * add-funds flow.
     */
    private boolean topupOpen;

    private AnalyticsV2 analytics;

    /**
     * The request tag is handed to every CancelableCallback created here, tying all requests of
     * this presenter to one tag.
     */
    CouponDetailsPresenter(Object requestTag, AnalyticsV2 analytics) {
        setRequestTag(requestTag);

        this.analytics = analytics;
    }

    @Override
    public void closeScreen() {
        if (!isViewAttached()) {
            return;
        }

        getView().onScreenClose();
    }

    @Override
    public void init(Intent intent) {
        checkViewAttached();
        // Both ids are required; without either the screen closes and no request is made, so the 0
        // defaults below are never actually used.
        if (intent.hasExtra("coupon_id") && intent.hasExtra("expert_id")) {
            discountPercent = intent.getIntExtra("discount_percent", -1);
            discountAmount = intent.getIntExtra("discount_amount", -1);
            freeMinutes = intent.getIntExtra("free_minutes", -1);

            loadCouponDetails(intent.getIntExtra("coupon_id", 0), intent.getLongExtra("expert_id", 0L));
        } else {
            closeScreen();
        }
    }

    /**
     * Attaches the coupon to the user first; a popup in the response is shown instead of starting
     * the session, with the extras passed so the view can continue from it.
     */
    private void addCouponAndContinue(int couponId, Expert expert, Bundle extras, ChatType chatType) {
        checkViewAttached();
        AddUserCouponRequest request = new AddUserCouponRequest(couponId);
        getRestService().addUserCoupon(request)
        .enqueue(new CancelableCallback<BaseResponse<AddUserCouponResponse>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {
                checkViewAttached();
                getView().showError(t.getMessage());
            }

            @Override
            public void onResponse(BaseResponse<AddUserCouponResponse> response) {
                if (!isViewAttached()) {
                    return;
                }

                // A missing result or a missing popup both fall through to starting the session
                // directly.
                if (response.getResult() != null && response.getResult().getPopup() != null) {
                    AddUserCouponResponsePopup popup = response.getResult().getPopup();
                    getView().showPopup(popup, extras);
                } else {
                    startChatOrCall(expert, extras, chatType);
                }
            }
        });
    }

    /**
     * Progress stays visible until the request ends; any response, with or without a result, opens
     * add funds and closes this screen.
     */
    private void addCouponAndStartAddFunds(int couponId) {
        checkViewAttached();
        getView().showActionProgress(true);

        AddUserCouponRequest request = new AddUserCouponRequest(couponId);
        getRestService().addUserCoupon(request)
        .enqueue(new CancelableCallback<BaseResponse<AddUserCouponResponse>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {
                checkViewAttached();
                getView().showActionProgress(false);
                getView().showError(t.getMessage());
            }

            @Override
            public void onResponse(BaseResponse<AddUserCouponResponse> response) {
                if (!isViewAttached()) {
                    return;
                }

                getView().showActionProgress(false);
                getView().startAddFoundsActivity();
                getView().onScreenClose();
            }
        });
    }

    /**
     * The separator goes only between items: appending "10" then "30" with "," gives "10,30".
     */
    private void appendWithSeparator(StringBuilder sb, String text, String separator) {
        if (sb.length() != 0) {
            sb.append(separator);
        }
        sb.append(text);
    }

    @Override
    public void onButtonCallChatClicked(ChatType chatType) {
        checkViewAttached();
        Expert expert = couponDetailsResponse.getExpert();
        // With no expert the event reports fee 0 and expert id 0L.
        float expertFee = 0;
        if (expert != null) {
            // AUDIO reports the expert's chat fee; every other type reports the call fee.
            expertFee = chatType == ChatType.AUDIO ? expert.getFeeChat() : expert.getFeeCall();
        }
        analytics.trackEvent(EventsV2.trackCallChatButton("coupon", trackingScreen, chatType, expertFee, expert == null ? 0L : expert.getId()));
        handleExpertRequest(chatType);
    }

    @Override
    public void onButtonPrivateClicked() {
        checkViewAttached();
        // Needs coupon, which exists only after showCouponDetails has run.
        getView().onStartOfflineChat(coupon.getId(), coupon.getAdvisorName());
        closeScreen();
    }

    @Override
    public void onDepositRedeemClicked() {
        checkViewAttached();
        // The top-up flow skips the analytics below and goes straight to attaching the coupon and
        // opening add funds.
        if (topupOpen) {
            addCouponAndStartAddFunds(coupon.getId());
        } else {
            StringBuilder values = new StringBuilder();
            StringBuilder types = new StringBuilder();
            // discountType ends as the last present kind: percent 10 and free minutes 30 give
            // types "%,min", values "10,30" and discountType "minutes".
            String discountType = "";
            if (discountPercent != -1) {
                appendWithSeparator(types, "%", ",");
                appendWithSeparator(values, String.valueOf(discountPercent), ",");
                discountType = "percent";
            }
            if (discountAmount != -1) {
                appendWithSeparator(types, "currency", ",");
                appendWithSeparator(values, String.valueOf(discountAmount), ",");
                discountType = "money";
            }
            if (freeMinutes != -1) {
                appendWithSeparator(types, "min", ",");
                appendWithSeparator(values, String.valueOf(freeMinutes), ",");
                discountType = "minutes";
            }
            getView().trackCouponAppliedEvent(coupon.getId(), coupon.getName(), values.toString(), discountType, types.toString());
            getView().sendCouponRedeemEvent(coupon.getId());
            getView().onScreenClose();
        }
    }

    @Override
    public void setTrackingScreens(String screen) {
        trackingScreen = screen;
    }

    private void loadCouponDetails(int couponId, long expertId) {
        checkViewAttached();

        CouponDetailsRequest request = new CouponDetailsRequest();

        request.setCouponId(couponId);
        request.setAdvisorId(expertId);

        // Progress is hidden on both outcomes; errors show the throwable's message.
        getView().showProgress(true);
        getRestService().getCouponDetails(request).enqueue(new CancelableCallback<BaseResponse<CouponDetailsResponse>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {
                checkViewAttached();
                getView().showProgress(false);
                getView().showError(t.getMessage());
            }

            @Override
            public void onResponse(BaseResponse<CouponDetailsResponse> response) {
                // The result is stored before the attachment check, so the presenter keeps the
                // data even when checkViewAttached fails afterwards.
                couponDetailsResponse = response.getResult();

                checkViewAttached();
                getView().showProgress(false);

                showCouponDetails();
            }
        });
    }

    private void startChatOrCall(Expert expert, Bundle extras, ChatType chatType) {
        checkViewAttached();
        // A not-yet-applied coupon starts the session directly with the coupon id; otherwise text
        // chat goes through startCallOrChat and other types through the progress dialog, both
        // driven by extras.
        if (couponDetailsResponse.getStatus() == Coupon.Status.NOT_APPLIED.getStatus()) {
            if (chatType == ChatType.TEXT) {
                getView().startChat(expert.getId(), expert.getName(), expert.getAvatarUrl(), expert.getFeeChat(), coupon.getId());
            } else {
                getView().startCall(expert.getId(), expert.getName(), expert.getAvatarUrl(), expert.getFeeCall(), coupon.getId());
            }
        } else {
            if (chatType == ChatType.TEXT) {
                getView().startCallOrChat(expert.getId(), expert.getName(), extras, chatType);
            } else {
                getView().startProgressDialogActivity(extras);
            }
        }
        // The screen closes after either branch.
        closeScreen();
    }

    private void showCouponDetails() {
        Expert expert = couponDetailsResponse.getExpert();
        coupon = buildCoupon(couponDetailsResponse, expert);

        checkViewAttached();
        // Top-up takes precedence over expert buttons even when an expert id is present.
        if (couponDetailsResponse.getOpenTopup() == 1) {
            topupOpen = true;
            showDepositRedeemState();
            getView().depositRedeemButtonEnabled(true);
            getView().setDepositRedeemButtonText(R.string.deposit_now);
        } else if (expert.getId() != null) {
            coupon.setAdvisorAvatar(expert.getAvatarUrl());
            coupon.setAdvisorId(expert.getId());
            coupon.setAdvisorName(expert.getName());

            // An expert status of 3 is rewritten to 2 on the shared Expert object before the view
            // configures the buttons, so the view never receives 3.
            if (expert.getStatus().equals(3)) {
                expert.setStatus(2);
            }

            getView().setExpertButtonsLogic(expert, coupon);
            getView().showExpertsButtons(true);
            getView().showDepositRedeemButton(false);
        } else {
            // Neither top-up nor an expert id: the redeem button is shown, enabled or not by
            // coupon status.
            showDepositRedeemState();
        }

        getView().showCouponView(coupon);
        showDescription();
    }

    /**
     * Coupon fields come from the response, while chat/call availability, fees, fee discounts and
     * discount percent come from the expert, so expert must be non-null here.
     */
    private Coupon buildCoupon(CouponDetailsResponse couponResponse, Expert expert) {
        Coupon coupon = new Coupon();

        coupon.setDateExpire(couponResponse.getDateExpire());
        coupon.setId(couponResponse.getId());
        coupon.setName(couponResponse.getName());
        coupon.setDescription(couponResponse.getDescription());
        coupon.setFreeMinutes(couponResponse.getFreeMinutes());
        coupon.setStatus(couponResponse.getStatus());
        coupon.setText(couponResponse.getFullText());
        coupon.setImage(couponResponse.getImage());
        coupon.setDiscountAmount(couponResponse.getDiscountAmount());
        coupon.setHaveChat(expert.getHaveChat());
        coupon.setHaveCall(expert.getHaveCall());
        coupon.setFeeCall(expert.getFeeCall());
        coupon.setFeeChat(expert.getFeeChat());
        coupon.setCallFeeDiscount(expert.getCallFeeDiscount());
        coupon.setChatFeeDiscount(expert.getChatFeeDiscount());
        coupon.setDiscountPercent(expert.getDiscountPercent());
        coupon.setLockingPolicy(couponResponse.getLockingPolicy());

        return coupon;
    }

    /**
     * Falls back in order: response description, coupon description, response name, coupon text,
     * response full text; the first non-empty value wins.
     */
    private void showDescription() {
        String description = couponDetailsResponse.getDescription();
        if (TextUtils.isEmpty(description))
            description = coupon.getDescription();
        if (TextUtils.isEmpty(description))
            description = couponDetailsResponse.getName();
        if (TextUtils.isEmpty(description))
            description = coupon.getText();
        if (TextUtils.isEmpty(description))
            description = couponDetailsResponse.getFullText();

        if (!TextUtils.isEmpty(description)) {
            checkViewAttached();
            // Html.fromHtml then toString drops the markup, leaving plain text for the view.
            getView().onSetTextDescription(Html.fromHtml(description).toString());
        }
    }

    /**
     * Bundle passed to the popup, startCallOrChat or the progress dialog; coupon must already be
     * built for EXTRA_COUPON_ID.
     */
    private Bundle buildExtras(Expert expert, ChatType type) {
        Bundle extras = new Bundle();

        extras.putLong("EXTRA_EXPERT_ID", expert.getId());
        extras.putString("EXTRA_CHAT_TYPE", type.text());
        extras.putString("EXTRA_EXPERT_NAME", expert.getName());
        extras.putString("EXTRA_EXPERT_AVATAR", expert.getAvatarUrl());
        extras.putFloat("EXTRA_EXPERT_FEE_CHAT", expert.getFeeChat());
        extras.putInt("EXTRA_COUPON_ID", coupon.getId());

        return extras;
    }

    private void showDepositRedeemState() {
        getView().showExpertsButtons(false);
        getView().showDepositRedeemButton(true);
        // Only a NOT_APPLIED status leaves the button enabled as redeem; any other status disables
        // it with the already-applied label.
        if (couponDetailsResponse.getStatus() == Coupon.Status.NOT_APPLIED.getStatus()) {
            getView().depositRedeemButtonEnabled(true);
            getView().setDepositRedeemButtonText(R.string.redeem_for_next_session);
        } else {
            getView().depositRedeemButtonEnabled(false);
            getView().setDepositRedeemButtonText(R.string.already_applied);
        }
    }

    private void handleExpertRequest(ChatType chatType) {
        Expert expert = couponDetailsResponse.getExpert();
        Bundle extras = buildExtras(expert, chatType);
        // Ignored coupons are held as id strings and parsed with Integer.valueOf, so a non-numeric
        // entry throws NumberFormatException.
        Set<String> ignoredCoupons = getView().getCouponsToIgnore();

        // With ignored set {"12"} and coupon id 12 the flag becomes true, and the session starts
        // without attaching the coupon even if it is locked.
        boolean isCouponIgnored = false;
        if (coupon != null) {
            for (String ignoredCoupon : ignoredCoupons) {
                if (Integer.valueOf(ignoredCoupon).equals(coupon.getId())) {
                    isCouponIgnored = true;
                    break;
                }
            }
        }

        // A locked, not yet applied coupon is attached to the user before the session starts
        if (!isCouponIgnored && coupon != null && coupon.getLockingPolicy() == 1 && coupon.getStatus() == Coupon.Status.NOT_APPLIED) {
            addCouponAndContinue(coupon.getId(), expert, extras, chatType);
        } else {
            startChatOrCall(expert, extras, chatType);
        }
    }
}
