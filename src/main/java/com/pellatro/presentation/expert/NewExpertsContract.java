/*
 * Declares a paged request for the newest advisors, given as count and offset, and the view
 * callbacks for progress, errors and each page.
 */
package com.pellatro.presentation.expert;

import com.pellatro.core.socket.model.Expert;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface NewExpertsContract {
    interface View extends MvpView {
        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * One page of the newest advisors; total is how many the server has in all.
         */
        void showNewExperts(List<Expert> newExperts, int total);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * count is the page size and offset is where the page starts in the list.
         */
        void getNewExperts(int count, int offset);
    }
}
