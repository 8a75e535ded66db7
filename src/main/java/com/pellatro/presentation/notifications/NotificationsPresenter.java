/*
 * Fetches one page of notifications and hands it to the view while it is attached. The
 * unread-count callback and the page callback both take their count from the same reply, so a
 * request with perPage 0 still updates the count.
 */
package com.pellatro.presentation.notifications;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.GetNotificationsRequest;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenter extends BasePresenter<NotificationsContract.View> implements NotificationsContract.Presenter {

    public NotificationsPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getNotifications(int page, int perPage) {
        getRestService().notifications(new GetNotificationsRequest(page, perPage))
                .enqueue(new CancelableCallback<BaseResponse<List<PushRoomMessage>>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<List<PushRoomMessage>> response) {
                        if (!isViewAttached()) return;
                        // A refused reply shows the generic error and stops there, so no count is
                        // updated.
                        if (!response.getStatus()) {
                            getView().showNotificationsError();
                            return;
                        }
                        // A missing result becomes an empty list, so showNotifications never
                        // receives null.
                        List<PushRoomMessage> data = response.getResult() != null ? response.getResult() : new ArrayList<>();
                        // The count goes out on its own before the page, with the same value in
                        // both calls.
                        getView().showNotificationsUnreadCount(response.getCount());
                        getView().showNotifications(data, response.getCount());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().showNotificationsError();
                    }
                });
    }
}
