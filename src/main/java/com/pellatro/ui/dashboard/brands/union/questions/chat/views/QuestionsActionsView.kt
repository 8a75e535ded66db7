/*
 * Inflates the actions layout straight into this frame and keeps its binding, so callers reach the
 * buttons through binding.
 */
package com.pellatro.ui.dashboard.brands.union.questions.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellatro.databinding.LayoutUnionQuestionsActionsBinding

/**
 * The advisor's answers to an incoming union question (answer, can't answer, not a question,
 * request info), laid out from layout_union_questions_actions.
 */
class QuestionsActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Passing this frame as the parent with attach set to true adds the layout as a child, so the
     * view is complete once constructed.
     */
    val binding = LayoutUnionQuestionsActionsBinding.inflate(LayoutInflater.from(context), this, true)
}
