/*
 * Defines the calls between the advisor's main-information screen and its presenter. The presenter
 * saves one field, then either reports the saved field and text back or reports the server's error
 * code and message.
 */
package com.pellatro.presentation.expert.profile;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface MainInformationContract {
    interface View extends MvpView {
        void onMainInformationSaved(String field, String text);

        void trackProfileUpdateError(int error, String msg);

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Saves one field of the advisor's main information, such as "name".
         */
        void saveMainInformation(String field, String text);
    }
}
