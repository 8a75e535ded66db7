/*
 * Declares two ways of loading categories, both delivering a list or an error to the same view
 * callbacks, plus a setter for the request tag.
 */
package com.pellatro.presentation.category;

import com.pellatro.core.socket.model.Category;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface CategoryContract {
    interface View extends MvpView {
        void showCategories(List<Category> categories);

        void showError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void getCategories();

        void getCategoriesSimpleList();

        /**
         * Sets the tag the next requests are created with, so they can be cancelled together.
         */
        void setReqTag(Object reqTag);
    }
}
