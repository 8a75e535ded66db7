/*
 * Declares setting a notification type for an advisor by user id. The view is told of progress,
 * the applied type, an error, or a popup asking for mandatory sign-in before the request can go
 * through.
 */
package com.pellatro.presentation.expert.notification;

import com.pellatro.model.auth.MandatorySignUpErrorResponse;
import com.pellatro.model.offline.SetNotificationType;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface ExpertNotificationContract {
    interface View extends MvpView {
        void showNotificationSetLoading();

        void hideLoading();

        void showSetExpertNotificationResult(SetNotificationType type);

        /**
         * Receives the server's popup data for the sign-in prompt.
         */
        void startMandatorySignIn(MandatorySignUpErrorResponse popup);

        void showError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void setExpertNotification(long userId, SetNotificationType type);

        /**
         * Resends the request that was held back for mandatory sign-up.
         */
        void handleAfterMandatorySignIn();
    }
}
