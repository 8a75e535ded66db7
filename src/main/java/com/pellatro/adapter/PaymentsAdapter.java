/*
 * Shows a payment history in which Payment rows and Date header rows are mixed in a single Object
 * list supplied by setPayments. getItemViewType chooses the row kind from each element's runtime
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element
 * back. Payment rows show note, signed amount colour, date, a source image and, for chat and call
 * payments only, a line built from the session length. Date rows show a formatted day with a
 * divider above every header except the first row.
 */
package com.pellatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.model.Payment;
import com.pellatro.model.PaymentSource;
import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.DateTimeUtils;
import com.pellatro.views.PaymentSourceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; they must match between getItemViewType and the switch statements in
     * onCreateViewHolder and onBindViewHolder.
     */
    private final int TYPE_PAYMENT = 0;
    private final int TYPE_DATE = 1;

    private Context context;
    private List<Object> items;

    public PaymentsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    private String getChatInfo(PaymentSource source, int length) {
        String chatInfo;

        // Only CALL uses the call label; every other source gets the chat label, though callers
        // only pass CHAT or CALL.
        int chatTextResId = source == PaymentSource.CALL ? R.string.call : R.string.chat;
        String chatText = context.getString(chatTextResId);
        String minutes = DateFormatter.getMinutes(context, length);

        chatInfo = context.getString(R.string.text_payment_chat_info, chatText, minutes);

        return chatInfo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither a Payment nor a Date yields -1, a type the create and bind
        // switches have no case for.
        if(items.get(position) instanceof Payment) {
            return TYPE_PAYMENT;
        } else if(items.get(position) instanceof Date) {
            return TYPE_DATE;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_PAYMENT:
                Payment payment = (Payment) items.get(position);
                ViewHolderPayment viewHolderPayment = (ViewHolderPayment) holder;

                viewHolderPayment.noteText.setText(payment.getNote());

                // Sign decides colour: an amount of -12.5 uses R.color.ui, while 0 or 30 use
                // R.color.online.
                int colorResId = payment.getAmount().floatValue() < 0 ? R.color.ui : R.color.online;
                viewHolderPayment.amountText.setTextColor(context.getColor(colorResId));
                viewHolderPayment.amountText.setText(payment.getFormattedAmount(context));

                viewHolderPayment.dateText.setText(payment.getFormattedDate());

                // Defaults are empty and hidden so a recycled row does not keep the chat line of
                // the payment it showed before.
                String chatInfo = "";
                int visibility = View.GONE;

                if (payment.getSource() == PaymentSource.CHAT || payment.getSource() == PaymentSource.CALL) {
                    visibility = View.VISIBLE;
                    chatInfo = getChatInfo(payment.getSource(), payment.getLength());
                }

                viewHolderPayment.sourceImage.bind(payment);
                viewHolderPayment.chatInfoText.setText(chatInfo);
                viewHolderPayment.chatInfoText.setVisibility(visibility);
                break;
            case TYPE_DATE:
                Date date = (Date) items.get(position);
                ViewHolderDate viewHolderDate = (ViewHolderDate) holder;

                // Reuses the visibility variable declared under the payment case, since all case
                // labels share one switch scope. Position 0 hides the divider so the list does not
                // start with a line.
                visibility = position != 0 ? View.VISIBLE : View.GONE;

                viewHolderDate.divider.setVisibility(visibility);
                viewHolderDate.dateText.setText(DateTimeUtils.formatTransactionsHistoryDate(viewHolderDate.dateText.getContext(), date.getTime()));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_PAYMENT:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_payment, parent, false);
                viewHolder = new ViewHolderPayment(view);
                break;
            case TYPE_DATE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_payment_date, parent, false);
                viewHolder = new ViewHolderDate(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Keeps the caller's list itself and redraws everything; later edits to that list need another
     * refresh call.
     */
    public void setPayments(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ViewHolderPayment extends RecyclerView.ViewHolder {
        TextView noteText;
        TextView dateText;
        TextView amountText;

        TextView chatInfoText;

        PaymentSourceImageView sourceImage;

        ViewHolderPayment(View itemView) {
            super(itemView);
            noteText = itemView.findViewById(R.id.note);
            amountText = itemView.findViewById(R.id.amount);
            dateText = itemView.findViewById(R.id.date);

            chatInfoText = itemView.findViewById(R.id.text_chat_info);

            sourceImage = itemView.findViewById(R.id.view_payment_source);
        }
    }

    public static class ViewHolderDate extends RecyclerView.ViewHolder {
        TextView dateText;
        View divider;

        ViewHolderDate(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.text_date);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
