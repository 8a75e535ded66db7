/*
 * Defines a paged notification feed. The presenter asks for a page of a given size. The view
 * receives the items with the unread count, the count alone, or a bare error signal that has no
 * message.
 */
package com.pellatro.presentation.notifications;

import com.pellatro.model.PushRoomMessage;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface NotificationsContract {
    interface View extends MvpView {
        /**
         * One page of notifications and the number still unread.
         */
        void showNotifications(List<PushRoomMessage> data, int count);

        void showNotificationsUnreadCount(int count);

        void showNotificationsError();
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * perPage 0 asks for no items, only the unread count.
         */
        void getNotifications(int page, int perPage);
    }
}
