/*
 * Contract for the search screen: the presenter runs or cancels a query, and the view receives the
 * result list or an error text.
 */
package com.pellatro.presentation.search;

import com.pellatro.model.SearchResponse;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface SearchContract {
    interface View extends MvpView {

        void showSearchResult(List<SearchResponse> searchResults);

        void showError(String error);

    }

    interface Presenter extends MvpPresenter<View> {
        void search(String query);

        void cancelSearch();
    }
}
