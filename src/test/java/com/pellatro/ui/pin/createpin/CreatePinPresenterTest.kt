/*
 * Drives CreatePinPresenter through a real PinRepository over encrypted preferences, with a view
 * that logs each callback as a string so tests can compare call order. Rx io and main-thread
 * schedulers are replaced with trampoline, so saving finishes inside onPinEntered. tearDown resets
 * them for other tests. The stored PIN and salt are cleared first, so each test starts with no
 * PIN.
 */
package com.pellatro.ui.pin.createpin

import android.app.Application
import com.pellatro.R
import com.pellatro.ui.pin.AuthenticationState
import com.pellatro.ui.pin.PinRepository
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.security.EncryptedSharedPreferences
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A PIN is set by entering it twice: only a matching confirmation is stored (hashed), and only
 * then is the lock turned on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatePinPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Message ids are resolved to text, so literal and resource messages can sit in one list.
     */
    private val calls = mutableListOf<String>()
    private lateinit var repository: PinRepository
    private lateinit var presenter: CreatePinPresenter<CreatePinContract.View>

    private val view = object : CreatePinContract.View {
        override fun showConfirm() { calls += "confirm" }
        override fun showMessage(message: String) { calls += message }
        override fun showMessage(messageId: Int) { calls += app.getString(messageId) }
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "hide" }
        override fun enableLock() { calls += "lock" }
        override fun finishScreen() { calls += "finish" }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        SharedPreferenceHelper.setPin(app, null)
        SharedPreferenceHelper.setPinSalt(app, null)
        repository = PinRepository(app, EncryptedSharedPreferences.getInstance(app))
        presenter = CreatePinPresenter<CreatePinContract.View>(null, CreatePinInteractor(repository))
        presenter.attachView(view)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedAndNothingIsStored() {
        // The first entry asks for confirmation; a different second entry shows pin_wrong.
        presenter.onPinEntered("1234")
        presenter.onPinEntered("4321")
        assertEquals(listOf("confirm", app.getString(R.string.pin_wrong)), calls)
        // Nothing was stored, so authenticating the first PIN yields no state.
        assertNull(repository.authenticate("1234").blockingGet())
    }

    @Test
    fun aMatchingConfirmationIsStoredHashedAndTurnsTheLockOn() {
        // After a mismatch the first PIN still stands, so a third entry equal to it is accepted:
        // progress, hide, saved, then lock and finish.
        presenter.onPinEntered("1234")
        presenter.onPinEntered("9999")
        presenter.onPinEntered("1234")
        assertEquals(
            listOf("confirm", app.getString(R.string.pin_wrong), "progress", "hide", app.getString(R.string.create_pin_saved), "lock", "finish"),
            calls
        )
        assertEquals(AuthenticationState.AUTHENTICATED, repository.authenticate("1234").blockingGet())
        assertEquals(AuthenticationState.INVALID_AUTHENTICATION, repository.authenticate("1235").blockingGet())
        // What is stored in preferences differs from the PIN as typed.
        assertNotEquals("1234", SharedPreferenceHelper.getPin(app))
    }
}
