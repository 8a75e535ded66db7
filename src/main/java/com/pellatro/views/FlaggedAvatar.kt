/*
 * Loads the avatar and shows a flag drawable found by name: the language maps to a flag name,
 * which resolves to a drawable id in the app's package.
 */
package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pellatro.databinding.FlaggedAvatarBinding
import com.pellatro.util.LanguageToCountryUtils
import com.pellatro.util.extentions.loadUrlCircle

/**
 * An advisor's round avatar with the flag of the advisor's language in the corner. The flag is
 * hidden when the language names no country the app has a flag for.
 */
class FlaggedAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FlaggedAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFlaggedAvatarContent(avatarUrl: String?, language: String?) {
        binding.imageAvatar.loadUrlCircle(avatarUrl)
        val country = language?.let { LanguageToCountryUtils.getLanguageModel(it)?.defaultFlag }
        // getIdentifier returns 0 when no drawable has that name; a null language or a missing
        // flag name also ends at 0, which hides the flag container.
        val flagRes = country?.let { resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        if (flagRes != 0) binding.ivFlag.setImageResource(flagRes)
        binding.flagContainer.isVisible = flagRes != 0
    }
}
