/*
 * Shows a session boundary line in the chat: the message type picks the started or ended string.
 * For end types with a completed status, the viewer's timer is formatted into that string as
 * minutes. The timestamp uses the abbreviated month and time format.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pellatro.core.socket.model.MessageType;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.Constants;
import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.SharedPreferenceHelper;

import java.util.Date;

public class ChatSeparatorHolder extends AbstractChatViewHolder<HistoryMessage> {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_chat_separator;

    public TextView textMessage;
    public TextView textTime;

    public ChatSeparatorHolder(View itemView) {
        super(itemView);

        textMessage = itemView.findViewById(R.id.text_message);
        textTime = itemView.findViewById(R.id.text_date);
    }

    // statuses 3 and 5 carry a session duration
    private boolean isCompletedStatus(Integer status) {
        return status != null && (status == 3 || status == 5);
    }

    @Override
    public void bind(HistoryMessage item) {
        String text;
        Integer duration;
        // Only the four types in the switch set a string; bind expects the item to be one of them.
        int textId = 0;
        // 11/12: chat start/end, 13/14: call start/end
        switch (item.getType()) {
            case 11:
                textId = R.string.chat_started;
                break;
            case 12:
                // An ended type takes the string with a duration placeholder only when the status
                // is completed, matching the formatting check below.
                if (isCompletedStatus(item.getStatus())) {
                    textId = R.string.chat_ended_duration;
                } else {
                    textId = R.string.chat_ended;
                }
                break;
            case 13:
                textId = R.string.call_started;
                break;
            case 14:
                if (isCompletedStatus(item.getStatus())) {
                    textId = R.string.call_ended_duration;
                } else {
                    textId = R.string.call_ended;
                }
                break;
        }

        // The role is read on each bind; a USER sees their own timer, any other role the real one.
        boolean isUser = UserRole.getByValue(SharedPreferenceHelper.getUserRole(ZodiacApplication.get())) == UserRole.USER;
        if (isUser) {
            duration = item.getTimerUser();
        } else {
            duration = item.getTimerReal();
        }

        // Three conditions must hold for the minutes to be shown: a timer exists, the type is chat
        // end or call end, and the status is completed. For example, type 12 with status 5 and a
        // timer formats chat_ended_duration with the minutes, while type 13 ignores the timer.
        if (duration != null && (item.getType() == MessageType.TYPE_CHAT_END.getType() || item.getType() == MessageType.TYPE_CALL_END.getType())) {
            if (isCompletedStatus(item.getStatus())) {
                text = textMessage.getContext().getString(textId, DateFormatter.getMinutes(textMessage.getContext(), duration));
            } else {
                text = textMessage.getContext().getString(textId);
            }
        } else {
            text = textMessage.getContext().getString(textId);
        }

        textMessage.setText(text);
        textTime.setText(Constants.DATE_FORMAT_ABBREV_MONTH_NO_YEAR_TIME.format(new Date(item.getDateInMillis())));
    }
}
