/*
 * Binds a tip message row with its text and a short time stamp. The viewer's role is read from
 * shared preferences once, when the holder is built.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pellatro.core.socket.model.UserRole;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.Constants;
import com.pellatro.util.SharedPreferenceHelper;

import java.util.Date;

public class ChatTipHolder extends AbstractChatViewHolder<HistoryMessage> {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_chat_tip;

    public TextView textMessage;
    public TextView textTime;

    private UserRole userRole;

    public ChatTipHolder(View itemView) {
        super(itemView);

        textMessage = itemView.findViewById(R.id.text_message);
        textTime = itemView.findViewById(R.id.text_time);

        userRole = UserRole.getByValue(SharedPreferenceHelper.getUserRole(ZodiacApplication.get()));
    }

    @Override
    public void bind(HistoryMessage item) {
        boolean isExpert = userRole == UserRole.EXPERT;

        // The message is set as plain text, without the HTML handling that IncomingHolder applies.
        textMessage.setText(item.getMessage());
        // Uses DATE_FORMAT_TIME, the same format the bubble rows use, rather than the separator's
        // month-and-time format.
        textTime.setText(Constants.DATE_FORMAT_TIME.format(new Date(item.getDateInMillis())));
    }
}
