/*
 * Shows chat history messages in a RecyclerView. Each message reports its own view type through
 * type(typeFactory), and that view type is a layout resource id that the same ChatTypeFactory
 * turns back into a holder. One mutable list is shared by reference with the constructor's caller
 * and exposed by getElements; mutators edit it in place and then send the matching notify call.
 * Appending messages recomputes the first flag of the newest row by comparing it with the row
 * before it, and checkFirstInAll does this across the whole list.
 */
package com.pellatro.adapter.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.adapter.chat.holder.AbstractChatViewHolder;
import com.pellatro.core.socket.model.MessageType;
import com.pellatro.model.history.HistoryMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatAdapterVisitor extends RecyclerView.Adapter<AbstractChatViewHolder> {

    /**
     * Final and never reassigned, so updateList refills it in place and any holder of this list
     * sees every change.
     */
    private final List<HistoryMessage> items;
    private final ChatTypeFactory typeFactory;

    public ChatAdapterVisitor(List<HistoryMessage> items, ChatTypeFactory typeFactory) {
        this.items = items;
        this.typeFactory = typeFactory;
    }

    /**
     * Needs at least two rows, because the newest row is compared with the one before it.
     */
    private void markLastFirst() {
        if (items.size() > 1)
            updateFirstFlag(items.size()-1);
    }

    /**
     * A row is marked first when its message type or its getMe value differs from the previous
     * row's. It stays not first when the previous row is an after-chat message or this row is a
     * chat coupon. A null type or getMe on either row counts as no difference for that field. When
     * position 1 is checked, position 0 is also set to first. Requires lastItemPosition of at
     * least 1.
     */
    private void updateFirstFlag(int lastItemPosition){
        HistoryMessage prevItem = items.get(lastItemPosition-1);
        HistoryMessage lastItem = items.get(lastItemPosition);
        if(lastItemPosition-1 == 0)
            prevItem.setFirst(true);
        if((prevItem.getType() != null && lastItem.getType() !=null && prevItem.getType().intValue() !=lastItem.getType().intValue() ||
                prevItem.getMe() != null && lastItem.getMe() !=null && prevItem.getMe().intValue() !=lastItem.getMe().intValue())
                && (prevItem.getType() == null || prevItem.getType()!=MessageType.TYPE_AFTER_CHAT_MESSAGE.getType())
                && (lastItem.getType() == null || lastItem.getType() !=MessageType.TYPE_CHAT_COUPON.getType()))
            items.get(lastItemPosition).setFirst(true);
        else
            items.get(lastItemPosition).setFirst(false);
        notifyItemChanged(lastItemPosition);
    }


    private void setAllShow(boolean show) {
        for (HistoryMessage item : items) {
            item.setShow(show);
        }
    }

    /**
     * viewType is the layout id from getItemViewType, so it is inflated directly and the factory
     * picks the holder class for that same id.
     */
    @Override
    public AbstractChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(viewType, parent, false);
        return typeFactory.createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(AbstractChatViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }

    public List<HistoryMessage> getElements() {
        return items;
    }

    /**
     * Sets the show flag on every message and rebinds all rows.
     */
    public void showTime(boolean b) {
        setAllShow(b ? true : false);
        notifyDataSetChanged();
    }

    /**
     * Keeps the same list object, replacing its contents before a full redraw.
     */
    public void updateList(List<HistoryMessage> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Only delivered messages become seen, but the whole range is refreshed even if nothing
     * changed.
     */
    public void setSeen() {
        for (HistoryMessage item : items) {
            if (item.isDelivered()) {
                item.setSeen(true);
            }
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public void addItem(HistoryMessage item) {
        this.items.add(item);
        this.notifyItemInserted(items.size() - 1);
        markLastFirst();
    }

    /**
     * Skips messages already present according to equals, so fewer rows than newItems may be
     * inserted. Example: with 5 rows and 3 new messages of which 1 is a duplicate, 2 rows are
     * inserted at positions 5 and 6.
     */
    public void addItems(List<HistoryMessage> newItems) {
        int fromPosition = items.size();
        int count = 0;
        for (HistoryMessage item : newItems) {
            if (!items.contains(item)) {
                items.add(item);
                count++;
            }
        }
        this.notifyItemRangeInserted(fromPosition, count);
        markLastFirst();
    }

    /**
     * Only the first row with a matching non-empty mid is updated; an unknown mid changes nothing.
     */
    public void setItemDelivered(String mid) {
        int i = 0;
        for (; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).getMid()) && items.get(i).getMid().equals(mid)) {
                items.get(i).setDelivered(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Collects outgoing messages that have a mid and are not yet delivered, seen or read, sorted
     * by creation date.
     */
    public List<HistoryMessage> getNotDeliveredMessages() {
        List<HistoryMessage> undeliveredList = new ArrayList<>();
        for (HistoryMessage item : items) {
            if (!TextUtils.isEmpty(item.getMid()) &&
                    !item.isSeen() &&
                    !item.isDelivered() &&
                    !item.isRead() &&
                    item.isOutgoing()) {
                undeliveredList.add(item);
            }
        }
        sortByDate(undeliveredList);
        return undeliveredList;
    }

    /**
     * Dates A < B < C first sort to C, B, A, and the reverse yields A, B, C. Every item needs a
     * non-null getDateCreate for compareTo.
     */
    private void sortByDate(List<HistoryMessage> undeliveredList) {
        // Sort items by date in descending order.
        Collections.sort(undeliveredList, new Comparator<HistoryMessage>() {
            @Override
            public int compare(HistoryMessage item, HistoryMessage item2) {
                return item2.getDateCreate().compareTo(item.getDateCreate());
            }
        });
        // Oldest item first.
        Collections.reverse(undeliveredList);
    }

    /**
     * Walks pairs from index 1 upward, so each row is compared with its predecessor and position 0
     * is marked first; one notifyItemChanged is sent per row.
     */
    public void checkFirstInAll() {
        if (items.size() > 1)
            for (int i = 1; i < items.size(); i++) {
                updateFirstFlag(i);
            }
    }

    /**
     * Only the first row whose product box has this prId is changed.
     */
    public void setServiceInProcess(int prId, boolean inProcess) {
        int pos = 0;
        for (; pos < items.size(); pos++) {
            HistoryMessage item = items.get(pos);
            if (item.getProductBox() != null &&
                    item.getProductBox().getPrId() == prId) {
                item.getProductBox().setInProcess(inProcess);
                notifyItemChanged(pos);
                break;
            }
        }
    }

    public void setServicePaid(int prId) {
        int pos = 0;
        for (; pos < items.size(); pos++) {
            HistoryMessage item = items.get(pos);
            if (item.getProductBox() != null &&
                    item.getProductBox().getPrId() == prId) {
                item.getProductBox().setPaid(true);
                notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * Matches rows by message id and replaces the product box on every match. A single
     * notifyDataSetChanged covers all changes, and none is sent when nothing matched.
     */
    public void updateServices(List<HistoryMessage> updatedList) {
        boolean listChanged = false;
        for (HistoryMessage updated : updatedList) {
            for (HistoryMessage item : items) {
                if (item.getId() != null &&
                        updated.getId().intValue() == item.getId().intValue()) {
                    item.setProductBox(updated.getProductBox());
                    listChanged = true;
                }
            }
        }
        if (listChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps list order and includes only chat service messages whose product box exists and is
     * unpaid.
     */
    public List<HistoryMessage> getNotPaidServices() {
        List<HistoryMessage> notPaidServices = new ArrayList<>();
        for (HistoryMessage item : items) {
            if (item.getType() != null && item.getType() == MessageType.TYPE_CHAT_SERVICE.getType()
                    && item.getProductBox() != null
                    && !item.getProductBox().isPaid()) {
                notPaidServices.add(item);
            }
        }
        return notPaidServices;
    }

    /**
     * getId() is an Integer, so == against the int id compares by value after unboxing;
     * setIsRead(1) marks the first match as read.
     */
    public void readMessage(int id) {
        int pos = 0;
        for (; pos < items.size(); pos++) {
            if (items.get(pos).getId() != null &&
                    items.get(pos).getId() == id) {
                items.get(pos).setIsRead(1);
                notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * Sets status 1 on the first coupon message whose coupon id equals cmid.
     */
    public void applyCoupon(int cmid) {
        int pos = 0;
        for (; pos < items.size(); pos++) {
            HistoryMessage item = items.get(pos);
            if (item.getType() != null &&
                    item.getType() == MessageType.TYPE_CHAT_COUPON.getType() &&
                    item.getCouponId() == cmid) {
                item.setStatus(1);
                notifyItemChanged(pos);
                break;
            }
        }
    }
}
