/*
 * Defines how the progress screen's presenter and its view work together. The presenter reads the
 * launch extras in onCreate and drives the view through the progress dialog, errors and analytics.
 * It then sends the view to one destination: the call-waiting screen, the phone or chat screen,
 * mandatory sign-in, the balance screen or a busy alert. After sign-in, handleAfterMandatorySignIn
 * receives the returned intent and whether sign-in succeeded, and onIntentProgressClose ends the
 * flow.
 */
package com.pellatro.ui.call;

import android.content.Intent;
import android.os.Bundle;

import com.pellatro.model.auth.MandatorySignUpErrorResponse;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;
import com.pellatro.util.analytics.common.AnalyticsEvent;

/**
 * Contract of the screen that sends a call or chat request to an advisor while showing a
 * progress dialog, then hands over to the screen the answer asks for.
 */
public interface ProgressDialogContract {
    interface View extends MvpView {
        void showProgressDialog();

        void hideProgressDialog();

        void showError(String message);

        void closeScreen();

        void trackEventAnalytics(AnalyticsEvent analyticsEvent);

        void trackEventCallInitiated(AnalyticsEvent analyticsEvent);

        void trackEventFacebook(AnalyticsEvent analyticsEvent);

        /**
         * The call request was accepted; the waiting-for-call screen shows the coupon text.
         */
        void showCallExpertDialog(String couponText, String expertName, String expertAvatar);

        void startPhoneActivity(String expertName, float expertFee, String expertAvatar, long expertId);

        void startChatHistoryActivity(long expertId, String expertName, boolean isFromPush, String couponText);

        /**
         * Takes the server's mandatory sign-up error response for the sign-in screen to use.
         */
        void startMandatorySignIn(MandatorySignUpErrorResponse mandatorySignUpErrorResponse);

        void sendCloseConnectionScreenEvent();

        /**
         * type is the action the balance screen gets as a true extra, for example
         * "intent_start_chat".
         */
        void showBalanceScreen(String type, boolean isFromPush, String expertName, float expertFee,
                               String expertAvatar, long expertId);

        void showExpertBusyAlert();
    }

    interface Presenter extends MvpPresenter<View> {
        void onCreate(Bundle extras);

        void handleAfterMandatorySignIn(Intent intent, Bundle extras, boolean isSuccessfulSignIn);

        void onIntentProgressClose();
    }
}
