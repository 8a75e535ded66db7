/*
 * Fetches a stored push by id and delivers its text content, together with the id that was asked
 * for, to the view while it is attached. The reply carries no id, so the one passed in is echoed
 * back.
 */
package com.pellatro.presentation.push;

import android.text.TextUtils;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.GetPushRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

public class GetPushPresenter extends BasePresenter<GetPushContract.View> implements GetPushContract.Presenter {

    public GetPushPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getPush(final int notificationId) {
        getRestService().getPush(new GetPushRequest(notificationId))
                .enqueue(new CancelableCallback<BaseResponse<String>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (!isViewAttached()) return;
                        // Success needs a true status and a non-empty result. A true status with a
                        // null or empty string is reported as an error, carrying the reply's
                        // message.
                        if (response.getStatus() && !TextUtils.isEmpty(response.getResult()))
                            getView().onGetPush(response.getResult(), notificationId);
                        else getView().onGetPushError(response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network failures reach the same error callback as refusals, passing the
                        // exception's message.
                        if (isViewAttached()) getView().onGetPushError(t.getMessage());
                    }
                });
    }
}
