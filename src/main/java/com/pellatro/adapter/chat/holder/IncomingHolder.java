/*
 * Incoming text bubble: it inherits time and padding handling, renders the message as HTML, and
 * shows the sender's avatar only at the start of a run.
 */
package com.pellatro.adapter.chat.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.squareup.picasso.Picasso;
import com.pellatro.R;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.transformations.CircleTransform;

public class IncomingHolder extends HideShowAnimTimeHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_chat_incoming;

    public TextView tvMessage;
    public ImageView imageAvatar;

    public IncomingHolder(View itemView) {
        super(itemView);

        // The cast requires the layout's tv_message to be an EmojiAppCompatTextView.
        tvMessage = (EmojiAppCompatTextView) itemView.findViewById(R.id.tv_message);
        imageAvatar = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);

        // HTML parsing collapses raw newlines, so each one is turned into a <br /> first; the
        // message must be non-null.
        tvMessage.setText(Html.fromHtml(item.getMessage().replace("\n", "<br />")));

        if(!TextUtils.isEmpty(item.getAvatar())) {
            Picasso.get().load(item.getAvatar())
                    .transform(new CircleTransform())
                    .into(imageAvatar);
        } else {
            Picasso.get().cancelRequest(imageAvatar);
            imageAvatar.setImageDrawable(null);
        }

        // INVISIBLE rather than GONE keeps the avatar's space, so bubbles in the same run stay
        // aligned.
        imageAvatar.setVisibility(item.isFirst()
                ? View.VISIBLE
                : View.INVISIBLE);
    }
}
