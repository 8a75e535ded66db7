/*
 * Sets PhoneActivity.captchaHelper from a Provider, taking a new get() on each injectMembers call.
 * The static injectCaptchaHelper writes the field directly, and injectMembers uses it. Another
 * class can write the field because a Kotlin lateinit property exposes its backing field with the
 * property's visibility.
 */
package com.pellatro.ui.phone;

import com.pellatro.util.captcha.CaptchaHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PhoneActivity_MembersInjector implements MembersInjector<PhoneActivity> {
  private final Provider<CaptchaHelper> captchaHelperProvider;

  public PhoneActivity_MembersInjector(
      Provider<CaptchaHelper> captchaHelperProvider) {
    this.captchaHelperProvider = captchaHelperProvider;
  }

  public static MembersInjector<PhoneActivity> create(
      Provider<CaptchaHelper> captchaHelperProvider) {
    return new PhoneActivity_MembersInjector(captchaHelperProvider);
  }

  @Override
  public void injectMembers(PhoneActivity instance) {
    injectCaptchaHelper(instance, captchaHelperProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.phone.PhoneActivity.captchaHelper")
  public static void injectCaptchaHelper(PhoneActivity instance, CaptchaHelper captchaHelper) {
    instance.captchaHelper = captchaHelper;
  }
}
