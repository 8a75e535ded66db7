/*
 * Pairs a balance request with a view that receives either the balance as a float or an error
 * message.
 */
package com.pellatro.presentation.balance;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface GetBalanceContract {
    interface View extends MvpView {
        void showBalance(float balance);

        void showBalanceError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void getBalance();
    }
}
