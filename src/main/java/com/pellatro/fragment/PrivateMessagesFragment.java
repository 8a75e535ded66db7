/*
 * newInstance stores the advisor id, name and messages. onCreateView reads them, builds a new
 * ExpertNotificationPresenter, wires the list and the switch, and asks the server for the current
 * notify setting. Toggling the switch sends a request through the presenter, which answers through
 * the ExpertNotificationContract.View methods below. Every change to the switch made in code goes
 * through setNotifyChecked, which detaches notifyListener first so no second request goes out.
 * Send and close taps reach the host activity only when it implements PrivateMessagesListener.
 */
package com.pellatro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.databinding.FragmentPrivateMessagesBinding;
import com.pellatro.databinding.ItemPrivateMessageBinding;
import com.pellatro.lifecycle.ZLog;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.auth.MandatorySignUpErrorResponse;
import com.pellatro.model.offline.PrivateMessagesSettingsRequest;
import com.pellatro.model.offline.PrivateMessagesSettingsResponse;
import com.pellatro.model.offline.SetNotificationType;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.expert.notification.ExpertNotificationContract;
import com.pellatro.presentation.expert.notification.ExpertNotificationPresenter;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Shown in the chat while the advisor is offline: the ready-made messages the user can leave for
 * the advisor (each with its own send button), and a switch to be notified when the advisor is
 * back online. Turning the switch on as a guest asks the user to sign up first; the request is
 * sent again after sign-up.
 */
@AndroidEntryPoint
public class PrivateMessagesFragment extends Hilt_PrivateMessagesFragment implements ExpertNotificationContract.View {

    /**
     * Keys read back in onCreateView; ARG_MESSAGES holds the serialized message list.
     */
    private static final String ARG_EXPERT_ID = "arg.expert.id";
    private static final String ARG_EXPERT_NAME = "arg.expert.name";
    private static final String ARG_MESSAGES = "arg.messages";

    /**
     * Filled by PrivateMessagesFragment_MembersInjector during onAttach, so it must stay
     * non-private and is null before attach.
     */
    @Inject
    MandatorySignUpHelper mandatorySignUpHelper;

    private FragmentPrivateMessagesBinding binding;
    /**
     * Replaced on every onCreateView and detached in onDestroyView, so a recreated view never
     * shares a presenter with the old one.
     */
    private ExpertNotificationPresenter presenter;
    /**
     * Null when the host activity does not implement the interface; send and close taps then do
     * nothing.
     */
    private PrivateMessagesListener listener;
    /**
     * Read from the arguments in onCreateView, and 0 until then; the switch listener and the send
     * buttons both pass it on.
     */
    private long expertId;

    public interface PrivateMessagesListener {
        /**
         * index is the chosen message's id; timeMap may hold "time_from" and "time_to" (epoch
         * seconds as text) when the message proposes a time; id is the advisor's id.
         */
        void onSendPrivateClicked(int index, String message, HashMap<String, String> timeMap, long id);

        void onClosePrivatesClicked();
    }

    public static PrivateMessagesFragment newInstance(long expertId, String expertName, ArrayList<PrivateMessage> privateMessages) {
        PrivateMessagesFragment fragment = new PrivateMessagesFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_EXPERT_ID, expertId);
        args.putString(ARG_EXPERT_NAME, expertName);
        args.putSerializable(ARG_MESSAGES, privateMessages);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept in a field so setNotifyChecked can remove and re-add the very same listener. It uses
     * presenter, which exists only after onCreateView, and that is the only place it is attached.
     */
    private final CompoundButton.OnCheckedChangeListener notifyListener = (button, isChecked) ->
            presenter.setExpertNotification(expertId, isChecked ? SetNotificationType.ONCE : SetNotificationType.NEVER);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the activity is checked, not a parent fragment.
        if (context instanceof PrivateMessagesListener) listener = (PrivateMessagesListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not hold the activity after detach; the null checks in the
        // tap handlers rely on this.
        listener = null;
        super.onDetach();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrivateMessagesBinding.inflate(inflater, container, false);
        expertId = requireArguments().getLong(ARG_EXPERT_ID);
        // Unchecked cast of the serialized list; a missing list becomes empty so the adapter never
        // sees null.
        ArrayList<PrivateMessage> messages = (ArrayList<PrivateMessage>) requireArguments().getSerializable(ARG_MESSAGES);
        if (messages == null) messages = new ArrayList<>();

        presenter = new ExpertNotificationPresenter(this, mandatorySignUpHelper);
        presenter.attachView(this);

        binding.textExpertOffline.setText(getString(R.string.text_expert_offline, requireArguments().getString(ARG_EXPERT_NAME)));
        binding.switchNotify.setText(R.string.text_notify_when_online);
        binding.switchNotify.setOnCheckedChangeListener(notifyListener);
        binding.buttonClose.setOnClickListener(v -> {
            if (listener != null) listener.onClosePrivatesClicked();
        });
        binding.recyclerViewMessages.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerViewMessages.setAdapter(new MessagesAdapter(messages));
        // Loads the current setting, sending only the advisor id. Only a successful response with
        // a result moves the switch. An error is just logged and the switch stays off.
        presenter.getRestService().privateMessagesSettings(new PrivateMessagesSettingsRequest(expertId, null, null))
                .enqueue(new CancelableCallback<BaseResponse<PrivateMessagesSettingsResponse>>(presenter.getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<PrivateMessagesSettingsResponse> response) {
                        // The response may arrive after the view is gone; setNotifyChecked then
                        // returns early because binding is null.
                        if (response.getStatus() && response.getResult() != null) setNotifyChecked(response.getResult().getNotify());
                    }

                    @Override
                    public void onError(Throwable t) {
                        ZLog.log("PrivateMessagesFragment", "private-messages/settings: " + t.getMessage());
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        // Cleared so late callbacks (the settings response, presenter results) find no view and do
        // nothing.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Called by the chat after the user signed up from the mandatory sign-up screen.
     */
    public void handleAfterMandatorySignIn() {
        presenter.handleAfterMandatorySignIn();
    }

    /**
     * With the listener removed, setChecked cannot call setExpertNotification. Without this,
     * showError's revert would send a new request and could loop on repeated failures.
     */
    private void setNotifyChecked(boolean checked) {
        if (binding == null) return;
        binding.switchNotify.setOnCheckedChangeListener(null);
        binding.switchNotify.setChecked(checked);
        binding.switchNotify.setOnCheckedChangeListener(notifyListener);
    }

    @Override
    public void showNotificationSetLoading() {
        // Disabled while a request runs, so the user cannot queue a second toggle before the first
        // result.
        if (binding != null) binding.switchNotify.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        if (binding != null) binding.switchNotify.setEnabled(true);
    }

    @Override
    public void showSetExpertNotificationResult(SetNotificationType type) {
        // Any type other than NEVER, such as ONCE, shows the switch as on.
        setNotifyChecked(type != SetNotificationType.NEVER);
    }

    @Override
    public void startMandatorySignIn(MandatorySignUpErrorResponse popup) {
        // A guest's request did not go through, so the switch goes back off. The sign-up screen
        // opens only when a popup is given and the host is an AppCompatActivity.
        setNotifyChecked(false);
        if (popup != null && getActivity() instanceof AppCompatActivity) {
            mandatorySignUpHelper.startMandatoryScreen((AppCompatActivity) getActivity(), popup);
        }
    }

    @Override
    public void showError(String error) {
        if (binding == null) return;
        // By now the switch already shows the user's new choice, so flipping it restores the
        // previous state. For example, the user turns it on, the request fails, and it is set back
        // to off without a new request.
        setNotifyChecked(!binding.switchNotify.isChecked());
        // A null error message falls back to the generic unknown-error text.
        Toast.makeText(requireContext(), error == null ? getString(R.string.error_unknown) : error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the list passed in as it is, with no copy, and holds no view references. Each bind
     * looks the item views up again through ItemPrivateMessageBinding.bind.
     */
    private class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<PrivateMessage> messages;

        MessagesAdapter(ArrayList<PrivateMessage> messages) {
            this.messages = messages;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(ItemPrivateMessageBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PrivateMessage message = messages.get(position);
            ItemPrivateMessageBinding item = ItemPrivateMessageBinding.bind(holder.itemView);
            item.textMessage.setText(message.getMessage());
            item.buttonSend.setOnClickListener(v -> {
                if (listener == null) return;
                // A null time map becomes an empty one, so the listener never gets null. A
                // non-null map is the message's own instance, not a copy.
                HashMap<String, String> timeMap = message.getTimeMap() != null ? message.getTimeMap() : new HashMap<>();
                // The message's id is what the listener receives as index, not the adapter
                // position.
                listener.onSendPrivateClicked(message.getId(), message.getMessage(), timeMap, expertId);
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
