/*
 * Defines how a screen opens a private session by its id. It gets back the session with its
 * messages, or an error message from the server or the network.
 */
package com.pellatro.presentation.offline;

import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.model.offline.PrivateSession;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface PrivateMessagesGetContract {
    interface View extends MvpView {
        void showSessionInfo(PrivateSession session, List<PrivateMessage> messages);

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void getSessionInfo(int sessionId);
    }
}
