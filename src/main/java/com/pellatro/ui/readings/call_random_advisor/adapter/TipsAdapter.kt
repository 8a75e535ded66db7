/*
 * Binds each string of a fixed array to the tvTipName text view of an
 * item_call_random_advisor_tips row in a RecyclerView.
 */
package com.pellatro.ui.readings.call_random_advisor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R

class TipsAdapter(
    private val dataSet: Array<String>
) : RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Resolved lazily on first bind, then cached, so recycled rows skip repeated view lookups.
         */
        val tipName by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTipName) }
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.tipName.text = dataSet[position]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_call_random_advisor_tips, viewGroup, false)

        return ViewHolder(view)
    }
}
