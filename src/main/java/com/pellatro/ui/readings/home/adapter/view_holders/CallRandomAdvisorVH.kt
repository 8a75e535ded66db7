/*
 * Renders the call-a-random-advisor card. The price from the data holder is formatted into the
 * balance string resource, and a tap anywhere on the card calls the optional random-advisor
 * listener, which takes no arguments.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.CallRandomAdvisorDH

class CallRandomAdvisorVH(
        containerView: View,
        private val randomAdvisorClickListener: HomePageAdapter.IRandomAdvisorClickListener?
) :
        DiffVH<CallRandomAdvisorDH>(containerView) {

    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clRandomAdvisor) }
    private val priceView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvRandomCallPrice) }

    init {
        containerLayout.setOnClickListener {
            randomAdvisorClickListener?.onCallRandomAdvisorClicked()
        }
    }

    override fun render(data: CallRandomAdvisorDH) {
        // The price is the format argument for R.string.balance.
        priceView.text = getString(R.string.balance, data.price)
    }

    /**
     * Partial updates do nothing here, so a new price shows only after a full render.
     */
    override fun render(data: CallRandomAdvisorDH, payloads: Set<String>) {

    }

}
