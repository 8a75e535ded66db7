/*
 * Each call sends one count request, built with the request tag so that detaching the view cancels
 * it, and then passes the count or the server's error text to the view.
 */
package com.pellatro.presentation.article;

import com.pellatro.model.ArticleCountRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Counts unread articles for the news badge. The server answers with the count in the
 * response's count field.
 */
public class ArticlePresenter extends BasePresenter<ArticleContract.View> implements ArticleContract.Presenter {

    public ArticlePresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getArticleCount(long lastId) {
        // lastId goes into the request unchanged, and only the status flag decides whether the
        // view gets the count or errorMsg.
        getRestService().articleCount(new ArticleCountRequest(lastId))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // An answer that arrives after detach is dropped, so neither view callback
                        // runs.
                        if (!isViewAttached()) return;
                        if (response.getStatus()) getView().showArticleCount(response.getCount());
                        else getView().showArticleCountError(response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().showArticleCountError(t.getMessage());
                    }
                });
    }
}
