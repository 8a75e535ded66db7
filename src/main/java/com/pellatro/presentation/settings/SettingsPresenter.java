/*
 * Requests the settings and passes the reply object itself to the view. Unlike the other
 * presenters here, the callback type is SettingsResponse directly rather than a BaseResponse, yet
 * it carries its own status and error message.
 */
package com.pellatro.presentation.settings;

import com.pellatro.model.SettingsRequest;
import com.pellatro.model.settings.SettingsResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    public SettingsPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getSettings() {
        getRestService().settings(new SettingsRequest())
                .enqueue(new CancelableCallback<SettingsResponse>(getRequestTag()) {
                    @Override
                    public void onResponse(SettingsResponse response) {
                        if (!isViewAttached()) return;
                        // A refused reply goes to the error callback with its message, just as a
                        // network failure does in onError.
                        if (response.getStatus()) getView().onGetSettings(response);
                        else getView().onGetSettingsError(response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().onGetSettingsError(t.getMessage());
                    }
                });
    }
}
