/*
 * Base for message bubbles: it binds the item's time and sets the content padding, so the first
 * message in a run gets top padding and later ones sit flush against it.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.Constants;

import java.util.Date;

public abstract class ChatMessageHolder extends AbstractChatViewHolder<HistoryMessage> {

    public View content;
    public TextView textTime;

    public ChatMessageHolder(View itemView) {
        super(itemView);

        content = itemView.findViewById(R.id.content);
        textTime = itemView.findViewById(R.id.text_time);
    }

    /**
     * getDimension returns pixels as a float, already scaled for density; the cast truncates, so
     * 12.75 becomes 12.
     */
    private int getDimensionPixels(@DimenRes int id) {
        return (int) ZodiacApplication.get().getResources().getDimension(id);
    }

    @Override
    public void bind(HistoryMessage item) {
        // Padding is set on both branches because holders are reused; without the else, a row
        // first bound as a group start would keep its top padding.
        if(item.isFirst()) {
            content.setPadding(
                    getDimensionPixels(R.dimen.chat_message_padding_left),
                    getDimensionPixels(R.dimen.chat_message_padding_top),
                    getDimensionPixels(R.dimen.chat_message_padding_right),
                    getDimensionPixels(R.dimen.chat_message_padding_bottom)
            );
        } else {
            content.setPadding(
                    getDimensionPixels(R.dimen.chat_message_padding_left),
                    0,
                    getDimensionPixels(R.dimen.chat_message_padding_right),
                    getDimensionPixels(R.dimen.chat_message_padding_bottom)
            );
        }

        textTime.setText(Constants.DATE_FORMAT_TIME.format(new Date(item.getDateInMillis())));
    }
}
