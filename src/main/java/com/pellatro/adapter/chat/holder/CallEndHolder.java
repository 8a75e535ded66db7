/*
 * Renders a finished-call row: the call date, a role-dependent caption with the advisor name, the
 * duration with a direction arrow, and an ended message with its time. The viewer's role is read
 * from shared preferences once, in the constructor. It decides which timer is shown, which caption
 * and arrow are used, and whether the button row appears. Tapping the button posts an audio
 * ChatMissedClickEvent on the default EventBus.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.Constants;
import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.events.chat.ChatMissedClickEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CallEndHolder extends AbstractChatViewHolder<HistoryMessage> {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_chat_call_end;

    public TextView textDate;
    public TextView textCallMessage;
    public TextView textDuration;
    public View buttonLayout;
    public View textButton;
    public TextView textMessage;
    public TextView textTime;

    /**
     * Fixed for the holder's life, so a role stored after construction only affects holders
     * created later.
     */
    private final UserRole userRole;

    public CallEndHolder(View itemView) {
        super(itemView);

        textDate = itemView.findViewById(R.id.text_call_date);
        textCallMessage = itemView.findViewById(R.id.text_call_message);
        textDuration = itemView.findViewById(R.id.text_duration);

        buttonLayout = itemView.findViewById(R.id.button_layout);
        textButton = itemView.findViewById(R.id.text_button);
        textMessage = itemView.findViewById(R.id.text_message);
        textTime = itemView.findViewById(R.id.text_date);

        userRole = UserRole.getByValue(SharedPreferenceHelper.getUserRole(ZodiacApplication.get()));

        // Registered once; the event always asks for ChatType.AUDIO, whatever item is bound.
        textButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new ChatMissedClickEvent(ChatType.AUDIO));
        });
    }

    // statuses 3 and 5 carry a call duration
    private boolean isCompletedStatus(Integer status){
        return status !=null && (status == 3 || status == 5);
    }

    @Override
    public void bind(HistoryMessage item) {
        String text;
        Integer duration;

        int textId;
        int drawableId;

        textDate.setText(Constants.DATE_FORMAT_ABBREV_MONTH_NO_YEAR_TIME.format(new Date(item.getDateInMillis())));

        // A USER sees their own timer, the button row and one arrow; any other role sees the real
        // timer, the opposite arrow and no button.
        if(userRole == UserRole.USER) {
            duration = item.getTimerUser();
            textId = R.string.text_call_end_user;
            drawableId = R.drawable.ic_arrow_top_right_grey;

            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            duration = item.getTimerReal();
            textId = R.string.text_call_end_expert;
            drawableId = R.drawable.ic_arrow_bottom_left_grey;

            buttonLayout.setVisibility(View.GONE);
        }

        textCallMessage.setText(textCallMessage.getContext().getString(textId, item.getAdvisorName()));

        // The duration label is filled whenever a timer exists, whatever the status, and cleared
        // otherwise so a recycled row does not keep the last value.
        if(duration != null) {
            textDuration.setText(DateFormatter.getMinutes(textDuration.getContext(), duration));
        } else {
            textDuration.setText("");
        }

        textDuration.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

       if (userRole == UserRole.USER) {
            duration = item.getTimerUser();
        } else {
            duration = item.getTimerReal();
        }

        // Unlike the duration label, the message names the minutes only when the status is also
        // completed. For example, a non-null timer with status 5 uses call_ended_duration, while
        // the same timer with status 4 gives plain call_ended.
        if (duration != null && isCompletedStatus(item.getStatus())) {
                text = textMessage.getContext().getString(R.string.call_ended_duration, DateFormatter.getMinutes(textMessage.getContext(), duration));
        } else {
            text = textMessage.getContext().getString(R.string.call_ended);
        }

        textMessage.setText(text);
        textTime.setText(Constants.DATE_FORMAT_ABBREV_MONTH_NO_YEAR_TIME.format(new Date(item.getDateInMillis())));
    }
}
