/*
 * Binds a review chat message into a list row: star rating, date, review text and an optional
 * thanks label. The constructor tints the rating bar's star layers once. A full render then fills
 * every field, while the payload overload re-binds only the fields named by the change keys
 * "message", "date", "rating" and "show_thanks".
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ReviewMessageDH

class ReviewMessageVH(containerView: View) : DiffVH<ReviewMessageDH>(containerView) {

    private val ratingBar: RatingBar by lazy { itemView.findViewById(R.id.rating) }
    private val textDate: TextView by lazy { itemView.findViewById(R.id.text_date) }
    private val textReview: TextView by lazy { itemView.findViewById(R.id.text_review) }
    private val textThanks: TextView by lazy { itemView.findViewById(R.id.text_thanks) }

    init {
        // Layer 0 of the standard rating drawable is the unfilled-star background and gets shade2.
        // Layers 1 and 2, the secondary and main progress, both get the review color, so partly
        // and fully filled stars share one color.
        val stars = ratingBar.progressDrawable as LayerDrawable
        // BlendModeColorFilter exists only from API 29. Older devices use the deprecated
        // int-and-PorterDuff overload with the same SRC_ATOP mode, which keeps each layer's star
        // shape and replaces its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stars.getDrawable(2).colorFilter =
                BlendModeColorFilter(context.getColor(R.color.review), BlendMode.SRC_ATOP)
            stars.getDrawable(1).colorFilter =
                BlendModeColorFilter(context.getColor(R.color.review), BlendMode.SRC_ATOP)
            stars.getDrawable(0).colorFilter =
                BlendModeColorFilter(context.getColor(R.color.shade2), BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            stars.getDrawable(2).setColorFilter(
                context.getColor(R.color.review),
                PorterDuff.Mode.SRC_ATOP
            )
            @Suppress("DEPRECATION")
            stars.getDrawable(1).setColorFilter(
                context.getColor(R.color.review),
                PorterDuff.Mode.SRC_ATOP
            )
            @Suppress("DEPRECATION")
            stars.getDrawable(0).setColorFilter(
                context.getColor(R.color.shade2),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun bindDate(dh: ReviewMessageDH) {
        textDate.text = dh.date
    }

    private fun bindReviewMessage(dh: ReviewMessageDH) {
        textReview.text = dh.reviewMessage
    }

    private fun bindRating(dh: ReviewMessageDH) {
        ratingBar.rating = dh.rating
    }

    private fun bindShowThanks(dh: ReviewMessageDH) {
        // GONE is used rather than INVISIBLE, so a hidden thanks label takes no space in the row.
        textThanks.visibility = if (dh.showThanks)
            View.VISIBLE
        else
            View.GONE
    }


    override fun render(data: ReviewMessageDH) {
        bindReviewMessage(data)
        bindDate(data)
        bindRating(data)
        bindShowThanks(data)
    }

    override fun render(data: ReviewMessageDH, payloads: Set<String>) {
        // Keys are applied one at a time, and each touches a different view, so their order does
        // not matter. Unknown keys are skipped, and an empty set leaves the row unchanged.
        payloads.forEach {
            when (it) {
                "message" -> bindReviewMessage(data)
                "date" -> bindDate(data)
                "rating" -> bindRating(data)
                "show_thanks" -> bindShowThanks(data)
            }
        }
    }
}
