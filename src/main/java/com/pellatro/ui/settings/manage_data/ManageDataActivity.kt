/*
 * Shows a single delete button whose confirmation dialog calls ManageDataVM.deleteUser. The
 * loading and error flows of the view model are collected for as long as the lifecycle scope
 * lives, showing a full-screen loader and error toasts.
 */
package com.pellatro.ui.settings.manage_data

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.pellatro.R
import com.pellatro.util.extentions.bindView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Manage my data (Settings, Legal; users only): deletes the account on the server after a
 * confirmation. The view model then signs out and starts again as a new guest.
 */
@AndroidEntryPoint
class ManageDataActivity : Hilt_ManageDataActivity(), ManageDataVC {

    /**
     * Resolved by bindView from R.id.btnDeleteAccount in the layout named by layoutResId.
     */
    private val btnDeleteAccount: Button by bindView(R.id.btnDeleteAccount)

    @Inject
    lateinit var legalVM: ManageDataVM

    override val layoutResId: Int? = R.layout.activity_manage_data

    /**
     * Hands the injected instance to VMActivity.
     */
    override fun initViewModel() = legalVM

    override fun initUI(savedInstanceState: Bundle?) {
        showBackButton()
        setTitle(getString(R.string.manage_data))
        viewModel.viewCallback = this
        btnDeleteAccount.setOnClickListener { confirmDelete() }

        lifecycleScope.launch {
            // true shows the full-screen loader and false hides it, and every emission is applied.
            viewModel.loading.collect { if (it) showFullScreenLoader(null) else hideFullScreenLoader() }
        }
        lifecycleScope.launch {
            // The initial empty text and the null of a success show nothing.
            viewModel.error.collect { error ->
                if (!error.isNullOrEmpty()) Toast.makeText(this@ManageDataActivity, error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmDelete() {
        // Only the positive button deletes. The negative button has no listener and just closes
        // the dialog.
        AlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setMessage(R.string.delete_account_confirm)
            .setPositiveButton(R.string.delete_account) { _, _ -> viewModel.deleteUser() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow from showBackButton acts like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
