package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.databinding.ViewPaymentSourceImageBinding
import com.pellatro.model.Payment
import com.pellatro.model.PaymentSource

/**
 * Icon of a payment history row: the conversation type (chat or call) for a session payment,
 * otherwise an arrow in (top-up, amount of 0 or more) or out (any other charge).
 */
class PaymentSourceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewPaymentSourceImageBinding.inflate(LayoutInflater.from(context), this)

    fun bind(payment: Payment) {
        val typeIcon = when (payment.source) {
            PaymentSource.CHAT -> R.drawable.ic_conversation_type_chat
            PaymentSource.CALL -> R.drawable.ic_conversation_type_call
            null -> 0
        }
        binding.imageChatType.isVisible = typeIcon != 0
        binding.imagePaymentSource.isVisible = typeIcon == 0
        if (typeIcon != 0) {
            binding.imageChatType.setImageResource(typeIcon)
        } else {
            binding.imagePaymentSource.setImageResource(
                if ((payment.amount ?: 0f) >= 0f) R.drawable.ic_arrow_bottom_left_grey else R.drawable.ic_arrow_top_right_grey
            )
        }
    }
}
