/*
 * Drives LockPresenter through a real PinRepository holding 2468, with a view that logs callbacks
 * as strings. Fingerprint is switched off before the presenter attaches, and LockManager is set
 * unauthorised afterwards, because its state is read as the outcome and would otherwise carry over
 * between tests. Rx schedulers run on the calling thread during each test and are reset after it.
 */
package com.pellatro.ui.pin.lockscreen

import android.app.Application
import com.pellatro.R
import com.pellatro.testing.unconstructed
import com.pellatro.ui.pin.PinRepository
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.security.EncryptedSharedPreferences
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The lock screen opens the app only for the stored PIN; after the third wrong PIN it offers to
 * log out instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private lateinit var presenter: LockPresenter<LockContract.View>

    private val view = object : LockContract.View {
        override fun onLogout() { calls += "logout" }
        override fun clearPin() { calls += "clear" }
        override fun finishScreen() { calls += "finish" }
        override fun showMessage(messageId: Int) { calls += app.getString(messageId) }
        override fun showMessage(message: String) { calls += message }
        override fun showProgress() = Unit
        override fun hideProgress() = Unit
        override fun startMainScreen() { calls += "main" }
        override fun showLogoutOption() { calls += "logout option" }
        override fun showLogoutConfirmationDialog() { calls += "confirm logout" }
        override fun showBiometricPrompt() { calls += "biometric prompt" }
        override fun showBiometricVisibility(visible: Boolean) { calls += "biometric $visible" }
        override fun sendPinProtectionUsed(brandId: Int, protectionUsed: String) { calls += "used $protectionUsed" }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Must come before attachView, which with fingerprint off reports biometric false and PIN
        // use.
        SharedPreferenceHelper.setPrefFingerprintEnabled(app, false)
        val repository = PinRepository(app, EncryptedSharedPreferences.getInstance(app))
        // blockingAwait completes the save before the presenter is built.
        repository.savePin("2468").blockingAwait()
        // the sign-out analytics of the logout path is not exercised here
        presenter = LockPresenter(null, LockInteractor(repository, unconstructed<AnalyticsV2>()))
        presenter.attachView(view)
        // LockManager is shared, and theStoredPinOpensTheApp leaves it authorised, so it is reset
        // after attaching.
        LockManager.changeAuthorizeStatus(false)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun withoutFingerprintTheLockAsksForThePinOnly() {
        // Only attachView has run, so these two calls are all that is logged.
        assertEquals(listOf("biometric false", "used pin"), calls)
    }

    @Test
    fun wrongPinsAreRefusedAndTheThirdOneOffersToLogOut() {
        val wrong = app.getString(R.string.pin_wrong)
        // Drops the calls made on attach, so only the PIN attempts are compared.
        calls.clear()
        repeat(2) { presenter.onPinEntered("1357") }
        // Each wrong PIN shows pin_wrong and clears the field.
        assertEquals(listOf(wrong, "clear", wrong, "clear"), calls)
        presenter.onPinEntered("1357")
        // The third wrong PIN adds the logout option before the usual message and clear, and the
        // app stays locked.
        assertEquals(listOf("logout option", wrong, "clear"), calls.takeLast(3))
        assertFalse(LockManager.isAuthorize)
    }

    @Test
    fun theStoredPinOpensTheApp() {
        calls.clear()
        // The right PIN authorises LockManager and ends with finish, with no wrong-PIN message.
        presenter.onPinEntered("2468")
        assertTrue(LockManager.isAuthorize)
        assertEquals("finish", calls.last())
        assertFalse(calls.contains(app.getString(R.string.pin_wrong)))
    }
}
