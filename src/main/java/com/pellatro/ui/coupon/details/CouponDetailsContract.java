/*
 * Defines the two sides of the coupon details screen. The View is driven by the presenter to show
 * the coupon, toggle buttons and progress, and launch the call, chat, deposit and popup screens.
 * The Presenter receives the launching intent and the user's actions. The activity implementation
 * calls setTrackingScreens before init, and init again on every new intent.
 */
package com.pellatro.ui.coupon.details;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.Set;

public interface CouponDetailsContract {
    interface View extends MvpView {
        void showPopup(AddUserCouponResponsePopup popup, Bundle extras);

        void showExpertsButtons(boolean isVisible);

        void setExpertButtonsLogic(Expert expert, Coupon coupon);

        /**
         * The activity resolves this id with getString before setting the button text.
         */
        void setDepositRedeemButtonText(@StringRes int resId);

        void showDepositRedeemButton(boolean isVisible);

        void depositRedeemButtonEnabled(boolean isEnabled);

        void showCouponView(Coupon coupon);

        void onSetTextDescription(String description);

        /**
         * Lets the presenter read the preference-backed id set through the view, without needing a
         * context of its own.
         */
        Set<String> getCouponsToIgnore();

        void sendCouponRedeemEvent(int couponId);

        // просто закрыть текущее Activity
        void onScreenClose();

        /**
         * The activity implementation shows its progress bar when this is true and hides it when
         * false.
         */
        void showProgress(boolean fullScreen);

        /**
         * In the activity this maps to the base class's progress dialog, not to the progress bar
         * used by showProgress.
         */
        void showActionProgress(boolean isVisible);

        void showError(String message);

        void startCall(long expertId, String expertName, String expertAvatar, float expertFee, int couponId);

        void startChat(long expertId, String expertName, String expertAvatar, float expertFee, int couponId);

        void startProgressDialogActivity(Bundle bundle);

        /**
         * The activity implementation adds the coupon id from its current intent, using 0 when
         * that extra is absent.
         */
        void startCallOrChat(long expertId, String expertName, Bundle bundle, ChatType chatType);

        void startAddFoundsActivity();

        void trackCouponAppliedEvent(int couponId, String trackMessage, String trackPopup, String discountPercent, String discountValue);

        void onStartOfflineChat(int brandId, String expertId);
    }

    interface Presenter extends MvpPresenter<View> {
        void init(Intent intent);

        void onButtonPrivateClicked();

        void onButtonCallChatClicked(ChatType chatType);

        void onDepositRedeemClicked();

        // пользователь закрыл экран кнопкой сверху
        void closeScreen();

        void setTrackingScreens(String clickSource);
    }
}
