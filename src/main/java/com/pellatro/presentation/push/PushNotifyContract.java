/*
 * Defines how a screen records a notification that the user opened. It gets back the server's
 * error code, or else the network error message.
 */
package com.pellatro.presentation.push;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface PushNotifyContract {
    interface View extends MvpView {
        /**
         * responseCode is the server's error code, 0 when the click was recorded.
         */
        void onPushNotifyClick(Integer responseCode);

        void onPushNotifyClickError(String errorMessage);
    }

    interface Presenter extends MvpPresenter<View> {
        void pushNotifyClick(int pushId, String action, String pushType);
    }
}
