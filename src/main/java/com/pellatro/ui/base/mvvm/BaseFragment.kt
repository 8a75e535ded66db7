/*
 * Base fragment that inflates layoutResId and runs the subclass's initUI once the view exists. It
 * then sets the host action bar's elevation and registers a menu provider that maps the home item
 * to back navigation. Progress dialogs go into the activity's fragment manager tagged with this
 * class's name, so showProgress and hideProgress find the same instance and at most one exists per
 * fragment class. Rx subscriptions in viewDisposable last only as long as the view.
 */
package com.pellatro.ui.base.mvvm

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.pellatro.R
import com.pellatro.fragment.MessageProgressDialog
import com.pellatro.ui.base.message.MessageCallback
import com.pellatro.ui.base.message.MessageRender
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), IViewContainer, MessageCallback {

    @get:LayoutRes
    abstract val layoutResId: Int

    abstract fun initUI(savedInstanceState: Bundle?)

    protected var toolbar: Toolbar? = null
    private var actionBar: ActionBar? = null

    /**
     * Set in onCreate and null before that, so the keyboard helpers do nothing if called earlier.
     */
    protected var imm: InputMethodManager? = null
    protected open var viewDisposable = CompositeDisposable()

    protected open val toolbarHasShadow = true

    /**
     * True only if no entry is PERMISSION_DENIED, so an empty array yields true. For example,
     * [GRANTED, DENIED] gives false.
     */
    protected fun allPermissionsGranted(grantResults: IntArray) = grantResults.none { it == PackageManager.PERMISSION_DENIED }

    /**
     * Throws IllegalStateException outside the view's lifetime, as requireView does.
     */
    override fun containerView(): View = requireView()

    protected fun hideKeyBoard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    open fun hideProgress() {
        // Runs only while the fragment is resumed and attached. If the fragment manager has
        // already saved its state, removal is skipped and the dialog stays.
        if (isResumed && activity != null) {
            val manager = requireActivity().supportFragmentManager
            manager.findFragmentByTag(javaClass.name)?.let {
                if (!manager.isStateSaved) {
                    manager
                        .beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        // Cleared with the view rather than the fragment, because the fragment can outlive its
        // view and build a new one.
        viewDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a com.pellatro.activity.BaseActivity host supplies an action bar. Under any
        // other host actionBar stays null and updateToolbar does nothing.
        actionBar = (activity as? com.pellatro.activity.BaseActivity)?.supportActionBar

        // initUI runs before updateToolbar and the menu provider, so the subclass's view setup is
        // finished when they run.
        setHasOptionsMenu(true)
        initUI(savedInstanceState)

        updateToolbar()
        setupMenuProvider()
    }

    override fun renderMessage(messageRender: MessageRender) {
        messageRender.render(requireContext())
    }

    private fun setupMenuProvider() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider{
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Treats the home/up item as a back press; any other item returns false so other
                // handlers can take it.
                return if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressed()
                    true
                } else false
            }

            override fun onPrepareMenu(menu: Menu) {

            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    protected fun showKeyBoard() {
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    open fun showProgress(title: String?, message: String?, cancelable: Boolean) {
        if (isResumed && activity != null && !requireActivity().isFinishing) {
            val manager = requireActivity().supportFragmentManager
            val fragment = manager.findFragmentByTag(javaClass.name)
            // Adds a dialog only if none with this class's tag exists and state is not yet saved,
            // so repeated calls show a single dialog.
            if (!manager.isStateSaved && fragment == null) {
                manager
                    .beginTransaction()
                    .add(MessageProgressDialog.createProgressBarFragment(title, message, cancelable), javaClass.name)
                    .commitAllowingStateLoss()
            }
        }
    }

    protected open fun updateToolbar() {
        // toolbarHasShadow chooses half elevation or zero from dimension resources.
        val elevationRes = if (toolbarHasShadow) {
            R.dimen.elevation_half
        } else {
            R.dimen.elevation_zero
        }
        actionBar?.apply {
            elevation = resources.getDimension(elevationRes)
        }
    }
}
