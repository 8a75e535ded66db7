/*
 * Holds the two halves of the chat view-type scheme. type turns a message's numeric type code into
 * a layout resource id, and createViewHolder turns that same id back into a holder class after the
 * adapter inflates the layout. Several codes can share one layout and so one holder class, and
 * codes without a case fall back to the unsupported layout.
 */
package com.pellatro.adapter.chat;

import android.view.View;

import com.pellatro.R;
import com.pellatro.adapter.chat.holder.AbstractChatViewHolder;
import com.pellatro.adapter.chat.holder.CallEndHolder;
import com.pellatro.adapter.chat.holder.ChatReviewHolder;
import com.pellatro.adapter.chat.holder.ChatSeparatorHolder;
import com.pellatro.adapter.chat.holder.ChatTipHolder;
import com.pellatro.adapter.chat.holder.ExpertMissedHolder;
import com.pellatro.adapter.chat.holder.ExpertProductHolder;
import com.pellatro.adapter.chat.holder.IncomingCouponHolder;
import com.pellatro.adapter.chat.holder.IncomingHolder;
import com.pellatro.adapter.chat.holder.IncomingPictureHolder;
import com.pellatro.adapter.chat.holder.OutgoingCouponHolder;
import com.pellatro.adapter.chat.holder.OutgoingHolder;
import com.pellatro.adapter.chat.holder.OutgoingPictureHolder;
import com.pellatro.adapter.chat.holder.SystemMessageHolder;
import com.pellatro.adapter.chat.holder.UnsupportedMessageHolder;
import com.pellatro.adapter.chat.holder.UserMissedHolder;
import com.pellatro.adapter.chat.holder.UserProductHolder;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.model.history.HistoryMessageType;

public class ChatTypeFactoryImpl implements ChatTypeFactory {

    /**
     * Cases are layout ids, so this switch stays in step with type(); a layout returned there
     * without a case here gets an UnsupportedMessageHolder.
     */
    @Override
    public AbstractChatViewHolder createViewHolder(View view, int type) {
        AbstractChatViewHolder<HistoryMessage> firstViewHolder;

        switch (type) {
            case R.layout.item_chat_tip:
                firstViewHolder = new ChatTipHolder(view);
                break;
            case R.layout.item_chat_review:
                firstViewHolder = new ChatReviewHolder(view);
                break;
            case R.layout.item_product_user:
                firstViewHolder = new UserProductHolder(view);
                break;
            case R.layout.item_product_expert:
                firstViewHolder = new ExpertProductHolder(view);
                break;
            case R.layout.item_chat_call_end:
                firstViewHolder = new CallEndHolder(view);
                break;
            case R.layout.item_chat_incoming:
                firstViewHolder = new IncomingHolder(view);
                break;
            case R.layout.item_chat_outgoing:
                firstViewHolder = new OutgoingHolder(view);
                break;
            case R.layout.item_chat_separator:
                firstViewHolder = new ChatSeparatorHolder(view);
                break;
            case R.layout.item_chat_system:
                firstViewHolder = new SystemMessageHolder(view);
                break;
            case R.layout.item_expert_missed:
                firstViewHolder = new ExpertMissedHolder(view);
                break;
            case R.layout.item_user_missed:
                firstViewHolder = new UserMissedHolder(view);
                break;
            case R.layout.item_coupon_incoming:
                firstViewHolder = new IncomingCouponHolder(view);
                break;
            case R.layout.item_coupon_outgoing:
                firstViewHolder = new OutgoingCouponHolder(view);
                break;
            case R.layout.item_picture_incoming:
                firstViewHolder = new IncomingPictureHolder(view);
                break;
            case R.layout.item_picture_outgoing:
                firstViewHolder = new OutgoingPictureHolder(view);
                break;
            // Reached by the platform list item and by the unsupported layout, neither of which
            // has a holder of its own.
            default:
                firstViewHolder = new UnsupportedMessageHolder(view);
        }

        return firstViewHolder;
    }

    /**
     * Reads the type field of the message type. Example: code 124 resolves to item_chat_outgoing,
     * and 10, which has no case, resolves to item_chat_unsupported.
     */
    @Override public int type(HistoryMessageType messageType) {

        int type = messageType.type;

        switch (type) {
            // Types shown with the platform's plain list item
            case 3:
            case 4:
            case 6:
            case 8:
            case 15:
            case 17:
                return android.R.layout.simple_list_item_1;
            case 5:
                return R.layout.item_chat_review;
            case 7:
            case 16:
                return R.layout.item_chat_system;
            case 9:
                return R.layout.item_chat_tip;
            case 11:
            case 12:
            case 13:
                return R.layout.item_chat_separator;
            case 14:
                return R.layout.item_chat_call_end;
            // These three codes share the incoming layout and so the same IncomingHolder.
            case 123:
            case 127:
            case 129:
                return R.layout.item_chat_incoming;
            // Outgoing counterparts share one layout and the OutgoingHolder.
            case 124:
            case 128:
            case 130:
                return R.layout.item_chat_outgoing;
            case 125:
                return R.layout.item_product_user;
            case 126:
                return R.layout.item_product_expert;
            case 131:
                return R.layout.item_expert_missed;
            case 132:
                return R.layout.item_user_missed;
            case 133:
                return R.layout.item_coupon_incoming;
            case 134:
                return R.layout.item_coupon_outgoing;
            case 135:
                return R.layout.item_picture_incoming;
            case 136:
                return R.layout.item_picture_outgoing;
            // Covers every code without its own case, including gaps such as 1, 2, 10 and 122.
            default:
                return R.layout.item_chat_unsupported;
        }
    }
}
