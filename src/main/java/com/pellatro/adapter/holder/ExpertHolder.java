/*
 * Caches the subviews of an expert row and passes call, chat and private-button clicks to an
 * outside listener, adding the row's adapter position. The constructor looks up each view by id
 * once, so binding code can set them without searching again. The listener is held through a weak
 * reference, so the holder does not keep it reachable. Once the listener is collected, or while
 * the holder has no adapter position, clicks are dropped.
 */
package com.pellatro.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.FlaggedAvatar;
import com.pellatro.views.SimpleRatingBar;

import java.lang.ref.WeakReference;

public class ExpertHolder extends RecyclerView.ViewHolder implements CallChatButtons.OnButtonsClickListener {

    /**
     * Weak, so the holder does not keep the listener reachable; each click reads it again through
     * get().
     */
    private WeakReference<OnButtonsClickListener> listenerRef = new WeakReference<>(null);
    public TextView title, status, category, description, tvReviewsCount, textCoupon;
    public View content;
    public LinearLayout parent;
    public CardView cardView;
    public FlaggedAvatar flaggedAvatar;
    public SimpleRatingBar rating;
    public CallChatButtons callChatButtons;
    public PlayerView playerView;
    public ImageButton imageVideo, imageFullscreen;
    public ImageView imageThumbnail;
    public ViewGroup layoutVideo;
    public ProgressBar progressBar;

    public ExpertHolder(final View itemView, OnButtonsClickListener l) {
        super(itemView);

        listenerRef = new WeakReference<>(l);

        callChatButtons = itemView.findViewById(R.id.call_chat_buttons);
        title = itemView.findViewById(R.id.tv_title);
        status = itemView.findViewById(R.id.tv_status);
        category = itemView.findViewById(R.id.tv_category);
        description = itemView.findViewById(R.id.tv_description);
        tvReviewsCount = itemView.findViewById(R.id.tv_reviews_count);
        title.setSingleLine();
        rating = itemView.findViewById(R.id.rating_bar);
        flaggedAvatar = itemView.findViewById(R.id.flagged_avatar);
        content = itemView.findViewById(R.id.content);
        parent = itemView.findViewById(R.id.parent);
        cardView = itemView.findViewById(R.id.card_view);
        textCoupon = itemView.findViewById(R.id.text_coupon);
        playerView = itemView.findViewById(R.id.player_view);
        imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
        layoutVideo = itemView.findViewById(R.id.video_layout);
        progressBar = itemView.findViewById(R.id.progress_video);
        imageVideo = itemView.findViewById(R.id.image_play);
        imageFullscreen = itemView.findViewById(R.id.image_button_full_screen);

        title.setSingleLine();
        // Stops the player controls from appearing on their own when playback starts, ends or
        // fails.
        playerView.setControllerAutoShow(false);
    }

    @Override
    public void onButtonCallChatClicked(ChatType type, View v) {
        OnButtonsClickListener l = listenerRef.get();
        if (l != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            l.onButtonCallChatClicked(type, v, getAdapterPosition());
        }
    }

    @Override
    public void onButtonPrivateClicked(View v) {
        OnButtonsClickListener l = listenerRef.get();
        if (l != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            l.onButtonPrivateClicked(v, getAdapterPosition());
        }
    }

    /**
     * Implemented by the owner of the list; unlike the CallChatButtons callbacks, each method also
     * receives the adapter position of the clicked row.
     */
    public interface OnButtonsClickListener {
        void onButtonCallChatClicked(ChatType chatType, View v, int position);
        void onButtonPrivateClicked(View v, int position);
    }
}
