/*
 * Lays out a list of selectable chips that wrap onto new rows, built from FlowItemDH entries with
 * a ConstraintLayout Flow helper. addItems clears the view, adds a fresh Flow, inflates one chip
 * per item with a generated id, hands those ids to the Flow and then requests layout on the next
 * frame. A chip click goes to the listener as a category or a method click, according to the type
 * passed to the last addItems call.
 */
package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.readings.filter.categories_adapter.FlowItemDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.analytics.common.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FlowView : Hilt_FlowView {
    @Inject
    internal lateinit var analytics: Analytics

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        checkAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs, defStyle
    ) {
        checkAttributes(context, attrs)
    }

    private fun relayout(flowView: FlowView) {
        flowView.requestLayout()
    }

    private fun createItemView(dh: FlowItemDH): LinearLayout {
        // The layout is inflated without a parent, so the 44dp height and wrap-content width are
        // set here rather than taken from it.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_advisors_filter_category, null)

        layout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            DpPxConvertor.dpToPx(44)
        )

        // A generated id is needed because the Flow references its chips by id.
        layout.id = View.generateViewId()
        layout.setBackground(ContextCompat.getDrawable(layout.context,
            if (dh.isSelected) R.drawable.background_rounded_rectangle_purple_10dp
            else R.drawable.background_rounded_rectangle_white_24dp))

        val tvName = layout.findViewById<AppCompatTextView>(R.id.tvName)
        tvName.setText(dh.title)
        tvName.setTextColor(ContextCompat.getColor(tvName.context,
            if (dh.isSelected) R.color.primary
            else R.color.ui))

        val ivCategoryIcon = layout.findViewById<AppCompatImageView>(R.id.ivCategoryIcon)
        ivCategoryIcon.imageTintList = ContextCompat.getColorStateList(ivCategoryIcon.context,
            if (dh.isSelected) R.color.primary
            else R.color.shade3)

        // An icon loads only for a non-empty source, center-cropped and sized to 22dp square;
        // otherwise no load is started.
        if (dh.icon.isNotEmpty()) {
            val dimension = DpPxConvertor.dpToPx(22);

            Glide.with(ivCategoryIcon)
                .load(dh.icon)
                .centerCrop()
                .apply(RequestOptions.overrideOf(dimension, dimension))
                .into(ivCategoryIcon)
        }

        layout.setOnClickListener { view -> onItemClicked(this, dh, view); }

        // The root of the item layout must be a LinearLayout, or this cast throws.
        return layout as LinearLayout
    }

    private fun onItemClicked(flowView: FlowView, itemDh: FlowItemDH, view: View?) {
        // Any type other than CATEGORY, including null before addItems runs, reports a method
        // click; with no listener set, nothing happens.
        if (flowView.flowItemType == FlowItemType.CATEGORY) {
            flowView.clickListener?.onCategoryClicked(itemDh.id)
        } else {
            flowView.clickListener?.onMethodClicked(itemDh.id)
        }
    }

    private fun checkAttributes(context: Context?, attrs: AttributeSet?) {
        // Skipped in the layout editor; the one-argument constructor never calls it.
        if (isInEditMode()) return

        if (attrs == null) {
            throw IllegalArgumentException("Attributes should be provided to this view,")
        }
    }

    /**
     * Each read builds a new, unattached Flow that wraps items start-aligned in packed rows with
     * 8dp gaps, so addItems reads it once into a local.
     */
    private val flow: Flow
        get() {
            val flow = Flow(context)
            flow.setId(View.generateViewId())
            flow.setWrapMode(Flow.WRAP_CHAIN)
            flow.setHorizontalStyle(Flow.CHAIN_PACKED)
            flow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
            flow.setHorizontalBias(0f)
            flow.setVerticalGap(DpPxConvertor.dpToPx(8))
            flow.setHorizontalGap(DpPxConvertor.dpToPx(8))
            flow.setOrientation(Flow.HORIZONTAL)

            flow.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            return flow
        }

    fun addItems(itemDHs: List<FlowItemDH>, type: FlowItemType) {
        this.flowItemType = type

        // Clears the earlier chips and the previous Flow before the new set is built.
        removeAllViews()

        val flow = this.flow
        addView(flow)

        val ids = IntArray(itemDHs.size)

        itemDHs.forEachIndexed { index, item ->
            val itemView = createItemView(item)

            ids[index] = itemView.id

            addView(itemView)
        }

        // The ids are assigned after all chips are added, in list order, which sets their order
        // within the Flow.
        flow.referencedIds = ids

        post { relayout(this) }
    }

    enum class FlowItemType {
        CATEGORY, METHOD
    }

    private var flowItemType: FlowItemType? = null

    interface OnFlowItemClickListener  {
        fun onCategoryClicked(categoryId: Int)
        fun onMethodClicked(methodId:  Int)
    }

    fun setListener(onFlowItemClickListener: OnFlowItemClickListener) {
        this.clickListener = onFlowItemClickListener;
    }

    private var clickListener: OnFlowItemClickListener? = null

}
