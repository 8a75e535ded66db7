/*
 * Hosts the two-step PIN creation screen. The PinView reports each completed entry to pinEntered,
 * which forwards it to the presenter. The presenter answers through showConfirm, showProgress,
 * showMessage, enableLock and finishScreen. getPresenterContract wires EncryptedSharedPreferences
 * into a PinRepository, a CreatePinInteractor and a CreatePinPresenter. The action bar title
 * changes from the protection prompt to the confirm prompt after the first entry.
 */
package com.pellatro.ui.pin.createpin

import android.app.Application
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.pellatro.R
import com.pellatro.activity.BaseActivityBinding
import com.pellatro.databinding.ActivityCreatePinBinding
import com.pellatro.ui.pin.PinRepository
import com.pellatro.ui.pin.lockscreen.LockManager
import com.pellatro.util.security.EncryptedSharedPreferences
import com.pellatro.views.pinview.PinCallback

class CreatePinActivity : CreatePinContract.View,
    PinCallback,
    BaseActivityBinding<ActivityCreatePinBinding, CreatePinContract.View, CreatePinPresenter<CreatePinContract.View>>() {
    override fun getViewBinding(): ActivityCreatePinBinding =
        ActivityCreatePinBinding.inflate(layoutInflater)

    /**
     * Builds the whole presenter chain new on each call, giving the repository the application
     * context rather than this activity.
     */
    override fun getPresenterContract(): CreatePinPresenter<CreatePinContract.View> {
        val encryptedPreferences: EncryptedSharedPreferences =
            EncryptedSharedPreferences.getInstance(applicationContext)
        val repository = PinRepository(
            context = applicationContext,
            encryptedSharedPreferences = encryptedPreferences
        )

        val interactor = CreatePinInteractor(repository = repository)
        return CreatePinPresenter(
            tag = CreatePinActivity::class.java,
            createPinInteractor = interactor
        )
    }

    override fun getViewContract(): CreatePinContract.View = this

    /**
     * The presenter calls this after a successful save; it turns on the lock through LockManager
     * using the Application.
     */
    override fun enableLock() {
        val app: Application = application
        LockManager.enable(app, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.pin_setting_protection)
        // Registers this activity as the PinView listener so that completed entries reach
        // pinEntered.
        binding.pinView.addPinCallback(this)
    }

    override fun finishScreen() {
        finish()
    }

    override fun pinEntered(pin: String) {
        presenter.onPinEntered(pin)
    }

    override fun showConfirm() {
        // Empties the PinView so the second, confirming entry starts blank.
        binding.pinView.clearPin()
        supportActionBar?.title = getString(R.string.create_pin_confirm)
    }

    override fun showMessage(message: String) {
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(
            this,
            messageId,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showProgress() {
        showProgress(
            getString(R.string.loading),
            getString(R.string.progress_message_wait),
            false,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves the same as back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
