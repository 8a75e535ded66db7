/*
 * Dagger-generated injector that fills the captcha helper field of a VerificationActivity. create
 * wraps a provider, injectMembers asks that provider for a helper each time it runs, and the
 * static method performs the assignment.
 */
package com.pellatro.ui.verification;

import com.pellatro.util.captcha.CaptchaHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  /**
   * Queried once per injectMembers call. Whether each call returns a shared or a new helper
   * depends on the binding behind the provider.
   */
  private final Provider<CaptchaHelper> captchaHelperProvider;

  public VerificationActivity_MembersInjector(
      Provider<CaptchaHelper> captchaHelperProvider) {
    this.captchaHelperProvider = captchaHelperProvider;
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<CaptchaHelper> captchaHelperProvider) {
    return new VerificationActivity_MembersInjector(captchaHelperProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    injectCaptchaHelper(instance, captchaHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's captchaHelper field must stay non-private and
   * visible from this package.
   */
  @InjectedFieldSignature("com.pellatro.ui.verification.VerificationActivity.captchaHelper")
  public static void injectCaptchaHelper(VerificationActivity instance, CaptchaHelper captchaHelper) {
    instance.captchaHelper = captchaHelper;
  }
}
