/*
 * Ties a view binding and an MVP presenter to the activity lifecycle: onCreate sets the binding's
 * root as content unless getViewBinding returns null, then attaches the view contract to the
 * lazily built presenter, and onDestroy detaches it.
 */
package com.pellatro.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

abstract class BaseActivityBinding<VB : ViewBinding, V : MvpView, P : MvpPresenter<V>> : BaseActivity(), MvpView {

    abstract fun getPresenterContract(): P
    protected val presenter: P by lazy { getPresenterContract() }

    abstract fun getViewContract(): V

    abstract fun getViewBinding(): VB?
    private var _binding: VB? = null
    /**
     * Throws if read before onCreate or when getViewBinding returned null.
     */
    protected val binding: VB get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        _binding?.let {
            setContentView(binding.root)
        }
        presenter.attachView(getViewContract())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
