/*
 * Shows a price as separate dollar and cent fields, with hints and input filters taken from the
 * PRICE argument that newInstance stores. The caller registers a callback through
 * setFinishListener. On apply, blank fields are filled from the original price, and the two parts
 * are joined into a float that is raised to at least 0.99. The callback runs only when that value
 * differs from the original, and any click then dismisses the dialog.
 */
package com.pellatro.ui.dashboard.prices

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.pellatro.R
import com.pellatro.databinding.DialogChangePriceBinding
import java.text.DecimalFormat
import java.util.Locale

class DialogPrices : DialogFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a null
     * check.
     */
    private var binding: DialogChangePriceBinding? = null

    private var finishListener: ((price: Float) -> Unit)? = null

    fun setFinishListener(callback: (price: Float) -> Unit) {
        finishListener = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogChangePriceBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        binding?.apply {
            textTitle.text = getString(R.string.title_dialog_change_price)
            view.findViewById<View>(R.id.textApply).setOnClickListener(this@DialogPrices)
            view.findViewById<View>(R.id.textCancel).setOnClickListener(this@DialogPrices)

            configureInputField(dollars, isDollars = true)
            configureInputField(cents, isDollars = false)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.textApply) {
            val enteredPrice = getEnteredPrice()
            // This is an exact float comparison with the original. If arguments are absent, the
            // right side is null, so the callback still runs. Cancel skips this and only
            // dismisses.
            if (enteredPrice != arguments?.getFloat("PRICE", 0.0f)) {
                finishListener?.invoke(enteredPrice)
            }
        }
        dismiss()
    }

    private fun getEnteredPrice(): Float {
        return binding?.let { binding ->
            val arguments = arguments
            // Two decimals split into dollar and cent text. For example, 2.5f gives "2.50",
            // which splits into ["2", "50"].
            val splittedPrice = arguments?.getFloat("PRICE", 0.0f)?.let { String.format(Locale.US, "%.2f", it) }?.split(".")

            // Blank dollars reuse the original dollars, and blank cents reuse the original cents.
            // Unparseable text falls back to 0 and 99 respectively.
            val dollars = formatPricePart(
                rawPart = binding.dollars.text.toString(),
                fallbackPart = splittedPrice?.firstOrNull(),
                fallbackValue = 0
            )

            val cents = formatPricePart(
                rawPart = binding.cents.text.toString(),
                fallbackPart = splittedPrice?.lastOrNull(),
                fallbackValue = 99
            )

            // Example: with an original of 2.50, blank dollars and cents typed as 7 give "02.07",
            // which parses as 2.07.
            val price = "$dollars.$cents".toFloatOrNull() ?: 0.99f
            // Typed 0 and 50 give 0.5, which is raised to 0.99.
            if (price < 0.99f) 0.99f else price
        } ?: 0.99f
    }

    private fun configureInputField(
        editText: EditText,
        isDollars: Boolean
    ) {
        binding?.let { binding ->
            arguments?.let { arguments ->
                val argumentsFloat = String.format(Locale.US, "%.2f", arguments.getFloat("PRICE", 0.0f))
                val splitPrices = argumentsFloat.split(".")

                val hintValue =
                    if (isDollars) {
                        splitPrices.firstOrNull()
                    } else {
                        splitPrices.lastOrNull()
                    }

                // The hint is the matching original part, zero-padded, so 5 dollars shows "05".
                editText.hint = priceFormat.format(hintValue?.toIntOrNull() ?: 0)
            }

            // Each edit must leave a number from 0 to 14 for dollars or 0 to 99 for cents, at most
            // two characters long.
            editText.filters =
                arrayOf<InputFilter>(
                    InputFilterMinMax(min = 0, max = if (isDollars) 14 else 99),
                    InputFilter.LengthFilter(2)
                )
        }
    }

    private fun formatPricePart(
        rawPart: String?,
        fallbackPart: String?,
        fallbackValue: Int
    ): String {
        // A missing part falls through to fallbackValue; a blank one uses the fallback part first
        val part =
            if (rawPart != null && rawPart.isBlank()) {
                fallbackPart ?: fallbackValue
            } else {
                rawPart
            }

        // Non-numeric text, including the null case, falls back to fallbackValue.
        val intPart = part.toString().toIntOrNull() ?: fallbackValue
        return priceFormat.format(intPart)
    }

    companion object {
        /**
         * Pads to at least two digits, so 7 becomes "07"; larger numbers keep all their digits.
         */
        private val priceFormat = DecimalFormat("00")

        @JvmStatic
        fun newInstance(type: String?, price: Float): DialogPrices {
            val bundle = Bundle()
            val dialogFragment = DialogPrices()
            bundle.putString("TYPE", type)
            // PRICE is read back for the hints, the blank-field fallbacks and the unchanged-price
            // check.
            bundle.putFloat("PRICE", price)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
