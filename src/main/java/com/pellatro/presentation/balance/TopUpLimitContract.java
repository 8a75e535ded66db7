/*
 * Declares a limit check for a top-up amount in a given currency; the static item's type and id
 * travel with the check and come back on success.
 */
package com.pellatro.presentation.balance;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface TopUpLimitContract {
    interface View extends MvpView {
        void showLoading();

        void hideLoading();

        /**
         * The amount is within the user's top-up limit: pay for the static item (type, id).
         */
        void onSuccess(String type, long id);

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void checkTopUpLimit(float amount, int currencyId, String staticType, int staticId);
    }
}
