package com.pellatro.ui.base.fullscreen_activity

import com.pellatro.ui.base.mvvm.BaseVM

/**
 * View model of [FullScreenActivity]. The hosted fragment has its own view model; this one only
 * carries the shared loader handling of [BaseVM] for the host screen.
 */
class FullScreenVM : BaseVM<FullScreenActivityVC>()
