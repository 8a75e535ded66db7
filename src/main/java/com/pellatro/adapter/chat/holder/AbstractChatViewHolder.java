/*
 * Base view holder for chat rows, typed by the item it receives; each subclass fills its views in
 * bind.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractChatViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractChatViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
