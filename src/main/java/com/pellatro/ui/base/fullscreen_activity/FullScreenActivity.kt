/*
 * Hosts one full-screen fragment, chosen by a ScreenType passed in the launching intent under
 * KEY_SCREEN_TYPE. On a first start, initUI builds the fragment matching that type and copies the
 * click-source extra into its arguments; for sign-up it also copies a parcelable under "data". The
 * fragment is placed in flContainer without a back stack entry. The compat helpers use the typed
 * intent getters on API 33 and above, and the deprecated untyped ones below it.
 */
package com.pellatro.ui.base.fullscreen_activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pellatro.R
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment
import com.pellatro.ui.base.FragmentTransactionManager
import com.pellatro.ui.base.mvvm.VMFragment
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorFragment
import com.pellatro.util.extentions.bindView
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
open class FullScreenActivity : Hilt_FullScreenActivity(), FullScreenActivityVC {

    val container by bindView<FrameLayout>(R.id.flContainer)


    /**
     * Lazy, so the extra is read once, on first use. It is null when the intent carries no screen
     * type, and then no fragment is shown.
     */
    private val screenTypeLazy = lazy {
        getSerializableExtraCompat<ScreenType>(KEY_SCREEN_TYPE, ScreenType::class.java)
    }


    private fun displayScreenFragment() {

        var fragment: VMFragment<*>? = null
        when (getScreenType()) {

            ScreenType.CallRandomAdvisor -> {
                fragment = CallRandomAdvisorFragment().apply {
                    arguments = Bundle().apply {
                        // A missing click-source extra is forwarded to the fragment as null.
                        putString("extras.add.balance.EXTRA_CLICK_SOURCE",
                                intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE"))
                    }
                }
            }

            ScreenType.MandatorySignUp -> {
                fragment = MandatorySignUpFragment().apply {
                    arguments = Bundle().apply {
                        putString("extras.add.balance.EXTRA_CLICK_SOURCE",
                                intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE"))
                        // Forwarded as null when the intent has no matching parcelable.
                        putParcelable("data",
                                intent.getParcelableExtraCompat<Parcelable>("data"))
                    }
                }
            }

            else -> {}
        }

        fragment?.let {

            // Not added to the back stack, so back does not return to an empty container.
            FragmentTransactionManager.displayFragment(supportFragmentManager, it, R.id.flContainer, false)
        }
    }

    private fun getScreenType() = screenTypeLazy.value

    /**
     * Below API 33 the untyped getter's result is cast unchecked to T.
     */
    private fun <T : Serializable> getSerializableExtraCompat(key: String, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            intent.getSerializableExtra(key) as T?
        }
    }

    /**
     * Below API 33 the safe cast turns a parcelable of another type into null instead of throwing.
     */
    private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(key) as? T
        }
    }


    override val layoutResId: Int? = R.layout.activity_fullscreen

    override fun initUI(savedInstanceState: Bundle?) {

        setupStatusBarColor(ContextCompat.getColor(this, R.color.shade3))

        // Runs only on a fresh start. After recreation the FragmentManager restores the fragment
        // itself, so displaying it again would add a second copy.
        if (savedInstanceState == null) {
            displayScreenFragment()
        }
    }



    /**
     * Filled by Hilt field injection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fullScreenVM: FullScreenVM
    override fun initViewModel() = fullScreenVM



    enum class ScreenType {
        CallRandomAdvisor,
        MandatorySignUp,
        ;
    }


    companion object {
        /**
         * Callers put a ScreenType under this key in the Bundle passed to
         * FullScreenActivityContract.
         */
        const val KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE"
    }
}
