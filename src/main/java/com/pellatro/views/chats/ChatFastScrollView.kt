package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pellatro.databinding.ViewChatFastScrollBinding

/**
 * "Jump to the newest message" button of the chat, with a badge counting the messages that came in
 * below the visible part of the list. An empty or "0" badge is hidden.
 */
class ChatFastScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewChatFastScrollBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBadgeText("")
    }

    fun setBadgeText(text: String) {
        binding.textBadge.text = text
        binding.textBadge.isVisible = text.isNotEmpty() && text != "0"
    }

    fun setClickListener(listener: (View) -> Unit) {
        setOnClickListener(listener)
        binding.buttonDown.setOnClickListener { listener(this) }
    }
}
