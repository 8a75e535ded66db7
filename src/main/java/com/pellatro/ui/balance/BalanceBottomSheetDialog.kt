/*
 * Shows the balance screen inside a transparent bottom-sheet dialog that opens fully expanded.
 * When the dialog is shown, its listener finds the sheet container and expands it, skipping the
 * collapsed state. On first creation only, a BalanceFragment is added through the child fragment
 * manager into the inflated layout.
 */
package com.pellatro.ui.balance

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellatro.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BalanceBottomSheetDialog : Hilt_BalanceBottomSheetDialog() {

    companion object {

        private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
            // The Material sheet container is looked up by id, and if it is not found nothing is
            // changed.
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it) }
                ?.apply {
                    setSkipCollapsed(true)
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because onCreateDialog runs later and builds the dialog with it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class returns any other dialog type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Expansion waits until the dialog is shown, when its sheet view is attached.
        dialog.setOnShowListener {
            expandBottomSheet(dialog, it)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_balance_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState == null) {
            // The fragment goes on the child back stack, and commitAllowingStateLoss does not
            // throw if state was already saved.
            childFragmentManager.beginTransaction()
                .add(R.id.flContainer, BalanceFragment(), BalanceFragment::class.java.canonicalName)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }
}
