/*
 * Pages through the account's pushes with NotificationsPresenter, which answers through the
 * NotificationsContract.View methods here. loadNextPage bumps page and asks the presenter for it.
 * showNotifications appends the answer, showNotificationsError rolls page back, and both clear
 * loading. updateTab resets all of this and starts again from page 1; it is public so it can be
 * triggered from outside. A click sends mark-as-read to the server and passes the message to a
 * host that implements NotificationsFragmentListener.
 */
package com.pellatro.ui.notifications;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellatro.R;
import com.pellatro.databinding.FragmentNotificationsBinding;
import com.pellatro.lifecycle.ZLog;
import com.pellatro.listeners.EndlessRecyclerOnScrollListener;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.PushMarkAsReadRequest;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.notifications.NotificationsContract;
import com.pellatro.presentation.notifications.NotificationsPresenter;
import com.pellatro.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications inbox: the pushes the account received, a page at a time, reloaded by
 * pulling down or when a new push arrives. Opening one marks it read (push-mark-as-read) and
 * leaves it to the host to open what it points at.
 */
public class NotificationsFragment extends Fragment implements NotificationsContract.View {

    private static final int PAGE_SIZE = 20;

    /**
     * The host gets onNotificationClicked at once on a click, and onMarkedAsRead only after the
     * server confirms the mark.
     */
    public interface NotificationsFragmentListener {
        void onNotificationClicked(PushRoomMessage pushRoomMessage);

        void onMarkedAsRead(PushRoomMessage pushRoomMessage);
    }

    private FragmentNotificationsBinding binding;
    private NotificationsPresenter presenter;
    private NotificationsFragmentListener listener;
    private final List<PushRoomMessage> notifications = new ArrayList<>();
    private final NotificationsAdapter adapter = new NotificationsAdapter();
    /**
     * The last page asked for, counted from 1.
     */
    private int page = 0;
    private boolean loading = false;
    private boolean lastPageLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener still has the mark-as-read sent, but receives
        // no callbacks.
        if (context instanceof NotificationsFragmentListener) listener = (NotificationsFragmentListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        // A fresh presenter is made for each view and detached in onDestroyView.
        presenter = new NotificationsPresenter(this);
        presenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerViewNotifications.setLayoutManager(layoutManager);
        binding.recyclerViewNotifications.setAdapter(adapter);
        // The scroll listener's own counters are ignored; the page field is the only page count.
        binding.recyclerViewNotifications.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int offset, RecyclerView view) {
                loadNextPage();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::updateTab);
        // The empty-state text is set once here; later only its visibility changes, including
        // after an error.
        binding.tvNoNotifications.setText(R.string.text_no_notifications);
        binding.tvNoNotifications.setVisibility(View.GONE);
        updateTab();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentResumed(R.id.nav_notifications, getString(R.string.notifications), false, true);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Reloads the list from the first page.
     */
    public void updateTab() {
        notifications.clear();
        adapter.notifyDataSetChanged();
        // Back to 0, so the following loadNextPage asks for page 1.
        page = 0;
        lastPageLoaded = false;
        loading = false;
        loadNextPage();
    }

    private void loadNextPage() {
        // Only one request is out at a time, and none is sent after a short page.
        if (loading || lastPageLoaded) return;
        loading = true;
        // Incremented before the request: with pages 1 and 2 loaded, the next call asks for 3.
        page++;
        presenter.getNotifications(page, PAGE_SIZE);
    }

    @Override
    public void showNotifications(List<PushRoomMessage> data, int count) {
        loading = false;
        // A page shorter than 20, for example 5, ends paging until updateTab. The list and flags
        // are updated before the binding check, so they stay consistent without a view.
        lastPageLoaded = data.size() < PAGE_SIZE;
        notifications.addAll(data);
        if (binding == null) return;
        binding.swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        binding.tvNoNotifications.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotificationsUnreadCount(int count) {
        // Only a MainActivity host receives the count.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).showNotificationsUnreadCount(count);
    }

    @Override
    public void showNotificationsError() {
        loading = false;
        // Steps back so the failed page is asked again: if page 3 fails, page returns to 2 and the
        // next scroll requests 3. The guard keeps it at 0 or more.
        if (page > 0) page--;
        if (binding == null) return;
        binding.swipeRefreshLayout.setRefreshing(false);
        // With nothing loaded, the empty-state text shows, so a failed first page reads as an
        // empty inbox.
        binding.tvNoNotifications.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The mark-as-read is told to the host even when the opened row has left the inbox by then.
     */
    private void onNotificationClicked(PushRoomMessage message) {
        // The listener is copied now, so the server's answer still reaches the host attached at
        // click time even after onDetach nulls the field.
        NotificationsFragmentListener host = listener;
        presenter.getRestService().pushMarkAsRead(new PushMarkAsReadRequest(message.getPushId()))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // onMarkedAsRead fires only for a true status; a false status is dropped,
                        // and transport errors are only logged.
                        if (host != null && response != null && response.getStatus()) host.onMarkedAsRead(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ZLog.log("NotificationsFragment", "push-mark-as-read: " + t.getMessage());
                    }
                });
        // The host is told of the click at once, without waiting for the mark-as-read answer.
        if (listener != null) listener.onNotificationClicked(message);
    }

    /**
     * Title and text come from the push's alert, with the plain message as the text's fallback.
     */
    private class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PushRoomMessage message = notifications.get(position);
            PushRoomMessage.Alert alert = message.getAps() != null ? message.getAps().getAlert() : null;
            String title = alert != null ? alert.getTitle() : null;
            // Fallback order: alert body, then custom message, then plain message. An empty body
            // with a custom message shows the custom message.
            String text = alert != null && !TextUtils.isEmpty(alert.getBody()) ? alert.getBody()
                    : !TextUtils.isEmpty(message.getCustomMessage()) ? message.getCustomMessage() : message.getMessage();
            View view = holder.itemView;
            TextView titleView = view.findViewById(R.id.text_title);
            titleView.setText(title);
            // Set on every bind because rows are recycled, so a title left by an earlier push is
            // hidden.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.text_message)).setText(text);
            ImageView image = view.findViewById(R.id.image);
            image.setVisibility(TextUtils.isEmpty(message.getImage()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(message.getImage())) Glide.with(image).load(message.getImage()).into(image);
            view.setOnClickListener(v -> onNotificationClicked(message));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }
}
