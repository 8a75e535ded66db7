package com.pellatro.ui.settings.manage_data

import com.pellatro.ui.base.mvvm.ViewCallback

/**
 * What [ManageDataVM] may call back on [ManageDataActivity]; results reach the screen through the
 * view model's flows instead.
 */
interface ManageDataVC : ViewCallback
