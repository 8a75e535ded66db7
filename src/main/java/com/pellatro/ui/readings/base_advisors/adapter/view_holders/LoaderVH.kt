/*
 * Makes the progress indicator visible and copies the loader's title into the row's content
 * description.
 */
package com.pellatro.ui.readings.base_advisors.adapter.view_holders

import android.view.View
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH

/**
 * The row under the last advisor while the next page loads.
 */
class LoaderVH(containerView: View) : DiffVH<LoaderDH>(containerView) {

    /**
     * Looked up once per holder on first render, then reused across rebinds.
     */
    private val loader by lazy { itemView.findViewById<CircularProgressIndicator>(R.id.pbLoader) }

    override fun render(data: LoaderDH) {
        loader.visibility = View.VISIBLE
        itemView.contentDescription = data.title
    }

    /**
     * Payloads are ignored; the full render is only two assignments.
     */
    override fun render(data: LoaderDH, payloads: Set<String>) = render(data)
}
