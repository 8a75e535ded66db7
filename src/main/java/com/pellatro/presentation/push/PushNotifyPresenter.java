/*
 * Sends the push id, action and push type in one request. Whatever the reply's status, the view
 * receives only its error code, so the view decides success from that code.
 */
package com.pellatro.presentation.push;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.PushNotifyClickRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Records that the user opened the app from a notification.
 */
public class PushNotifyPresenter extends BasePresenter<PushNotifyContract.View> implements PushNotifyContract.Presenter {

    public PushNotifyPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void pushNotifyClick(int pushId, String action, String pushType) {
        getRestService().pushNotifyClick(new PushNotifyClickRequest(pushId, action, pushType))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // The status flag is never read, so a refused reply reaches the view
                        // through onPushNotifyClick, not through the error callback.
                        if (isViewAttached()) getView().onPushNotifyClick(response.getErrorCode());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().onPushNotifyClickError(t.getMessage());
                    }
                });
    }
}
