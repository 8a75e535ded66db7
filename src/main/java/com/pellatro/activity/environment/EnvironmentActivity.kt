/*
 * Lets the user pick a server environment. The view model publishes the current host and the host
 * list, and both are pushed into the recycler adapter. Tapping a row asks the view model to switch
 * to that option's host and socket path. In onCreate, observers are registered and loading starts
 * before the adapter exists.
 */
package com.pellatro.activity.environment

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.activity.BaseActivity
import com.pellatro.databinding.ActivityEnvironmentBinding

class EnvironmentActivity : BaseActivity() {
    private lateinit var binding:ActivityEnvironmentBinding
    private lateinit var envViewModel: EnvironmentViewModel
    private lateinit var rvAdapter:EnvironmentAdapter

    private fun setupRecyclerView() {
        rvAdapter = EnvironmentAdapter()
        binding.rvEnvironments.also {
            it.adapter = rvAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    private fun setupEnvClickListener() {
        // The option holds string resource IDs, so host and socket path are resolved to text
        // before being handed to the view model.
        rvAdapter.setOnEnvClickListener { option ->
            envViewModel.changeHost(ZodiacApplication.get(),
                getString(option.hostID),
                getString(option.socketPathID))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.settings_select_environment)
        }
    }

    // The adapter is created later in onCreate, so it is looked up only when values arrive
    private fun observeViewModel() {
        // The !! throws if the view model posts a null host or list.
        envViewModel.currentHost.observe(this) { rvAdapter.setCurrentHost(it!!) }
        envViewModel.hostsList.observe(this) { rvAdapter.setEnvironmentList(it!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnvironmentBinding.inflate(layoutInflater)
        envViewModel = ViewModelProvider(this).get(EnvironmentViewModel::class.java)
        setContentView(binding.root)
        observeViewModel()
        envViewModel.getCurrentHost(ZodiacApplication.get())
        envViewModel.retrieveHosts()

        setupToolbar()
        setupRecyclerView()
        setupStatusBarColor(R.color.shade3)
        // Must follow setupRecyclerView, since it dereferences the lateinit adapter.
        setupEnvClickListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The superclass result is returned even after home is handled, so this override does not
        // itself report the press as consumed.
        return super.onOptionsItemSelected(item)
    }
}
