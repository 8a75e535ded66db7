/*
 * Declares both sides of the chat history screen: a presenter that loads pages by offset, hides
 * chats and holds a saved list scroll state, and a view that shows items, loading, empty and error
 * states and restores that state.
 */
package com.pellatro.ui.chats.list;

import android.os.Parcelable;

import com.pellatro.model.history.HistoryItem;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface HistoryContract {

    interface View extends MvpView {

        void onRestoreListState(Parcelable listState);

        void setHistoryItems(List<HistoryItem> historyItems);

        void showLoading();

        void hideLoading();

        void onChatHidden(int id);

        void showHideNoHistoryMessage(boolean show);

        void showRecyclerViewHistory(boolean show);

        void showError(String errorMsg);
    }

    interface Presenter extends MvpPresenter<View> {

        /**
         * An offset of 0 requests the first page; other values come from endless scrolling.
         */
        void getHistory(int offset);

        void hideChat(int id);

        void saveListState(Parcelable listState);
    }
}
