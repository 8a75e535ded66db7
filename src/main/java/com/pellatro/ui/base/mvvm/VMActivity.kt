/*
 * Activity base that builds its view model, registers itself as the model's system callback, then
 * calls initUI. onDestroy removes LiveData observers and detaches both callbacks. It keeps one
 * full-screen loader, recorded by owner key and message.
 */
package com.pellatro.ui.base.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.pellatro.util.extentions.LifecycleLiveDataOwner

abstract class VMActivity<VM : BaseVM<out ViewCallback>> :
    BaseActivity(), LifecycleLiveDataOwner, SystemVC {

    /**
     * Owner key and message of the shown loader; null when hidden.
     */
    private var instantLoaderState: Pair<Any?, String?>? = null
    override val observedLiveDataSet = mutableSetOf<LiveData<*>>()

    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = initViewModel()
        viewModel.systemVC = this
        initUI(savedInstanceState)
    }

    override fun closeScreen() {
        onBackPressed()
    }

    override fun clearLiveDataObservers() {
        super<LifecycleLiveDataOwner>.clearLiveDataObservers()
    }

    override fun onDestroy() {
        clearLiveDataObservers()
        viewModel.clearViewCallback()
        viewModel.clearSystemViewCallback()
        super.onDestroy()
    }

    abstract fun initViewModel(): VM
    abstract fun initUI(savedInstanceState: Bundle?)

    override fun showInstantLoader(key: Any?, message: String?) {
        instantLoaderState.let {
            if (it == null) {
                instantLoaderState = key to message
                showFullScreenLoader(message)
            } else if (it.first != key && it.second == message) {
                instantLoaderState = key to message
            } else if (it.second != message) {
                hideInstantLoader()
                instantLoaderState = key to message
                showFullScreenLoader(message)
            }
        }
    }

    override fun hideInstantLoader(key: Any?) {
        // A null key hides whatever loader is up; otherwise only its current owner can hide it.
        if (instantLoaderState?.first == key || key == null) {
            hideFullScreenLoader()
            instantLoaderState = null
        }
    }

}
