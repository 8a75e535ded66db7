/*
 * Dagger members injector for ProgressDialogActivity. It holds providers for the analytics,
 * captcha and mandatory sign-up helpers, and injectMembers pulls one value from each and writes it
 * into the matching activity field. create builds an instance from the three providers. The static
 * per-field methods, which injectMembers itself uses, set one field at a time. Whether the helper
 * it receives is the same object SignUpActivity gets is decided by each binding's scope.
 */
package com.pellatro.ui.call;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.captcha.CaptchaHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected ProgressDialogActivity fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class ProgressDialogActivity_MembersInjector implements MembersInjector<ProgressDialogActivity> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<CaptchaHelper> captchaHelperProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  public ProgressDialogActivity_MembersInjector(Provider<AnalyticsV2> analyticsV2Provider,
      Provider<CaptchaHelper> captchaHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.analyticsV2Provider = analyticsV2Provider;
    this.captchaHelperProvider = captchaHelperProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  public static MembersInjector<ProgressDialogActivity> create(Provider<AnalyticsV2> analyticsV2Provider,
      Provider<CaptchaHelper> captchaHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new ProgressDialogActivity_MembersInjector(analyticsV2Provider, captchaHelperProvider, mandatorySignUpHelperProvider);
  }

  @Override
  public void injectMembers(ProgressDialogActivity instance) {
    // Providers are asked in field order, analytics, then captcha, then the sign-up helper, once
    // per injected activity.
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectCaptchaHelper(instance, captchaHelperProvider.get());
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.call.ProgressDialogActivity.analyticsV2")
  public static void injectAnalyticsV2(ProgressDialogActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }

  /**
   * Like the other two inject methods, this writes instance.captchaHelper directly, and the
   * annotation records which field it fills.
   */
  @InjectedFieldSignature("com.pellatro.ui.call.ProgressDialogActivity.captchaHelper")
  public static void injectCaptchaHelper(ProgressDialogActivity instance, CaptchaHelper captchaHelper) {
    instance.captchaHelper = captchaHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.call.ProgressDialogActivity.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(ProgressDialogActivity instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }
}
