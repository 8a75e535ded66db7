/*
 * Shows one button per amount passed to setTips next to a cancel button that is wired once at
 * construction. Every button reports through the single clickListener, which is read only at click
 * time, so setClickListener may be called before or after setTips.
 */
package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.databinding.ButtonTipBinding
import com.pellatro.databinding.ViewTipsContainerBinding

/**
 * After a session: one button per tip amount the server offers, plus cancel. The click listener
 * gets the chosen amount, or -1 for cancel.
 */
class TipsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewTipsContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: ((Int) -> Unit)? = null

    init {
        binding.textTipAdvisor.setText(R.string.tip_your_advisor)
        binding.buttonCancel.setOnClickListener { clickListener?.invoke(NO_TIP) }
    }

    fun setTips(tips: IntArray) {
        // Clears the earlier buttons so each call replaces the row instead of adding to it; an
        // empty array leaves only cancel.
        binding.tipButtons.removeAllViews()
        tips.forEach { amount ->
            val button: MaterialButton = ButtonTipBinding.inflate(LayoutInflater.from(context), binding.tipButtons, true).root
            button.text = context.getString(R.string.holder_price, amount.toString())
            button.setOnClickListener { clickListener?.invoke(amount) }
        }
    }

    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    companion object {
        const val NO_TIP = -1
    }
}
