/*
 * Shows a list of price strings in a bottom sheet, marks one as chosen and reports the row the
 * user taps. Callers build it through newInstance, which packs the prices, a fallback index and
 * the current price into arguments. onCreateView reads these back and binds a plain adapter over
 * the array. The host listener is looked up on attach and dropped on detach, and onPriceClicked
 * hands the pick to it before closing the sheet.
 */
package com.pellatro.ui.dashboard.prices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pellatro.R
import com.pellatro.databinding.DialogPriceBinding
import com.pellatro.databinding.ItemPriceBinding

/**
 * Bottom sheet with the prices an advisor may charge for a service product, one radio row each.
 * Picking a row tells the host (parent fragment or activity implementing
 * PriceProductSelectedListener) and closes the sheet.
 */
class PriceBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Null while detached or when neither host implements the interface, and then a tap only
     * closes the sheet.
     */
    private var listener: PriceProductSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a fragment host wins over the activity.
        listener = parentFragment as? PriceProductSelectedListener ?: context as? PriceProductSelectedListener
    }

    override fun onDetach() {
        // Cleared so the sheet holds no reference to a host it has left.
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPriceBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val prices = args.getStringArray(ARG_PRICES) ?: emptyArray()
        // The current price wins over the passed index when it is one of the choices.
        val current = args.getInt(ARG_PRICE)
        // Each price is parsed as a float and truncated. With prices ["1.99", "2.99"] and a
        // current price of 2, "2.99" matches and index 1 is checked. Unparsable strings never
        // match, and no match gives -1, which takeIf turns into the fallback index.
        val checked = prices.indexOfFirst { it.toFloatOrNull()?.toInt() == current }
            .takeIf { it >= 0 } ?: args.getInt(ARG_SELECTED_INDEX)

        binding.recyclerViewServicePrices.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewServicePrices.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = prices.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ItemPriceBinding.bind(holder.itemView).apply {
                    textPrice.text = getString(R.string.holder_price, prices[position])
                    // The check is fixed when the view is created, and a tap closes the sheet
                    // rather than moving it.
                    radioButton.isChecked = position == checked
                    val select = View.OnClickListener { onPriceClicked(prices[position], position) }
                    radioButton.setOnClickListener(select)
                    // The row and its radio both trigger the same pick.
                    root.setOnClickListener(select)
                }
            }
        }
        return binding.root
    }

    private fun onPriceClicked(price: String, position: Int) {
        listener?.onPriceSelected(price, position)
        dismiss()
    }

    companion object {
        private const val ARG_PRICES = "arg.prices"
        private const val ARG_SELECTED_INDEX = "arg.selected.index"
        private const val ARG_PRICE = "arg.price"

        @JvmStatic
        fun newInstance(prices: Array<String>, selectedIndex: Int, price: Int) = PriceBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putStringArray(ARG_PRICES, prices)
                putInt(ARG_SELECTED_INDEX, selectedIndex)
                putInt(ARG_PRICE, price)
            }
        }
    }
}
