/*
 * Shows one review row in a list, with a star rating, the user's name and a date. The rating bar's
 * layers are tinted once, when the holder is built. After that, the full render fills all three
 * views, and the payload overload re-binds only the fields named in the change set.
 */
package com.pellatro.ui.expert.profile.adapter.view_holders

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.expert.profile.adapter.AdvisorDetailsAdapter
import com.pellatro.ui.expert.profile.adapter.data_holders.ReviewDH

class ReviewVH(
    containerView: View,
    private val clickListener: AdvisorDetailsAdapter.IClickListener
): DiffVH<ReviewDH>(containerView) {

    private val containerLayout: ConstraintLayout
        by lazy { itemView.findViewById(R.id.clContainer) }

    /**
     * The lookup is lazy, but init reads this property, so the rating bar is actually found during
     * construction.
     */
    private val ratingBar: RatingBar
        by lazy { itemView.findViewById(R.id.rbRating) }

    private val userNameView: AppCompatTextView
        by lazy { itemView.findViewById(R.id.tvUserName) }

    private val dateView: AppCompatTextView
        by lazy { itemView.findViewById(R.id.tvDate) }

    init {
        // Layers of the rating bar's progress drawable: 0 = background, 1 = secondary progress, 2 = progress
        val layerDrawable = ratingBar.progressDrawable as LayerDrawable
        // BlendModeColorFilter needs API 29 (Q). Older devices get the same SRC_ATOP tint through
        // the PorterDuff setColorFilter overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // SRC_ATOP keeps each layer's star-shaped alpha and swaps in a flat colour. Full and
            // partial stars use the review colour, and the empty background uses shade2.
            layerDrawable.getDrawable(2).colorFilter = BlendModeColorFilter(
                context.getColor(R.color.review),
                BlendMode.SRC_ATOP
            )
            layerDrawable.getDrawable(1).colorFilter = BlendModeColorFilter(
                context.getColor(R.color.review),
                BlendMode.SRC_ATOP
            )
            layerDrawable.getDrawable(0).colorFilter = BlendModeColorFilter(
                context.getColor(R.color.shade2),
                BlendMode.SRC_ATOP
            )
        } else {
            layerDrawable.getDrawable(2).setColorFilter(context.getColor(R.color.review), PorterDuff.Mode.SRC_ATOP)
            layerDrawable.getDrawable(1).setColorFilter(context.getColor(R.color.review), PorterDuff.Mode.SRC_ATOP)
            layerDrawable.getDrawable(0).setColorFilter(context.getColor(R.color.shade2), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun bindDate(dh: ReviewDH) {
        dateView.text = dh.date
    }

    private fun bindUserName(dh: ReviewDH) {
        userNameView.text = dh.userName
    }

    private fun bindRating(dh: ReviewDH) {
        ratingBar.rating = dh.review
    }

    override fun render(data: ReviewDH) {
        bindRating(data)
        bindUserName(data)
        bindDate(data)
    }

    /**
     * Each key re-binds one view. Unknown keys are ignored, and an empty set leaves the row
     * untouched.
     */
    override fun render(data: ReviewDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when(payload) {
                "rating" -> bindRating(data)
                "user_name" -> bindUserName(data)
                "date" -> bindDate(data)
            }
        }
    }
}
