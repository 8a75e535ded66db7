/*
 * Shows chat history entries in a RecyclerView, each row with avatar, name, a plain-text preview
 * of the last message, a formatted date and an unread badge. The list is held by reference and
 * replaced as a whole through setHistoryItems, which rebinds every row; until then the count is
 * zero. Binding picks a read or unread style from the unread count, using four colours resolved
 * once in the constructor. Taps and long presses are resolved to the item at the holder's current
 * adapter position and passed to the HistoryItemListener.
 */
package com.pellatro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.model.history.HistoryItem;
import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.ImageLoader;
import com.pellatro.views.CircularTextView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * May be null; clicks and long presses are then dropped.
     */
    private HistoryItemListener listener;

    /**
     * Colours are looked up once here so binding a row does no resource lookups.
     */
    private final int readTextColor;
    private final int readDateColor;

    private final int unreadTextColor;
    private final int unreadDateColor;

    /**
     * Null until setHistoryItems is called; getItemCount treats null as an empty list.
     */
    private List<HistoryItem> items;


    public HistoryAdapter(Context context, HistoryItemListener listener) {
        this.listener = listener;

        unreadTextColor = ContextCompat.getColor(context, R.color.black_20);
        readTextColor = ContextCompat.getColor(context, R.color.grey_9e);
        readDateColor = ContextCompat.getColor(context, R.color.grey_bd);
        unreadDateColor = ContextCompat.getColor(context, R.color.primary_color);
    }

    /**
     * Position must be in 0..getItemCount()-1; there is no bounds handling here.
     */
    private HistoryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_history, parent, false);

        return new HistoryViewHolder(view);
    }

    /**
     * The list is not copied, and notifyDataSetChanged rebinds every visible row with no diffing.
     */
    public void setHistoryItems(List<HistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int i) {
        final HistoryItem item = getItem(i);

        ImageLoader.loadImage(holder.avatarImage, item.getAvatar());
        holder.nameText.setText(item.getName());
        // Html.fromHtml strips tags and decodes entities, and tags such as <br> turn into
        // newlines, which are removed so the preview stays on one line, joining the lines with no
        // space.
        holder.lastMessageText.setText(Html.fromHtml(item.getLastMessage()).toString().replaceAll("\n", "").trim());
        holder.dateText.setText(DateFormatter.getFormattedDate(holder.dateText.getContext(), item.getDateInMs()));

        int textColor;
        int dateColor;
        int textTypeFace;
        int messageTypeFace;

        // A count of zero gives the read style; any other value gives the bold unread style and a
        // badge with the count, e.g. 3 shows "3".
        if (item.getUnreadCount() == 0) {
            textColor = readTextColor;
            dateColor = readDateColor;
            textTypeFace = Typeface.NORMAL;
            messageTypeFace = Typeface.NORMAL;

            // Hidden explicitly because holders are recycled, so a row bound earlier as unread
            // would otherwise keep its badge.
            holder.unreadBadge.setVisibility(View.GONE);
        } else {
            textColor = unreadTextColor;
            dateColor = unreadDateColor;
            textTypeFace = Typeface.BOLD;
            messageTypeFace = Typeface.BOLD;
            holder.unreadBadge.setText(String.valueOf(item.getUnreadCount()));
            holder.unreadBadge.setVisibility(View.VISIBLE);
        }

        // Typeface.create from the current typeface keeps the family and changes only the style;
        // both branches set a style, so a recycled bold row goes back to normal.
        holder.nameText.setTypeface(Typeface.create(holder.nameText.getTypeface(), textTypeFace));
        holder.lastMessageText.setTypeface(Typeface.create(holder.lastMessageText.getTypeface(), messageTypeFace));
        holder.lastMessageText.setTextColor(textColor);
        holder.dateText.setTextColor(dateColor);

        // status: 1 online, 2 and 3 not available
        switch (item.getStatus()) {
            // Status 1 puts a green circle after the name, on the right.
            case 1:
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape_circle_green, 0);
                break;
            // Statuses 2 and 3 clear all four compound drawables.
            case 2:
            case 3:
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Inner rather than static so the click handlers can reach listener and getItem.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView avatarImage;
        public TextView nameText;
        public TextView dateText;
        public TextView lastMessageText;
        public CircularTextView unreadBadge;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.image_avatar);
            nameText = itemView.findViewById(R.id.text_name);
            dateText = itemView.findViewById(R.id.text_date);
            // The view in the layout must really be an EmojiAppCompatTextView, or this cast throws
            // ClassCastException.
            lastMessageText = (EmojiAppCompatTextView) itemView.findViewById(R.id.text_last_message);
            unreadBadge = itemView.findViewById(R.id.text_unread_badge);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item is removed or a layout is pending; such
            // clicks are ignored.
            final int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION && listener != null)
                listener.onItemClicked(getItem(position));
        }

        @Override
        public boolean onLongClick(View v) {
            final int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION && listener != null)
                listener.onHideChatClicked(getItem(position));

            // Returns true even when nothing is forwarded, consuming the long press.
            return true;
        }
    }

    /**
     * Row callbacks: a tap calls onItemClicked and a long press calls onHideChatClicked.
     */
    public interface HistoryItemListener {
        void onItemClicked(HistoryItem item);

        void onHideChatClicked(HistoryItem item);
    }
}
