/*
 * Shows the offer in one of two layouts, chosen by a boolean argument, and forwards every click to
 * the host activity. Both layouts pass their views to bind, which stores the ones that
 * setTextsAndEnableViews and enableButtons later change. The fragment keeps no offer data. After
 * its view is recreated the texts must be set again, and the buttons start disabled.
 */
package com.pellatro.ui.freereadings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.pellatro.databinding.FragmentFreeReadingsBinding
import com.pellatro.databinding.FragmentFreeReadingsPopupBinding

/**
 * The free readings offer: short description, promo code and the invite buttons. In popup mode it
 * has its own close button. Clicks go to the host through [OnFragmentInteractionListener].
 */
class FreeReadingsFragment : Fragment() {

    interface OnFragmentInteractionListener {
        fun onDetailsClicked()
        fun onShareClicked()
        fun onFacebookInviteClicked()
        fun onShareCodeClicked()
        fun onCopyInviteLinkClicked()
        fun onClosePopup()
    }

    /**
     * Null when the host does not implement the interface; clicks then do nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Empty until a view exists, so calling enableButtons before onCreateView changes nothing.
     */
    private var buttons: List<View> = emptyList()
    private var textFreeReadings: TextView? = null
    private var textPromoCode: EditText? = null
    private var promoCodeContainer: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnFragmentInteractionListener
    }

    /**
     * Cleared so clicks that come after detaching reach no stale host.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the fragment was made without arguments; newInstance always
        // supplies them.
        return if (requireArguments().getBoolean(ARG_POPUP)) {
            val b = FragmentFreeReadingsPopupBinding.inflate(inflater, container, false)
            bind(b.buttonFacebookInvite, b.buttonShareCode, b.copyInviteLink, b.textShare, b.textView, b.textFreeReadings, b.textPromoCode, b.promoCodeContainer)
            // Both close views report the close to the host and then finish the host activity.
            listOf(b.btnClose, b.frClose).forEach { close ->
                close.setOnClickListener {
                    listener?.onClosePopup()
                    activity?.finish()
                }
            }
            b.root
        } else {
            val b = FragmentFreeReadingsBinding.inflate(inflater, container, false)
            bind(b.buttonFacebookInvite, b.buttonShareCode, b.copyInviteLink, b.textShare, b.textView, b.textFreeReadings, b.textPromoCode, b.promoCodeContainer)
            b.root
        }
    }

    private fun bind(
        facebook: View, shareCode: View, copyLink: View, share: View, details: View,
        text: TextView, promo: EditText, promoContainer: View
    ) {
        facebook.setOnClickListener { listener?.onFacebookInviteClicked() }
        shareCode.setOnClickListener { listener?.onShareCodeClicked() }
        copyLink.setOnClickListener { listener?.onCopyInviteLinkClicked() }
        share.setOnClickListener { listener?.onShareClicked() }
        details.setOnClickListener { listener?.onDetailsClicked() }
        // The details view is left out of this list, so it stays clickable while the invite
        // buttons are disabled.
        buttons = listOf(facebook, shareCode, copyLink, share)
        textFreeReadings = text
        // Not focusable, so the code is shown but cannot be typed into.
        textPromoCode = promo.apply { isFocusable = false }
        promoCodeContainer = promoContainer
        // The buttons work once the offer is loaded.
        enableButtons(false)
    }

    fun setTextsAndEnableViews(shortDescr: String, promoCode: String) {
        textFreeReadings?.text = shortDescr
        textPromoCode?.setText(promoCode)
        // An empty code hides both the field and its container, leaving only the description.
        promoCodeContainer?.isVisible = promoCode.isNotEmpty()
        textPromoCode?.isVisible = promoCode.isNotEmpty()
        enableButtons(true)
    }

    fun enableButtons(enabled: Boolean) {
        buttons.forEach { it.isEnabled = enabled }
    }

    companion object {
        private const val ARG_POPUP = "arg.popup"

        /**
         * true selects the popup layout with its close buttons.
         */
        fun newInstance(isShownAsPopup: Boolean) = FreeReadingsFragment().apply {
            arguments = bundleOf(ARG_POPUP to isShownAsPopup)
        }
    }
}
