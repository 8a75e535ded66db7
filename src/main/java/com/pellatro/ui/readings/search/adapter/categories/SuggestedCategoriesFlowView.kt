/*
 * Lays out suggestion chips in wrapping rows with a ConstraintLayout Flow helper and sends chip
 * taps to a registered listener, chosen by chip type. addCategories rebuilds the whole view: it
 * clears the children, adds a fresh Flow, inflates one chip per item with a generated id, and
 * gives those ids to the Flow in list order. setListener can run before or after addCategories,
 * because each chip reads the listener field only when it is tapped.
 */
package com.pellatro.ui.readings.search.adapter.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pellatro.R
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.analytics.common.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SuggestedCategoriesFlowView : Hilt_SuggestedCategoriesFlowView {
    @Inject
    internal lateinit var analytics: Analytics
    //region constructor
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        checkAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        checkAttributes(context, attrs)
    }
    //endregion

    interface OnCategoryClickListener {
        fun onCategoryClicked(id: Int)
        fun onMethodClicked(id: Int)
    }

    /**
     * Null until setListener is called; until then the safe calls make taps do nothing.
     */
    private var listener: OnCategoryClickListener? = null


    //region custom functions
    private fun requestLayoutSafely(view: SuggestedCategoriesFlowView) {
        view.requestLayout()
    }

    private fun createCategoryView(dh: SearchCategoryDH): LinearLayout {
        val categoryLayout =
            LayoutInflater.from(context).inflate(R.layout.item_advisors_search_suggested_category, null)
        val categoryLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            DpPxConvertor.dpToPx(32)
        )
        categoryLayout.layoutParams = categoryLayoutParams
        // Flow references its children by id, so each chip needs its own generated id.
        categoryLayout.id = View.generateViewId()
        categoryLayout.background = ContextCompat.getDrawable(
            categoryLayout.context,
            R.drawable.bg_categories_primary_with_stroke
        )

        val categoryTitle = categoryLayout.findViewById<AppCompatTextView>(R.id.tvName)
        categoryTitle.text = dh.title
        categoryTitle.setTextColor(
            ContextCompat.getColor(
                categoryTitle.context,
                R.color.primary
            )
        )

        categoryLayout.setOnClickListener {
            // Any type other than CATEGORY is handled as a method tap.
            if (dh.type == Type.CATEGORY) {
                listener?.onCategoryClicked(dh.id)
            } else {
                listener?.onMethodClicked(dh.id)
            }
        }
        // The cast requires the inflated layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return categoryLayout as LinearLayout
    }

    /**
     * Method used to check attributes
     * Called in constructor if uses any of constructors
     */
    private fun checkAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode)
        // If using in editor skipping check
            return
        if (attrs != null) {
            return
        }

        // If using any of constructors that has attrs param but don't provides it we will get an error
        throw IllegalArgumentException("Attributes should be provided to this view,")
    }

    private fun createFlow(): Flow {
        val flow = Flow(context)
        flow.id = View.generateViewId()
        // WRAP_CHAIN starts a new row when the width runs out, and packed, start-aligned chains
        // with zero bias keep each row flush left.
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
        flow.setHorizontalBias(0f)
        flow.setVerticalGap(DpPxConvertor.dpToPx(8))
        flow.setHorizontalGap(DpPxConvertor.dpToPx(8))
        flow.setOrientation(Flow.HORIZONTAL)
        flow.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        return flow
    }
    //endregion


    fun addCategories(categoriesDHs: List<SearchCategoryDH>) {
        // A repeated call replaces the earlier chips and the previous Flow instead of appending to
        // them.
        this.removeAllViews()
        val flow = createFlow()
        addView(flow)
        // Sized to the list, so index i holds the id of chip i; an empty list gives a Flow with no
        // references.
        val rowIds = IntArray(categoriesDHs.size)

        categoriesDHs.forEachIndexed { index, categoryDH ->
            val categoryLayout = createCategoryView(categoryDH)
            rowIds[index] = categoryLayout.id
            addView(categoryLayout)
        }

        // The reference order follows the list order, so the chips appear in that order.
        flow.referencedIds = rowIds

        // Posted, so the extra layout request runs after the current message finishes rather than
        // during it.
        post {
            requestLayoutSafely(this)
        }
    }

    fun setListener(onCategoryClickListener: OnCategoryClickListener) {
        this.listener = onCategoryClickListener
    }


}
