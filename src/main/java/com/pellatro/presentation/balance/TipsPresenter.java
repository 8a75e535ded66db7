/*
 * Sends one tip request per call; the amount is captured by the callbacks and returned with the
 * outcome.
 */
package com.pellatro.presentation.balance;

import com.pellatro.model.AddTipsRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Pays a tip to an advisor from the balance.
 */
public class TipsPresenter extends BasePresenter<TipsContract.View> implements TipsContract.Presenter {

    public TipsPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void addTips(final float amount, long advisorId) {
        getRestService().addTips(new AddTipsRequest(amount, advisorId))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // The response status is passed through as the success flag. Any answer,
                        // true or false, goes to onTipsAdded and never to the error callback.
                        if (isViewAttached()) getView().onTipsAdded(amount, response.getStatus());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // String.valueOf turns a missing message into the text "null" rather than
                        // passing null to the view.
                        if (isViewAttached()) getView().onTipsAddedError(amount, String.valueOf(t.getMessage()));
                    }
                });
    }
}
