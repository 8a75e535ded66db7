/*
 * Contract for anything that can hand out its root view.
 */
package com.pellatro.ui.base.mvvm

import android.view.View

/**
 * A screen that owns a root view; message renders and view lookups start from it.
 */
interface IViewContainer {
    fun containerView(): View
}
