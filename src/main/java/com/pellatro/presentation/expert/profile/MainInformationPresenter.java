/*
 * Sends one edited field of the advisor's main information to the server and reports the outcome
 * to the view while it is attached. On success the view gets back the same field and text that
 * were passed in, because the reply's DescriptionsResponse is never read.
 */
package com.pellatro.presentation.expert.profile;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.profile.DescriptionsResponse;
import com.pellatro.model.profile.MainInformationRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

public class MainInformationPresenter extends BasePresenter<MainInformationContract.View> implements MainInformationContract.Presenter {

    public MainInformationPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void saveMainInformation(final String field, final String text) {
        getRestService().mainInformation(new MainInformationRequest(field, text))
                .enqueue(new CancelableCallback<BaseResponse<DescriptionsResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<DescriptionsResponse> response) {
                        // A reply that arrives after the view detached is dropped, so getView is
                        // only called while a view is attached.
                        if (!isViewAttached()) return;
                        if (response.getStatus()) {
                            getView().onMainInformationSaved(field, text);
                        } else {
                            // A refusal is first tracked with the server's error code and then
                            // shown. A transport failure in onError is only shown, since it has no
                            // code to track.
                            getView().trackProfileUpdateError(response.getErrorCode(), response.getErrorMsg());
                            getView().showError(response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().showError(t.getMessage());
                    }
                });
    }
}
