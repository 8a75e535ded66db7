/*
 * Runs one question chat over the shared SocketService, with socket replies arriving as local
 * broadcasts. onStart registers a receiver for the actions QuestionsEventsManager lists and sends
 * a login; the manager turns each broadcast into a QuestionsEventListener callback on this
 * activity. The login reply requests the full history, which replaces the message list, while
 * single messages are merged in by id; server changes to questions trigger a fresh history request
 * instead of local edits. The list, kept in time order, is shared with the inner adapter, and
 * onStop sends a logout and stops listening.
 */
package com.pellatro.ui.dashboard.brands.union.questions.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.activity.BaseAppActivity;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.common.managers.QuestionsEventsManager;
import com.pellatro.core.socket.listeners.QuestionsEventListener;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.questions.BaseQuestionMessage;
import com.pellatro.core.socket.model.questions.QuestionAction;
import com.pellatro.core.socket.model.questions.QuestionType;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.databinding.DialogUnionQuestionBinding;
import com.pellatro.databinding.ItemUnionQuestionIncomingBinding;
import com.pellatro.databinding.ItemUnionRequestInfoOutgoingBinding;
import com.pellatro.databinding.ItemUnionSystemMessageBinding;
import com.pellatro.databinding.LayoutUnionQuestionInputBinding;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.util.ImageLoader;
import com.pellatro.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The question chat of the Union brand (opened from a quiz push): the questions and answers
 * exchanged in one chat over the socket (quiz* actions, sent for the Union app). The user asks;
 * the advisor answers, or marks a question as not answerable, not a question, or asks for more
 * details. The Union build's buy button, subscriptions and account merges are not part of this
 * one: nothing sends their events, so they are not handled.
 */
public class QuestionActivity extends BaseAppActivity implements QuestionsEventListener {

    /**
     * Intent extra keys read in onCreate; newIntent fills them.
     */
    private static final String EXTRA_CHAT_ID = "intent.chat.id";
    private static final String EXTRA_USER_ID = "intent.user.id";
    /**
     * Row view types: incoming question, outgoing message, and system or bot notice.
     */
    private static final int TYPE_INCOMING = 0;
    private static final int TYPE_OUTGOING = 1;
    private static final int TYPE_SYSTEM = 2;

    /**
     * Turns socket broadcasts into callbacks on this activity once setListener has run in
     * onCreate.
     */
    private final QuestionsEventsManager manager = new QuestionsEventsManager();
    /**
     * Backing list of the adapter; every change is followed by a notify call so the RecyclerView
     * stays consistent.
     */
    private final List<BaseQuestionMessage> messages = new ArrayList<>();
    private final MessagesAdapter adapter = new MessagesAdapter();
    private LayoutUnionQuestionInputBinding input;
    private RecyclerView recyclerView;
    /**
     * Taken from the intent, then replaced by the id the login reply carries; every socket event
     * sends the current value.
     */
    private int chatId;
    private long userId;

    private final BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty bundle, so the manager always receives one.
            manager.processEvent(new SocketEvent(intent.getAction(), intent.getExtras() != null ? intent.getExtras() : new Bundle()));
        }
    };

    public static Intent newIntent(Context context, int chatId, long userId) {
        return new Intent(context, QuestionActivity.class)
                .putExtra(EXTRA_CHAT_ID, chatId)
                .putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0.
        chatId = getIntent().getIntExtra(EXTRA_CHAT_ID, 0);
        userId = getIntent().getLongExtra(EXTRA_USER_ID, 0L);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation next to the input at the bottom.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A height of 0 with weight 1 lets the list take all the space the input row leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Attaching to root adds the input row after the list, at the bottom.
        input = LayoutUnionQuestionInputBinding.inflate(getLayoutInflater(), root, true);
        setContentView(root);

        // Pictures and products are not offered in question chats.
        input.ivAdd.setVisibility(View.GONE);
        input.ivGallery.setVisibility(View.GONE);
        input.ivPhoto.setVisibility(View.GONE);
        input.buttonShowProducts.setVisibility(View.GONE);
        input.buttonSend.setOnClickListener(v -> sendMessage());
        manager.setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // The filter holds exactly the manager's actions, so no other local broadcast reaches the
        // receiver.
        for (String action : manager.getActions()) filter.addAction(action);
        LocalBroadcastManager.getInstance(this).registerReceiver(socketReceiver, filter);
        // Logs in on every start; the reply comes back as onChatLogin, which loads the history.
        login();
    }

    @Override
    protected void onStop() {
        // Sent on every stop to pair with the login in onStart, before the receiver is removed.
        SocketService.getInstance().sendEvent(SocketAction.QUIZ_CHAT_LOGOUT, AppBrand.UNION, chatId);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketReceiver);
        super.onStop();
    }

    private void login() {
        SocketService.getInstance().sendEvent(SocketAction.QUIZ_CHAT_LOGIN, AppBrand.UNION, chatId, userId);
    }

    private void requestHistory() {
        SocketService.getInstance().sendEvent(SocketAction.QUIZ_ENTITIES, AppBrand.UNION, chatId);
    }

    private void sendMessage() {
        CharSequence text = input.editMessage.getText();
        // Blank or whitespace-only input is ignored, and the text is sent trimmed; the list is not
        // changed here, only by socket callbacks.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) return;
        SocketService.getInstance().sendEvent(SocketAction.QUIZ_MESSAGE, AppBrand.UNION, chatId, text.toString().trim());
        // The field is cleared right after sending, whatever the server answers.
        input.editMessage.setText("");
    }

    private void setInputEnabled(boolean enabled) {
        input.editMessage.setEnabled(enabled);
        input.buttonSend.setEnabled(enabled);
    }

    private void showMessage(String title, String content, String button) {
        // Nothing is shown while finishing or when both title and text are empty; an empty button
        // label falls back to the ok string.
        if (isFinishing() || (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))) return;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(button) ? getString(R.string.ok) : button, null)
                .show();
    }

    /**
     * Adds the message, or replaces the one with the same id, keeping the list in time order.
     */
    private void putMessage(BaseQuestionMessage message) {
        if (message == null) return;
        int index = indexOf(message.getId());
        // A repeat of a known id replaces the old entry in place instead of adding a row.
        if (index >= 0) messages.set(index, message);
        else messages.add(message);
        // Collections.sort is stable, so messages with the same sort timestamp keep their arrival
        // order.
        Collections.sort(messages, Comparator.comparingLong(BaseQuestionMessage::getSortTimestamp));
        adapter.notifyDataSetChanged();
        // Each put scrolls to the newest message, even if the message just put sits earlier in the
        // list.
        recyclerView.scrollToPosition(messages.size() - 1);
        // Replacements are checked too, so an incoming update that is still unread is reported
        // again.
        markRead(message);
    }

    private void markRead(BaseQuestionMessage message) {
        // Only incoming unread messages are reported; the read flag is taken from the message as
        // received.
        if (!message.isOutgoing() && !message.isRead()) {
            SocketService.getInstance().sendEvent(SocketAction.QUIZ_READ_MESSAGE, AppBrand.UNION, chatId, message.getId());
        }
    }

    private int indexOf(int messageId) {
        // Linear search that returns the first match, or -1 when no message has the id.
        for (int i = 0; i < messages.size(); i++) if (messages.get(i).getId() == messageId) return i;
        return -1;
    }

    private void sendQuestionAction(BaseQuestionMessage question, QuestionAction action) {
        // The action goes out by name, with the question id.
        SocketService.getInstance().sendEvent(SocketAction.QUIZ_QUESTION_ACTION, AppBrand.UNION, chatId, question.getId(), action.getName());
    }

    /**
     * The advisor asks the user for the details needed to answer.
     */
    private void showRequestInfoDialog(BaseQuestionMessage question) {
        DialogUnionQuestionBinding dialogBinding = DialogUnionQuestionBinding.inflate(getLayoutInflater());
        dialogBinding.textTitle.setText(R.string.text_request_info);
        dialogBinding.textWarning.setText(R.string.text_request_info_warning);
        new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    // An empty reply sends nothing; the dialog closes either way.
                    String text = dialogBinding.editRequestInfo.getText().toString().trim();
                    if (!text.isEmpty()) {
                        SocketService.getInstance().sendEvent(SocketAction.QUIZ_CLARIFY_MESSAGE, AppBrand.UNION, chatId, question.getId(), text);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onChatLogin(int chatId, long userId, String opponentName, String userAvatar, boolean isSubscribed) {
        // The server's chat id replaces the one from the intent for all later events.
        this.chatId = chatId;
        if (!TextUtils.isEmpty(opponentName)) setTitle(opponentName);
        requestHistory();
    }

    @Override
    public void onShowPopup(String title, String content, String buttonTitle) {
        showMessage(title, content, buttonTitle);
    }

    @Override
    public void onHistoryReceived(int count, List<BaseQuestionMessage> history, int[] hiddenMessages) {
        messages.clear();
        if (history != null) {
            for (BaseQuestionMessage message : history) {
                boolean hidden = false;
                // Hidden ids are dropped; for example, history ids 5, 6 and 7 with hidden [6]
                // leave 5 and 7.
                if (hiddenMessages != null) for (int id : hiddenMessages) if (id == message.getId()) hidden = true;
                if (!hidden) {
                    messages.add(message);
                    // Every kept message goes through markRead, so opening a chat reports its
                    // unread incoming messages.
                    markRead(message);
                }
            }
        }
        // Sorted once the whole history is in, with the same key putMessage uses.
        Collections.sort(messages, Comparator.comparingLong(BaseQuestionMessage::getSortTimestamp));
        adapter.notifyDataSetChanged();
        // No scroll for an empty list, where the last index would be -1.
        if (!messages.isEmpty()) recyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onQuestionCreated(String messageMid, int messageId, int questionId, int paidStatus, int closedStatus, int contentType, boolean isFreeQuestion, long unixTime) {
        // The new question is not built from these fields; the history is reloaded instead.
        requestHistory();
    }

    @Override
    public void onRoomEntered(String opponentName, String userAvatar) {
        if (!TextUtils.isEmpty(opponentName)) setTitle(opponentName);
    }

    /**
     * The socket connected again: the chat is joined anew.
     */
    @Override
    public void onSocketStateChecked() {
        // Logging in again leads, through onChatLogin, to a fresh history.
        login();
    }

    @Override
    public void onQuestionChatEnd(int endChatFlag) {
        // A flag of 0 keeps the input open; any other value closes it.
        setInputEnabled(endChatFlag == 0);
    }

    @Override
    public void onQuestionMessageReceived(BaseQuestionMessage question) {
        putMessage(question);
    }

    @Override
    public void showBuyButton() {
    }

    @Override
    public void onQuestionMessageRead(int messageId) {
        int index = indexOf(messageId);
        // Only rebinds the row; the stored message is not changed here.
        if (index >= 0) adapter.notifyItemChanged(index);
    }

    @Override
    public void onWriteStatus() {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setSubtitle(R.string.typing);
        // The typing subtitle is cleared 3000 ms later, if the action bar is still there.
        recyclerView.postDelayed(() -> {
            if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(null);
        }, 3000);
    }

    @Override
    public void onQuestionEnabled(BaseQuestionMessage question) {
        putMessage(question);
    }

    @Override
    public void onQuestionAction(int questionId, int status, int paid, String message) {
        // Question status changes reload the whole history rather than editing rows.
        requestHistory();
    }

    @Override
    public void onLogout() {
        // A logout from the server closes the screen.
        finish();
    }

    @Override
    public void onError(String popupMessage, String faqMid, int questionChatEnd, int unionState) {
        showMessage(null, popupMessage, null);
        // Only a questionChatEnd of 1 closes the input; unionState is not used here.
        if (questionChatEnd == 1) setInputEnabled(false);
    }

    /**
     * The profile of the chat's advisor (the thread's user is no advisor): the signed-in advisor's own, or for the user the
     * sender of the messages the user gets.
     */
    @Override
    public void onOpenProfileAction() {
        long me = SharedPreferenceHelper.getUserId(this);
        // If no message is incoming, the id passed is 0.
        long advisor = me != userId ? me : messages.stream().filter(m -> !m.isOutgoing()).mapToLong(BaseQuestionMessage::getSenderId).findFirst().orElse(0);
        startActivity(new Intent(this, AdvisorDetailsActivity.class).putExtra("expert_id", advisor));
    }

    @Override
    public void onQuestionClarified(String questionMessage, int questionId, int closedStatus, int paidStatus) {
        requestHistory();
    }

    @Override
    public void onUserMerged(int chatId, long userId) {
    }

    @Override
    public void onQuestionMessageCanceled(int requestId) {
        // The request id is looked up among message ids; an unknown id changes nothing.
        int index = indexOf(requestId);
        if (index >= 0) {
            messages.remove(index);
            // A removal notify rather than a full refresh, matching the single removal from the
            // list.
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onShowSubscriptionsPopup(String faqMid) {
    }

    @Override
    public void onSubscriptionChanged(boolean isSubscribed) {
    }

    private class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            BaseQuestionMessage message = messages.get(position);
            QuestionType type = message.getType();
            // System and bot messages share the system layout, whichever side sent them.
            if (type == QuestionType.SYSTEM || type == QuestionType.BOT) return TYPE_SYSTEM;
            return message.isOutgoing() ? TYPE_OUTGOING : TYPE_INCOMING;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == TYPE_SYSTEM ? ItemUnionSystemMessageBinding.inflate(inflater, parent, false).getRoot()
                    : viewType == TYPE_OUTGOING ? ItemUnionRequestInfoOutgoingBinding.inflate(inflater, parent, false).getRoot()
                    : ItemUnionQuestionIncomingBinding.inflate(inflater, parent, false).getRoot();
            // A bare holder is enough because onBindViewHolder binds the view again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseQuestionMessage message = messages.get(position);
            // Times are in seconds; for example, 90 becomes 90000 ms before formatting, and 0 or
            // less shows no time.
            CharSequence time = message.getDateCreate() > 0 ? DateUtils.getRelativeTimeSpanString(message.getDateCreate() * 1000L) : "";
            switch (holder.getItemViewType()) {
                case TYPE_SYSTEM: {
                    ItemUnionSystemMessageBinding item = ItemUnionSystemMessageBinding.bind(holder.itemView);
                    item.textMessage.setText(message.getMessage());
                    item.textTime.setText(time);
                    break;
                }
                case TYPE_OUTGOING: {
                    ItemUnionRequestInfoOutgoingBinding item = ItemUnionRequestInfoOutgoingBinding.bind(holder.itemView);
                    item.textMessage.setText(message.getMessage());
                    item.textTime.setText(time);
                    ImageLoader.loadImage(item.imageAvatar, message.getSenderAvatar());
                    // A message without an id yet (0) shows a progress indicator.
                    item.progress.setVisibility(message.getId() == 0 ? View.VISIBLE : View.GONE);
                    item.textRetry.setVisibility(View.GONE);
                    break;
                }
                default: {
                    ItemUnionQuestionIncomingBinding item = ItemUnionQuestionIncomingBinding.bind(holder.itemView);
                    item.textMessage.setText(message.getMessage());
                    item.textTime.setText(time);
                    ImageLoader.loadImage(item.imageAvatar, message.getSenderAvatar());
                    // expiredTime is in seconds, and 0 or less never expires; the check runs at
                    // bind time, so a row turns expired only when it is bound again.
                    boolean expired = message.getExpiredTime() > 0 && message.getExpiredTime() * 1000L < System.currentTimeMillis();
                    item.textExpired.setVisibility(expired ? View.VISIBLE : View.GONE);
                    item.textExpired.setText(R.string.text_question_expired);
                    // Expired questions get no actions (see bindActions).
                    bindActions(item, message, expired);
                    break;
                }
            }
        }

        /**
         * Only questions the advisor may still act on show the actions.
         */
        private void bindActions(ItemUnionQuestionIncomingBinding item, BaseQuestionMessage message, boolean expired) {
            // Needs all three: not expired, type QUESTION, and isActual.
            boolean answerable = !expired && message.getType() == QuestionType.QUESTION && message.isActual();
            item.viewActions.setVisibility(answerable && (message.canBeAnswered() || message.canBeClarified() || message.canBeRejected())
                    ? View.VISIBLE : View.GONE);
            // When the row does not qualify, only the container is hidden; the buttons inside keep
            // their earlier state.
            if (!answerable) return;
            item.viewActions.getBinding().textAnswer.setVisibility(message.canBeAnswered() ? View.VISIBLE : View.GONE);
            // Answering only focuses the input; the answer is sent as a normal message through
            // sendMessage.
            item.viewActions.getBinding().textAnswer.setOnClickListener(v -> input.editMessage.requestFocus());
            item.viewActions.getBinding().textRequestInfo.setVisibility(message.canBeClarified() ? View.VISIBLE : View.GONE);
            item.viewActions.getBinding().textRequestInfo.setOnClickListener(v -> showRequestInfoDialog(message));
            item.viewActions.getBinding().textCantAnswer.setVisibility(message.canBeRejected() ? View.VISIBLE : View.GONE);
            // Both rejection choices depend on canBeRejected and differ only in the action they
            // send.
            item.viewActions.getBinding().textCantAnswer.setOnClickListener(v -> sendQuestionAction(message, QuestionAction.REJECT_QUESTION));
            item.viewActions.getBinding().textNotQuestion.setVisibility(message.canBeRejected() ? View.VISIBLE : View.GONE);
            item.viewActions.getBinding().textNotQuestion.setOnClickListener(v -> sendQuestionAction(message, QuestionAction.NOT_QUESTION));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
