/*
 * Shows a list of credit packages with two kinds of row: preset packages and a custom-amount
 * entry. Each item's class picks a view type, and that type picks both the layout and the view
 * holder. The listeners passed to the constructor go to the view holders. The adapter keeps the
 * custom holder so that keyboard-hidden events can reach it.
 */
package com.pellatro.ui.balance.adapter

import android.view.View
import android.widget.EditText
import com.pellatro.R
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH
import com.pellatro.ui.balance.adapter.diff_callbacks.CreditsCallback
import com.pellatro.ui.balance.adapter.view_holders.CreditCustomVH
import com.pellatro.ui.balance.adapter.view_holders.CreditDefaultVH
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH

class CreditsAdapter(
    private val customEnabled: Boolean,
    private val onClickListener: IClickListener,
    private val priceListener: IPriceListener,
    private val etListener: IEditTextListener
) : DiffAdapter<DiffVH<Any>, Any>(CreditsCallback()) {

    /**
     * Holds the last custom holder made by createViewHolder and stays null until a custom row is
     * built, so onKeyboardHidden does nothing before then.
     */
    private var customViewHolder: CreditCustomVH? = null

    /**
     * The unchecked cast relies on getItemViewType giving TYPE_CUSTOM only for CreditCustomDH
     * items and TYPE_DEFAULT only for CreditDefaultDH items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> =
            when (viewType) {
                TYPE_DEFAULT -> CreditDefaultVH(rootView, onClickListener)
                TYPE_CUSTOM -> CreditCustomVH(
                        rootView,
                        customEnabled,
                        onClickListener,
                        priceListener,
                        etListener
                ).also { customViewHolder = it }
                else -> throw Exception("This item type not supported by this adapter!")
            } as DiffVH<Any>

    /**
     * The item's class decides the view type, and any other item class throws, just as unknown
     * types do in the other two mappings.
     */
    override fun getItemViewType(position: Int): Int =
            when (getItem(position)) {
                is CreditDefaultDH -> TYPE_DEFAULT
                is CreditCustomDH -> TYPE_CUSTOM
                else -> throw RuntimeException("This item type not supported by this adapter!")
            }

    override fun getLayoutResourceId(viewType: Int): Int =
            when (viewType) {
                TYPE_DEFAULT -> R.layout.credit_item_default
                TYPE_CUSTOM -> R.layout.credit_item_custom
                else -> throw RuntimeException("This item type not supported by this adapter!")
            }

    fun onKeyboardHidden() {
        customViewHolder?.onKeyboardHidden()
    }

    interface IClickListener {
        fun onPriceSelected(credit: BaseCreditDH)
    }

    interface IPriceListener {
        fun onPriceChanged(value: Float)
    }

    interface IEditTextListener {
        fun onClick(editText: EditText)
    }


    companion object {
        const val TYPE_DEFAULT = 1
        const val TYPE_CUSTOM = 2
    }

}
