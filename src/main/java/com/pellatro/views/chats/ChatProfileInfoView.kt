package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pellatro.databinding.LayoutUserInfoBinding
import com.pellatro.util.extentions.loadUrlCircle

/**
 * The chat partner's card at the top of the chat: avatar, name, specialty and a short "about". The
 * "about" folds away while the user scrolls down through the messages and comes back when
 * scrolling up, so the card takes less room while reading.
 */
class ChatProfileInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private var hasAbout = false

    fun showProfileData(avatar: String?, name: String?, specializing: String?, about: String?) {
        binding.imageAvatar.loadUrlCircle(avatar)
        binding.textName.text = name.orEmpty()
        binding.textSpecializing.text = specializing.orEmpty()
        binding.textSpecializing.isVisible = !specializing.isNullOrEmpty()
        binding.textDescription.text = about.orEmpty()
        hasAbout = !about.isNullOrEmpty()
        binding.textDescription.isVisible = hasAbout
    }

    /**
     * dy as the message list reports it: positive when scrolling down, negative when up.
     */
    fun onScrolled(dy: Int) {
        if (dy > 0) binding.textDescription.isVisible = false
        else if (dy < 0) binding.textDescription.isVisible = hasAbout
    }
}
