/*
 * Shows environment options as rows, each titled with its resolved host string and subtitled with
 * its socket path, and tints the row whose host equals the current host. The list, the current
 * host and the click listener arrive through setters. The holder is an inner class, so bind reads
 * all three from the adapter when a row is bound.
 */
package com.pellatro.activity.environment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.databinding.LayoutSettingOptionBinding
import com.pellatro.model.EnvironmentOption

class EnvironmentAdapter : RecyclerView.Adapter<EnvironmentAdapter.EnvironmentHolder>() {

    /**
     * Lateinit: getItemCount throws until setEnvironmentList has been called.
     */
    private lateinit var environmentList:List<EnvironmentOption>
    /**
     * Must be set before any row binds, since bind compares each host against it.
     */
    private lateinit var currentHost:String
    private var onEnvClickListener: ((EnvironmentOption) -> Unit)? = null

    override fun getItemCount(): Int = environmentList.size


    fun setCurrentHost(host: String){
        currentHost = host
    }

    fun setEnvironmentList(enviesList:List<EnvironmentOption>){
        environmentList = enviesList
    }

    fun setOnEnvClickListener(listener: (EnvironmentOption) -> Unit) {
        onEnvClickListener = listener
    }

    override fun onBindViewHolder(holder: EnvironmentHolder, position: Int) {
        val envOption = environmentList[position]
        holder.bind(envOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironmentHolder {
        val viewBinding = LayoutSettingOptionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return EnvironmentHolder(viewBinding)
    }

    inner class EnvironmentHolder(private val itemBinding: LayoutSettingOptionBinding):RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(environmentOption: EnvironmentOption){
            val hostName = itemBinding.titleOption.resources.getString(environmentOption.hostID)

            // Compares the resolved host string, not its resource ID, with the host text supplied
            // by the view model.
            if (hostName == currentHost){
                val backgroundColorOnline = itemBinding.settingOption.context.getColor(R.color.online)
                itemBinding.settingOption.setBackgroundColor(backgroundColorOnline)
            }
            itemBinding.titleOption.text = hostName

            itemBinding.subtitleOption.text = itemBinding.subtitleOption.resources.getString(environmentOption.socketPathID)

            // Only rows bound after setOnEnvClickListener get a click handler; each handler
            // captures its own row's option.
            onEnvClickListener?.let {
                itemBinding.settingOption.setOnClickListener { _ -> it(environmentOption) }
            }
        }
    }
}
