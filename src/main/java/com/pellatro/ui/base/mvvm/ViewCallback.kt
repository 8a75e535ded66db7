package com.pellatro.ui.base.mvvm

/**
 * Marker of a screen's view-callback interface: what a [BaseVM] may call back on its screen. Each
 * screen's VC interface extends it; the view model holds it in viewCallback while the view lives.
 */
interface ViewCallback
