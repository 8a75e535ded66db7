/*
 * Full-screen dialog that shows a completed payment, bound to a PaymentCompleteVM passed in its
 * arguments. Callers build it through instance(), which stores the view model under "extra_data"
 * and keeps an optional listener on the instance. Each button dismisses the dialog and then
 * reports which CloseAction was chosen.
 */
package com.pellatro.payments.complete

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pellatro.databinding.DialogPaymentSuccessBinding

class PaymentCompleteDialog : DialogFragment() {

    private var binding: DialogPaymentSuccessBinding? = null

    enum class CloseAction {
        CLOSE, ALL_ADVISORS
    }

    fun interface OnCloseActionListener {

        fun onClose(action: CloseAction)
    }

    private var closeListener: OnCloseActionListener? = null

    private val requireBinding
        get() = binding!!

    /**
     * Throws if the arguments lack a PaymentCompleteVM under "extra_data", so a dialog constructed
     * directly instead of through instance() fails when its view is created.
     */
    private val requireVm: PaymentCompleteVM
        get() = (arguments?.getParcelable("extra_data") as? PaymentCompleteVM)
            ?: throw IllegalStateException("PaymentCompleteDialog was not initialized properly")

    private fun onOkClicked(v: View) {
        dismiss()
        closeListener?.onClose(CloseAction.CLOSE)
    }

    private fun onAllAdvisorsClicked(v: View) {
        dismiss()
        closeListener?.onClose(CloseAction.ALL_ADVISORS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before onViewCreated runs, because the click wiring there reads it
        // through requireBinding.
        return DialogPaymentSuccessBinding.inflate(inflater, container, false).let {
            binding = it
            it.vm = requireVm
            it.lifecycleOwner = viewLifecycleOwner
            it.root
        }
    }

    override fun onDestroyView() {
        // Once the binding is dropped here, requireBinding throws outside the view's lifetime.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Filling the parent and clearing the window background leaves only the layout's own
            // drawing visible.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding.btnOk.setOnClickListener(::onOkClicked)
        requireBinding.btnAllAdvisors.setOnClickListener(::onAllAdvisorsClicked)
    }

    companion object {

        fun instance(vm: PaymentCompleteVM, listener: OnCloseActionListener? = null): PaymentCompleteDialog =
            PaymentCompleteDialog().apply {
                arguments = bundleOf(
                    "extra_data" to vm
                )
                this.closeListener = listener
            }
    }
}
