package com.pellatro.ui.authorization.mandatory_sign_up

import com.pellatro.ui.base.mvvm.ViewCallback

/**
 * The sign-up gate shown when a guest tries a paid action; it calls back nothing beyond the
 * common view callback.
 */
interface MandatorySignUpVC : ViewCallback
