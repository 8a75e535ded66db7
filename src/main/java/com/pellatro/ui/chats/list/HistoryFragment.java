/*
 * Shows the chat history list and acts as the view for HistoryPresenter. The presenter is built
 * when the view is inflated and attached once the widgets are found. Its Realm change listener
 * then pushes item lists and visibility changes back through the contract methods. Each resume
 * reloads the first page, and scrolling to the end requests further pages by offset. Hiding a chat
 * goes through a button dialog and then a confirmation before the presenter is called, and the
 * scroll position is handed to the presenter on pause.
 */
package com.pellatro.ui.chats.list;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.adapter.HistoryAdapter;
import com.pellatro.fragment.main.MainFragment;
import com.pellatro.listeners.EndlessRecyclerOnScrollListener;
import com.pellatro.model.history.HistoryItem;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.NotificationHelper;
import com.pellatro.util.decorations.SeparatorDecoration;

import java.util.List;

public class HistoryFragment extends MainFragment implements HistoryContract.View,
        HistoryAdapter.HistoryItemListener {

    private HistoryContract.Presenter presenter;

    private HistoryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView noHistoryView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreate, which runs before onCreateView, so the value is ready when
     * setupRecyclerView builds the separator.
     */
    private float separatorInset;

    /**
     * Must run before presenter.attachView, because attaching can fire the change listener, which
     * calls setHistoryItems on this adapter. The separator is 1 unit thick and gets separatorInset
     * as the first value of its inset array. The endless scroll listener passes its computed
     * offset straight to the presenter.
     */
    private void setupRecyclerView() {
        adapter = new HistoryAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new SeparatorDecoration(
                        ZodiacApplication.get(),
                        ContextCompat.getColor(ZodiacApplication.get(), R.color.grey_divider),
                        1f,
                        new float[]{separatorInset, 0f, 0f, 0f}));
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(
                ((LinearLayoutManager) recyclerView.getLayoutManager())) {
            @Override
            public void onLoadMore(int current_page, int offset, RecyclerView view) {
                presenter.getHistory(offset);
            }
        });
    }

    /**
     * The isAdded check keeps the presenter from being called while the fragment is detached.
     * Offset 0 reloads from the start.
     */
    public void getHistory() {
        if (!isAdded())
            return;
        presenter.getHistory(0);
    }

    /**
     * The swipe layout is enabled only while loading, since hideLoading disables it again.
     */
    public void showLoading() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Does nothing unless a refresh is showing, so repeated calls after several requests are
     * harmless.
     */
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The state goes to the presenter, which restores it after the next non-empty data change.
     */
    private void saveRecyclerState() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            presenter.saveListState(recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    /**
     * A new presenter is built each time the view is inflated, so a saved list state lasts across
     * pause and resume but not across a recreated view. The fragment class is the request tag.
     */
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new HistoryPresenter(HistoryFragment.class, new HistoryRepository());
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    /**
     * attachView comes last because it queries the repository and may call back into recyclerView,
     * noHistoryView and adapter at once.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view_history);
        noHistoryView = view.findViewById(R.id.tv_no_history);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        setupRecyclerView();
        presenter.attachView(this);
    }

    /**
     * The inset is twice the horizontal margin plus the avatar width. For example, a 16 margin and
     * a 48 avatar give 16*2+48 = 80 pixels, so separators start past the avatar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = ZodiacApplication.get().getResources();
        this.separatorInset =
                resources.getDimension(R.dimen.activity_horizontal_margin) * 2 +
                        resources.getDimension(R.dimen.avatar_width_normal);
    }

    /**
     * Opens the chat details for the item's user, passing the name for display.
     */
    @Override
    public void onItemClicked(HistoryItem item) {
        long userId = item.getUserId();
        ChatHistoryActivity.start(getContext(), userId, item.getName());
    }

    @Override
    public void onHideChatClicked(HistoryItem item) {
        showHideChatDialog(item.getId());
    }

    /**
     * Shows a titleless dialog holding one button. Tapping it opens the confirmation and closes
     * this dialog.
     */
    private void showHideChatDialog(final Integer chatId) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.button_hide_chat);
        final Button hideChat = dialog.findViewById(R.id.hide_chat);
        hideChat.setOnClickListener(v -> {
            confirmHideChat(chatId);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Only the positive answer reaches presenter.hideChat. A negative answer just cancels the
     * dialog.
     */
    private void confirmHideChat(final Integer chatId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.text_confirm_chat_hide)
                .setPositiveButton(R.string.yes,
                        (dialog, whichButton) -> {
                            dialog.dismiss();
                            presenter.hideChat(chatId);
                        })
                .setNegativeButton(R.string.no,
                        (dialog, whichButton) -> dialog.cancel());

        builder.create().show();
    }

    /**
     * Each resume reloads the first page after telling MainActivity which nav item and title to
     * show.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .onFragmentResumed(
                            R.id.nav_chat_and_calls,
                            getString(R.string.chats),
                            false,
                            true
                    );
        }
        getHistory();
    }

    @Override
    public void setHistoryItems(List<HistoryItem> historyItems) {
        adapter.setHistoryItems(historyItems);
    }

    @Override
    public void onPause() {
        // The state is saved before super.onPause, while the layout manager still holds the
        // current position.
        saveRecyclerState();
        super.onPause();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The chat id is also used as the notification id to cancel. MainActivity is then asked to
     * refresh the unread count.
     */
    @Override
    public void onChatHidden(int id) {
        NotificationHelper.cancelNotification(id);
        ((MainActivity) getActivity()).getUnreadChats();
    }

    @Override
    public void onDestroyView() {
        // Detaching first lets the presenter drop its Realm listeners and close the repository
        // before the views go away.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onRestoreListState(Parcelable listState) {
        // The null checks cover calls that arrive before the views are bound.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void showHideNoHistoryMessage(boolean show) {
        if (show) {
            noHistoryView.setVisibility(View.VISIBLE);
        } else {
            noHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecyclerViewHistory(boolean show) {
        recyclerView.setVisibility(show? View.VISIBLE : View.GONE);
    }
}
