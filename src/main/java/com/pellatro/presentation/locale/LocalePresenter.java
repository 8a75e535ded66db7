/*
 * Each getLocales call sends one list request and reports to the view only while it is attached. A
 * reply counts as success only when its status is true and its result is present, so
 * onLocalesSuccess never receives null.
 */
package com.pellatro.presentation.locale;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.Secret;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.List;

/**
 * Loads the languages an advisor can write their profile in.
 */
public class LocalePresenter extends BasePresenter<LocaleContract.View> implements LocaleContract.Presenter {

    public LocalePresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getLocales() {
        getRestService().localeList(new Secret())
                .enqueue(new CancelableCallback<BaseResponse<List<LocaleResponse>>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<List<LocaleResponse>> response) {
                        if (!isViewAttached()) return;
                        // A true status with no result is handled as an error, carrying whatever
                        // message the reply holds.
                        if (response.getStatus() && response.getResult() != null) getView().onLocalesSuccess(response.getResult());
                        else getView().onLocalesError(response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures use the same error callback as refusals, passing the
                        // exception's message.
                        if (isViewAttached()) getView().onLocalesError(t.getMessage());
                    }
                });
    }
}
