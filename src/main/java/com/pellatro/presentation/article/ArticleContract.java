/*
 * Declares the screen and presenter sides of the article-count request: the presenter takes an id,
 * and the view gets back either a count or an error text.
 */
package com.pellatro.presentation.article;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface ArticleContract {
    interface View extends MvpView {
        void showArticleCount(int count);

        void showArticleCountError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Asks how many articles came out after the article with lastId (0 counts them all).
         */
        void getArticleCount(long lastId);
    }
}
