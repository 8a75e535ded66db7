package com.pellatro.activity;

import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected LanguagesActivity fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class LanguagesActivity_MembersInjector implements MembersInjector<LanguagesActivity> {
  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public LanguagesActivity_MembersInjector(
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  public static MembersInjector<LanguagesActivity> create(
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new LanguagesActivity_MembersInjector(superPropertiesHelperProvider);
  }

  @Override
  public void injectMembers(LanguagesActivity instance) {
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.activity.LanguagesActivity.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(LanguagesActivity instance, SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
