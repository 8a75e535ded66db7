package com.pellatro.ui.settings.legal

import com.pellatro.ui.base.mvvm.ViewCallback

/**
 * What [LegalVM] may call back on [LegalActivity]; the legal menu only opens pages, so the view
 * model asks nothing of the screen.
 */
interface LegalActivityVC : ViewCallback
