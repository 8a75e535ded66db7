package com.pellatro.ui.dashboard.brands.union.questions.chat.views.textinputlayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * Input field of the union question chat (layout_union_question_input): a Material text input
 * layout around the message field.
 */
class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs)
