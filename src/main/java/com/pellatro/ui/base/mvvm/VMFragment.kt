/*
 * Fragment base that registers as its model's system callback in onCreate, clears the view
 * callback and observers with the view, and clears the system callback in onDestroy. Loader calls
 * go to a host activity that implements SystemVC.
 */
package com.pellatro.ui.base.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.pellatro.util.extentions.LifecycleLiveDataOwner

abstract class VMFragment<VM : BaseVM<out ViewCallback>> :
    BaseFragment(), LifecycleLiveDataOwner, SystemVC {

    override val observedLiveDataSet = mutableSetOf<LiveData<*>>()

    protected abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.systemVC = this
    }

    override fun clearLiveDataObservers() {
        super<LifecycleLiveDataOwner>.clearLiveDataObservers()
    }

    override fun onDestroyView() {
        clearLiveDataObservers()
        viewModel.clearViewCallback()
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.clearSystemViewCallback()
        super.onDestroy()
    }

    /**
     * Passes this fragment as the owner key, so the activity honours its hide only while it is the
     * recorded owner.
     */
    override fun showInstantLoader(key: Any?, message: String?) {
        (activity as? SystemVC)?.showInstantLoader(this, message)
    }

    override fun hideInstantLoader(key: Any?) {
        (activity as? SystemVC)?.hideInstantLoader(this)
    }

    override fun closeScreen() {

    }

}
