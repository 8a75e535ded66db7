package com.pellatro.ui.settings.legal

import com.pellatro.ui.base.mvvm.BaseVM
import javax.inject.Inject

/**
 * View model of [LegalActivity]; it carries the shared loader handling of [BaseVM] only.
 */
class LegalVM @Inject constructor() : BaseVM<LegalActivityVC>()
