/*
 * A process-wide singleton that decides when to put LockActivity in front. After enable registers
 * it, each activity start is checked: if the app is not authorized, a PIN is stored, auto-login is
 * off and the role is USER, LockActivity is started. The presenter sets the flag true after a
 * successful unlock. The flag goes back to false when the whole process stops, so coming back from
 * the background locks again. disable clears the flag and reverses both registrations.
 */
package com.pellatro.ui.pin.lockscreen

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.model.UserRole
import com.pellatro.util.EmptyActivityLifecycleCallbacks
import com.pellatro.util.SharedPreferenceHelper

object LockManager : LifecycleObserver, EmptyActivityLifecycleCallbacks {
    private var authorized = false

    fun changeAuthorizeStatus(authorized: Boolean) {
        this.authorized = authorized
    }

    fun disable(application: Application) {
        changeAuthorizeStatus(false)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        application.unregisterActivityLifecycleCallbacks(this)
    }

    fun enable(application: Application, authorized: Boolean) {
        changeAuthorizeStatus(authorized)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    val isAuthorize: Boolean
        get() = authorized

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // LockActivity is excluded so its own start does not launch it again.
        if (activity !is LockActivity && shouldRequireLock(activity) && !authorized) {
            activity.startActivity(LockActivity.newIntent(activity))
        }
    }

    private fun shouldRequireLock(context: Context): Boolean {
        return SharedPreferenceHelper.getPin(context) != null
                && !SharedPreferenceHelper.getAutoLogin(context)
                && SharedPreferenceHelper.getUserRole(ZodiacApplication.get()) == UserRole.USER.value()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        changeAuthorizeStatus(false)
    }
}
