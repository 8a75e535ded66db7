/*
 * Shows a fixed array of tips in a RecyclerView. In each pair, first is the icon URL and second is
 * the label text.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.util.extentions.loadUrl

class TipsAdapter(
	private val dataSet: Array<Pair<String, String>>,
) : RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

	class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		/**
		 * Each view is looked up once per holder and then cached, so rebinding a recycled holder
		 * skips findViewById.
		 */
		val tipName by lazy {
			itemView.findViewById<AppCompatTextView>(R.id.tvTipName)
		}

		val ivIcon by lazy {
			itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
		}
	}

	/**
	 * The array is fixed when the adapter is built, and nothing here changes it.
	 */
	override fun getItemCount() = dataSet.size

	override fun onBindViewHolder(
		viewHolder: ViewHolder,
		position: Int,
	) {

		viewHolder.ivIcon.loadUrl(dataSet[position].first)
		viewHolder.tipName.text = dataSet[position].second
	}

	override fun onCreateViewHolder(
		viewGroup: ViewGroup,
		viewType: Int,
	): ViewHolder {
		val view = LayoutInflater.from(
			viewGroup.context,
		).inflate(
			R.layout.item_mandatory_sign_up_tips,
			viewGroup,
			false,
		)

		return ViewHolder(view)
	}
}
