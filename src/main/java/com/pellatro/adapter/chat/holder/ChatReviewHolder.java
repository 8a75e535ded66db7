/*
 * Shows a review row: star rating, full date, the review text in quotes, and a thanks line that is
 * hidden for experts. The star colours are set up once in the constructor by tinting the rating
 * bar's layers.
 */
package com.pellatro.adapter.chat.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.pellatro.core.socket.model.UserRole;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.Constants;
import com.pellatro.util.SharedPreferenceHelper;

import java.util.Date;

public class ChatReviewHolder extends AbstractChatViewHolder<HistoryMessage> {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_chat_review;

    public RatingBar rating;
    public TextView textDate;
    public TextView textReview;
    public TextView textThanks;

    public ChatReviewHolder(View itemView) {
        super(itemView);

        rating = itemView.findViewById(R.id.rating);
        textDate = itemView.findViewById(R.id.text_date);
        textReview = itemView.findViewById(R.id.text_review);
        textThanks = itemView.findViewById(R.id.text_thanks);

        // A RatingBar's progress drawable is a three-layer LayerDrawable: index 0 is the
        // background, 1 the secondary progress and 2 the progress. Filled and partial stars
        // therefore become orange_light and empty ones rating_grey.
        LayerDrawable stars = (LayerDrawable) rating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(ZodiacApplication.get(), R.color.orange_light), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(ZodiacApplication.get(), R.color.orange_light), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(ZodiacApplication.get(), R.color.rating_grey), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void bind(HistoryMessage item) {
        rating.setRating(item.getRating());
        textDate.setText(Constants.DATE_FORMAT_MMMM_DD_YYYY.format(new Date(item.getDateInMillis())));

        String review = item.getMessage();

        // Quotes are added only to non-empty text, so a null or empty review shows nothing instead
        // of a bare pair of quotes.
        if(!TextUtils.isEmpty(review)) {
            review = '"' + review + '"';
        }

        textReview.setText(review);

        // The role is read on every bind here, so a changed role shows on the next bind.
        boolean isExpert = UserRole.getByValue(SharedPreferenceHelper.getUserRole(ZodiacApplication.get())) == UserRole.EXPERT;
        textThanks.setVisibility(isExpert ? View.GONE : View.VISIBLE);
    }
}
