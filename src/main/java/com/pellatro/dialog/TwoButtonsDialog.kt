/*
 * Shows a dialog fragment whose texts travel in its arguments Bundle, built by newInstance from
 * string resources or by newInstanceStr from ready strings. onCreateView inflates the binding, and
 * onViewCreated then fills the views from those arguments. Click callbacks are stored in fields
 * through setClicks rather than in the Bundle, so a newly created instance has none until
 * setClicks is called on it. Either button runs its callback and then dismisses the dialog.
 */
package com.pellatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.pellatro.ZodiacApplication
import com.pellatro.databinding.DialogMaximumTwoButtonsBinding

/**
 * Bundle keys shared by newInstanceStr, which writes them, and initViews, which reads them.
 */
private const val TITLE_KEY = "TITLE_KEY"
private const val DESCRIPTION_KEY = "DESCRIPTION_KEY"
private const val POSITIVE_BUTTON_KEY = "POSITIVE_BUTTON_KEY"
private const val NEGATIVE_BUTTON_KEY = "NEGATIVE_BUTTON_KEY"

/**
    Dialog with an optional title, an optional description and up to two buttons;
    views whose text is not given are hidden, except the positive button.
 **/
class TwoButtonsDialog : DialogFragment() {
    private lateinit var binding: DialogMaximumTwoButtonsBinding

    private var positiveClickCallback: (() -> Unit)? = null
    private var negativeClickCallback: (() -> Unit)? = null
    companion object {
        @JvmStatic
        fun newInstance(
            @StringRes titleRes: Int? = null,
            @StringRes descriptionRes: Int? = null,
            @StringRes positiveRes: Int? = null,
            @StringRes negativeRes: Int? = null
        ): TwoButtonsDialog {
            // Resource ids are resolved through the application context before the fragment
            // exists, so a null id gives a null string and initViews later hides that view.
            val title = titleRes?.let { ZodiacApplication.get().getString(it) } ?: null
            val description = descriptionRes?.let { ZodiacApplication.get().getString(it) } ?: null
            val positiveBtn = positiveRes?.let { ZodiacApplication.get().getString(it) } ?: null
            val negativeBtn = negativeRes?.let { ZodiacApplication.get().getString(it) } ?: null
            return newInstanceStr(title, description, positiveBtn, negativeBtn)
        }

        @JvmStatic
        fun newInstanceStr(
            title: String?,
            description: String?,
            positiveButton: String?,
            negativeButton: String?,
        ): TwoButtonsDialog {
            // Texts go into arguments rather than fields because the fragment framework keeps
            // arguments when it recreates the fragment.
            return TwoButtonsDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(DESCRIPTION_KEY, description)
                    putString(POSITIVE_BUTTON_KEY, positiveButton)
                    putString(NEGATIVE_BUTTON_KEY, negativeButton)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before onViewCreated calls initViews, which reads it as a
        // lateinit property.
        binding = DialogMaximumTwoButtonsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent))

        initViews()
    }

    private fun initViews() {
        // A null title, whether never passed or missing from arguments, hides the view; otherwise
        // the string becomes its text.
        binding.title.apply {
            arguments?.getString(TITLE_KEY)?.let { item ->
                text = item
            } ?: run {
                visibility = View.GONE
            }
        }

        binding.description.apply {
            arguments?.getString(DESCRIPTION_KEY)?.let { item ->
                text = item
            } ?: run {
                visibility = View.GONE
            }
        }

        // The positive button is never hidden; with no text given it keeps whatever text the
        // layout defines.
        binding.positiveBtn.apply {
            arguments?.getString(POSITIVE_BUTTON_KEY)?.let { item ->
                text = item
            }
            setOnClickListener(::onPositiveClick)

        }
        // The negative button is hidden when it has no text, but its listener is still attached.
        binding.negativeBtn.apply {
            arguments?.getString(NEGATIVE_BUTTON_KEY)?.let { item ->
                text = item
            } ?: run {
                visibility = View.GONE
            }
            setOnClickListener(::onNegativeClick)
        }
    }


    /**
     * The callback runs before dismiss, and a null callback still dismisses, so the button always
     * closes the dialog.
     */
    private fun onPositiveClick(view: View) {
        positiveClickCallback?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        negativeClickCallback?.invoke()
        dismiss()
    }

    /**
     * Positive comes last, so a caller can write setClicks { ... } with a trailing lambda and
     * leave the negative callback null.
     */
    internal fun setClicks(
        negativeClickCallback: (() -> Unit)? = null,
        positiveClickCallback: () -> Unit,
    ) {
        this.positiveClickCallback = positiveClickCallback
        this.negativeClickCallback = negativeClickCallback
    }
}
