/*
 * Contract for the profile details screen: the presenter loads one profile by ID, and the view
 * shows loading, the user or an error message.
 */
package com.pellatro.presentation.history;

import com.pellatro.model.history.User;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface ProfileDetailsContract {
    interface View extends MvpView {
        void showProfileDetails(User user);

        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends MvpPresenter<View> {
        void getProfileDetails(long profileID);
    }
}
