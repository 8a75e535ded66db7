/*
 * Fills LegalActivity's two injected fields, the LegalVM and the SharedPrefManager, from their
 * providers. injectMembers pulls one value from each provider per call and hands it to the static
 * setters, which can also be called on their own.
 */
package com.pellatro.ui.settings.legal;

import com.pellatro.util.pref.SharedPrefManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
  private final Provider<LegalVM> legalVMProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public LegalActivity_MembersInjector(
      Provider<LegalVM> legalVMProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.legalVMProvider = legalVMProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Does the same as the constructor, for callers that want a static factory.
   */
  public static MembersInjector<LegalActivity> create(
      Provider<LegalVM> legalVMProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new LegalActivity_MembersInjector(legalVMProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(LegalActivity instance) {
    // The view model is set before the preference manager, and each call takes a value from each
    // provider.
    injectLegalVM(instance, legalVMProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.settings.legal.LegalActivity.legalVM")
  public static void injectLegalVM(LegalActivity instance, LegalVM legalVM) {
    // This is a direct field write, so the field has to be visible to this package.
    instance.legalVM = legalVM;
  }

  @InjectedFieldSignature("com.pellatro.ui.settings.legal.LegalActivity.sharedPrefManager")
  public static void injectSharedPrefManager(LegalActivity instance, SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
