/*
 * Maps history message types to layout ids and creates the matching view holder for each layout
 * id.
 */
package com.pellatro.adapter.chat;

import android.view.View;

import com.pellatro.adapter.chat.holder.AbstractChatViewHolder;
import com.pellatro.model.history.HistoryMessageType;

public interface ChatTypeFactory {

    int type(HistoryMessageType messageType);

    AbstractChatViewHolder createViewHolder(View view, int type);
}
