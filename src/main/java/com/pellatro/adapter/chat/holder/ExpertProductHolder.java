/*
 * Renders a product message sent by the expert: name, price, image, and a delivery status that
 * doubles as a retry control. Product data comes from the attached product box when present,
 * otherwise from the message itself. The message id is kept from the last bind, so the retry
 * button, wired once, posts a ChatMessageRetryClickEvent for the item currently shown.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.squareup.picasso.Picasso;
import com.pellatro.R;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.events.chat.ChatMessageRetryClickEvent;

import org.greenrobot.eventbus.EventBus;

public class ExpertProductHolder extends ServiceProductHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_product_expert;

    private String messageId;

    public ImageView imageProduct;

    public TextView textPrice;
    public TextView textProduct;

    public View buttonRetry;
    public ProgressBar progress;
    public ImageView imageStatus;

    public ExpertProductHolder(View itemView) {
        super(itemView);

        imageProduct = itemView.findViewById(R.id.image_product);
        textPrice = itemView.findViewById(R.id.text_price);
        textProduct = itemView.findViewById(R.id.text_product);
        buttonRetry = itemView.findViewById(R.id.btn_retry);
        imageStatus = itemView.findViewById(R.id.iv_message_status);
        progress = itemView.findViewById(R.id.progress);

        buttonRetry.setOnClickListener(view -> EventBus.getDefault().post(new ChatMessageRetryClickEvent(messageId)));
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);
        messageId = item.getMid();

        String name;
        String icon;
        float price;

        // The product box wins over the message's own fields; without one, the message text serves
        // as the product name.
        if(item.getProductBox() != null) {
            name = item.getProductBox().getName();
            price = item.getProductBox().getPrice();
            icon = item.getProductBox().getIcon();
        }else {
            name = item.getMessage();
            price = item.getPrice();
            icon = item.getIcon();
        }

        textProduct.setText(name);
        textPrice.setText(textPrice.getContext().getString(R.string.holder_product_price, price));

        // A height of 0 lets Picasso keep the aspect ratio while scaling to imageProductWidth.
        Picasso.get().load(icon)
                .resize(imageProductWidth, 0)
                .into(imageProduct);

        // Resets all three status views before the branches, since a recycled row could hold any
        // earlier combination.
        imageStatus.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        buttonRetry.setVisibility(View.GONE);
         // Status is checked in the order read, seen, delivered; read and seen both show the
         // double check, delivered shows the single one, and none of these hides the icon.
         if (item.isRead()) {
            imageStatus.setVisibility(View.VISIBLE);
            imageStatus.setImageResource(R.drawable.ic_check_all_white_18dp);
        } else {
            imageStatus.setVisibility(View.VISIBLE);
            if (item.isSeen()) {
                imageStatus.setImageResource(R.drawable.ic_check_all_white_18dp);
            } else if (item.isDelivered()) {
                imageStatus.setImageResource(R.drawable.ic_check_white_18dp);
            } else {
                imageStatus.setVisibility(View.GONE);

                // From three attempts on, the spinner gives way to the retry button; for example,
                // a retry count of 2 still shows progress, and 3 shows retry.
                if (item.getRetryCount() >= 3) {
                    buttonRetry.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    buttonRetry.setVisibility(View.GONE);
                }
            }
        }
    }
}
