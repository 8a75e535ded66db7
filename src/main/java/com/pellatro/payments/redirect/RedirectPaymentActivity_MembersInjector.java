/*
 * Sets RedirectPaymentActivity's paymentManager and resourceProvider fields from providers. The
 * static inject methods write each field directly, and injectMembers calls them in turn.
 */
package com.pellatro.payments.redirect;

import com.pellatro.payments.PaymentManager;
import com.pellatro.util.resources.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RedirectPaymentActivity_MembersInjector implements MembersInjector<RedirectPaymentActivity> {
  /**
   * One provider per injected field; get() is called at each injection, so whether instances are
   * shared depends on how each type is bound.
   */
  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RedirectPaymentActivity_MembersInjector(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static MembersInjector<RedirectPaymentActivity> create(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RedirectPaymentActivity_MembersInjector(paymentManagerProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(RedirectPaymentActivity instance) {
    // paymentManager is set before resourceProvider; both are in place before injectMembers
    // returns.
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.payments.redirect.RedirectPaymentActivity.paymentManager")
  public static void injectPaymentManager(RedirectPaymentActivity instance, PaymentManager paymentManager) {
    // Direct assignment needs the field to be non-private and visible from this package; making it
    // private would break this line.
    instance.paymentManager = paymentManager;
  }

  /**
   * The string names the target field; renaming the field in RedirectPaymentActivity must be
   * matched here and in the assignment below.
   */
  @InjectedFieldSignature("com.pellatro.payments.redirect.RedirectPaymentActivity.resourceProvider")
  public static void injectResourceProvider(RedirectPaymentActivity instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
