/*
 * Shows progress and sends the amount and currency id. When the answer comes, it hides progress
 * and either returns the caller's static type and id or shows an error text. The static type and
 * id are not sent to the server; the callback only holds them.
 */
package com.pellatro.presentation.balance;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.TopUpLimitRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Asks the server whether the user may top up this amount before a payment starts.
 */
public class TopUpLimitPresenter extends BasePresenter<TopUpLimitContract.View> implements TopUpLimitContract.Presenter {

    public TopUpLimitPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void checkTopUpLimit(float amount, int currencyId, final String staticType, final int staticId) {
        // Loading is shown only when a view is attached, but the request is sent either way.
        if (isViewAttached()) getView().showLoading();
        getRestService().topUpLimit(new TopUpLimitRequest(amount, currencyId))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        if (!isViewAttached()) return;
                        getView().hideLoading();
                        // On refusal the response's message is preferred, and errorMsg is used
                        // only when message is null.
                        if (response.getStatus()) getView().onSuccess(staticType, staticId);
                        else getView().showError(response.getMessage() != null ? response.getMessage() : response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) return;
                        getView().hideLoading();
                        getView().showError(String.valueOf(t.getMessage()));
                    }
                });
    }
}
