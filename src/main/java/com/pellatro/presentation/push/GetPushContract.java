/*
 * Defines how a screen fetches a stored push by its id and gets back its content along with that
 * same id, or else an error message.
 */
package com.pellatro.presentation.push;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface GetPushContract {
    interface View extends MvpView {
        /**
         * The content of a stored push, usually an HTML page or a deep link.
         */
        void onGetPush(String html, int notificationId);

        void onGetPushError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void getPush(int notificationId);
    }
}
