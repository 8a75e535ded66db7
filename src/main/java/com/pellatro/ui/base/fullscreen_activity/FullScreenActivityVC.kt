package com.pellatro.ui.base.fullscreen_activity

import com.pellatro.ui.base.mvvm.ViewCallback

/**
 * What [FullScreenVM] may call back on [FullScreenActivity]; the host asks nothing of the
 * fragment-specific screens it shows.
 */
interface FullScreenActivityVC : ViewCallback
