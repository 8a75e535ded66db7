/*
 * Shows a missed chat or call notice naming the advisor, with an avatar and an action button. bind
 * derives the session type from the item's action and stores it in a field. The button's listener,
 * set once in the constructor, posts a ChatMissedClickEvent carrying whatever type the latest bind
 * stored.
 */
package com.pellatro.adapter.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.squareup.picasso.Picasso;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.R;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.events.chat.ChatMissedClickEvent;
import com.pellatro.util.transformations.CircleTransform;

import org.greenrobot.eventbus.EventBus;

public class ExpertMissedHolder extends ChatMessageHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_expert_missed;

    public TextView tvMessage;
    public TextView textButton;
    public ImageView imageAvatar;
    /**
     * Null until the first bind; reassigned on every bind so a recycled holder reports the current
     * item's type.
     */
    private ChatType chatType;

    public ExpertMissedHolder(View itemView) {
        super(itemView);

        tvMessage = itemView.findViewById(R.id.text_message);
        textButton = itemView.findViewById(R.id.text_button);
        imageAvatar = itemView.findViewById(R.id.icon);

        textButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new ChatMissedClickEvent(chatType));
        });
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);

        int messageId;

        // Only the exact action "chat" means text; every other value means audio, and the action
        // must be non-null.
        if(item.getAction().equals("chat")) {
            chatType = ChatType.TEXT;
        } else {
            chatType = ChatType.AUDIO;
        }

        if(chatType == ChatType.TEXT) {
            messageId = R.string.text_chat_missed_expert;
        } else {
            messageId = R.string.text_call_missed_expert;
        }

        Context context = tvMessage.getContext();
        tvMessage.setText(context.getString(messageId, item.getAdvisorName()));

        textButton.setText(R.string.text_missed_action_expert);

        if(!TextUtils.isEmpty(item.getAvatar())) {
            Picasso.get().load(item.getAvatar())
                    .transform(new CircleTransform())
                    .into(imageAvatar);
        } else {
            // Cancelling first stops a load started for an earlier item from landing in this
            // recycled view after it is cleared.
            Picasso.get().cancelRequest(imageAvatar);
            imageAvatar.setImageDrawable(null);
        }

        imageAvatar.setVisibility(item.isFirst()
                ? View.VISIBLE
                : View.INVISIBLE);
    }
}
