/*
 * Fills ManageDataActivity's one injected field, legalVM, from a ManageDataVM provider.
 * injectMembers takes a value on each call and passes it to the static setter, which writes the
 * field directly.
 */
package com.pellatro.ui.settings.manage_data;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ManageDataActivity_MembersInjector implements MembersInjector<ManageDataActivity> {
  private final Provider<ManageDataVM> legalVMProvider;

  public ManageDataActivity_MembersInjector(
      Provider<ManageDataVM> legalVMProvider) {
    this.legalVMProvider = legalVMProvider;
  }

  public static MembersInjector<ManageDataActivity> create(
      Provider<ManageDataVM> legalVMProvider) {
    return new ManageDataActivity_MembersInjector(legalVMProvider);
  }

  @Override
  public void injectMembers(ManageDataActivity instance) {
    // A value is taken from the provider on every call.
    injectLegalVM(instance, legalVMProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.settings.manage_data.ManageDataActivity.legalVM")
  public static void injectLegalVM(ManageDataActivity instance, ManageDataVM legalVM) {
    // A direct write, so legalVM has to be reachable from this package.
    instance.legalVM = legalVM;
  }
}
