/*
 * Runs two requests in a row: the get for the session id, and then, only if that was accepted, the
 * private message list. The second reply becomes a PrivateSession built from the id passed in and
 * an advisor id read from the messages. Both requests share the request tag, and each reports
 * errors only while the view is attached.
 */
package com.pellatro.presentation.offline;

import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.Secret;
import com.pellatro.model.offline.PrivateMessagesGetRequest;
import com.pellatro.model.offline.PrivateSession;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.List;

/**
 * Opens a private (offline) session: "get" tells the server which session the user opened, and
 * the session's messages then come from the private message list. The advisor is the author of
 * those messages.
 */
public class PrivateMessagesGetPresenter extends BasePresenter<PrivateMessagesGetContract.View>
        implements PrivateMessagesGetContract.Presenter {

    public PrivateMessagesGetPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getSessionInfo(final int sessionId) {
        getRestService().privateMessagesGet(new PrivateMessagesGetRequest(sessionId))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // An accepted get starts the list request whether or not the view is still
                        // attached. loadMessages checks attachment again when its own reply
                        // arrives.
                        if (response.getStatus()) loadMessages(sessionId);
                        else if (isViewAttached()) getView().showError(response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().showError(t.getMessage());
                    }
                });
    }

    private void loadMessages(final int sessionId) {
        // The list request carries only a Secret and no session id, so the session id used below
        // is the one passed to getSessionInfo.
        getRestService().privateMessagesList(new Secret())
                .enqueue(new CancelableCallback<BaseResponse<List<PrivateMessage>>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<List<PrivateMessage>> response) {
                        if (!isViewAttached()) return;
                        List<PrivateMessage> messages = response.getResult();
                        // A refusal and a null list both end in showError with the reply's
                        // message. An empty list passes through to showSessionInfo.
                        if (!response.getStatus() || messages == null) {
                            getView().showError(response.getErrorMsg());
                            return;
                        }
                        // advisorId stays 0 when no message has a user id, which includes an empty
                        // list. Example: user ids null, 42, 7 give 42, the first non-null one.
                        long advisorId = 0;
                        for (PrivateMessage message : messages) {
                            if (message.getUserId() != null) {
                                advisorId = message.getUserId();
                                break;
                            }
                        }
                        // At this point only the session id and the advisor id are known, so the
                        // last two session fields are passed as null.
                        getView().showSessionInfo(new PrivateSession(sessionId, advisorId, null, null), messages);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().showError(t.getMessage());
                    }
                });
    }
}
