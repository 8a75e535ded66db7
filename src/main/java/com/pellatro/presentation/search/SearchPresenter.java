/*
 * Runs search queries against the REST service and passes each returned list to the view. All
 * requests carry the presenter's tag so that they can be cancelled together.
 */
package com.pellatro.presentation.search;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.SearchRequest;
import com.pellatro.model.SearchResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenter(Object tag) {

        setRequestTag(tag);
    }

    @Override
    public void cancelSearch() {
        // Targets requests registered under the tag given at construction, which every search call
        // below uses.
        CancelableCallback.cancel(getRequestTag());
    }

    @Override
    public void search(String query) {
        getRestService().search(new SearchRequest(query))
                .enqueue(new CancelableCallback<BaseResponse<List<SearchResponse>>>(getRequestTag()) {
            @Override
            public void onResponse(BaseResponse<List<SearchResponse>> response) {
                // The list is forwarded as it arrives; onError below makes no view call.
                getView().showSearchResult(response.getResult());
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
