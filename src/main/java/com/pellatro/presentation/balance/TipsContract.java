/*
 * Declares a tip request by amount and advisor id, with view callbacks that echo the amount back
 * so the screen knows which tip each answer is for.
 */
package com.pellatro.presentation.balance;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface TipsContract {
    interface View extends MvpView {
        /**
         * success is false when the balance did not cover the tip; the screen then pays it.
         */
        void onTipsAdded(float amount, boolean success);

        void onTipsAddedError(float amount, String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void addTips(float amount, long advisorId);
    }
}
