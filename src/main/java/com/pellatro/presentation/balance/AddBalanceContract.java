/*
 * Declares the view callbacks for the balance top-up screen; the presenter side adds nothing
 * beyond attaching and detaching the view.
 */
package com.pellatro.presentation.balance;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

/**
 * The screen that tops up the balance from a chat shows progress and errors of the purchase.
 */
public interface AddBalanceContract {
    interface View extends MvpView {
        void showLoading();

        void hideLoading();

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
    }
}
