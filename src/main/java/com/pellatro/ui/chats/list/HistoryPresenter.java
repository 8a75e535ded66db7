/*
 * Connects the history screen to HistoryRepository, using a live Realm query as the single source
 * of what the list shows. Network responses are only written into the repository. The change
 * listener registered in attachView then copies the query results and pushes them to the view.
 * Hiding a chat first writes locally, then calls the server, then marks the chat as hidden on the
 * server. On attach, chats from the repository's true query that lack that mark are sent again.
 * attachView must run before detachView, since detachView uses the query it creates.
 */
package com.pellatro.ui.chats.list;

import android.os.Parcelable;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.history.HideChatRequest;
import com.pellatro.model.history.HistoryItem;
import com.pellatro.model.history.HistoryRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryContract.View>
        implements HistoryContract.Presenter {

    private HistoryRepository repository;
    /**
     * Live results of getHistoryItems(false). Set in attachView and released in detachView.
     */
    private RealmResults<HistoryItem> results;
    /**
     * Kept until the next non-empty update, then cleared so later updates do not jump the list
     * back.
     */
    private Parcelable listState;

    /**
     * The request tag is given to every CancelableCallback this presenter creates.
     */
    HistoryPresenter(Object requestTag, HistoryRepository repository) {
        setRequestTag(requestTag);
        this.repository = repository;
    }

    @Override
    public void detachView() {
        results.removeAllChangeListeners();
        repository.close();
        super.detachView();
    }

    /**
     * The response does not reach the view directly. Saving the results changes the Realm query,
     * and its listener updates the list. Hidden chats are saved only when the array is non-null
     * and non-empty.
     */
    @Override
    public void getHistory(final int offset) {
        checkViewAttached();
        getView().showLoading();

        HistoryRequest request = new HistoryRequest();
        request.setOffset(offset);
        repository.getHistory(
                request,
                new CancelableCallback<BaseResponse<List<HistoryItem>>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<List<HistoryItem>> historyItems) {
                        checkViewAttached();
                        getView().hideLoading();
                        if (historyItems.getResult() != null) {
                            repository.saveHistoryItems(historyItems.getResult());
                        }
                        if (historyItems.getHiddenChats() != null &&
                                historyItems.getHiddenChats().length > 0) {
                            repository.saveHiddenChats(historyItems.getHiddenChats());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                }
        );
    }

    /**
     * The server request is sent only after the local Realm transaction succeeds.
     */
    @Override
    public void hideChat(final int id) {
        checkViewAttached();
        getView().showLoading();
        repository.hideChatLocally(
                id,
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        sendHideChatRequest(id);
                    }
                }
        );
    }

    /**
     * On success the chat is marked as hidden on the server, and the view hears of it only after
     * that write. On error no mark is written, so the chat is sent again by hideVisibleChats on a
     * later attach if the true query still returns it.
     */
    private void sendHideChatRequest(final int id) {
        HideChatRequest request = new HideChatRequest(id);
        repository.hideChatOnServer(
                request,
                new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        repository.setHiddenOnServer(
                                id,
                                new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        checkViewAttached();
                                        getView().hideLoading();
                                        getView().onChatHidden(id);
                                    }
                                }
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                }
        );
    }

    @Override
    public void saveListState(Parcelable listState) {
        this.listState = listState;
    }

    /**
     * The order is to attach, query, resend pending hides, and then listen, so that view calls
     * made in between find a view attached.
     */
    @Override
    public void attachView(HistoryContract.View view) {
        super.attachView(view);

        results = repository.getHistoryItems(false);
        hideVisibleChats();

        results.addChangeListener(new RealmChangeListener<RealmResults<HistoryItem>>() {
            @Override
            public void onChange(RealmResults<HistoryItem> element) {
                checkViewAttached();
                if (element.size() > 0) {
                    // Items are cloned so the view gets plain copies rather than live Realm
                    // objects. An item whose clone fails is left out of the list.
                    List<HistoryItem> items = new ArrayList<>();
                    for (HistoryItem item : element) {
                        try {
                            items.add((HistoryItem) item.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    getView().setHistoryItems(items);
                    getView().showRecyclerViewHistory(true);
                    // The list state is restored after the new items are set, so the saved
                    // position refers to filled rows.
                    getView().onRestoreListState(listState);
                    listState = null;
                    getView().showHideNoHistoryMessage(false);
                } else {
                    getView().showRecyclerViewHistory(false);
                    getView().showHideNoHistoryMessage(true);
                }
            }
        });
    }

    /**
     * Each item with no server mark gets its own request and loading call.
     */
    private void hideVisibleChats() {
        List<HistoryItem> items = repository.getHistoryItems(true);
        for (HistoryItem item : items) {
            if (!item.isHiddenOnServer()) {
                requestHideChat(item.getId());
            }
        }
    }

    private void requestHideChat(int id) {
        checkViewAttached();
        getView().showLoading();
        sendHideChatRequest(id);
    }
}
