/*
 * Supplies a ZodiacDropInService with its PaymentManager and RestService through Dagger. create
 * stores one provider per field. injectMembers takes a value from each provider and passes it to
 * the matching static method, which writes the service's field directly.
 */
package com.pellatro.services;

import com.pellatro.network.retrofit.RestService;
import com.pellatro.payments.PaymentManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ZodiacDropInService_MembersInjector implements MembersInjector<ZodiacDropInService> {
  /**
   * Feeds the paymentStateManager field.
   */
  private final Provider<PaymentManager> paymentStateManagerProvider;

  private final Provider<RestService> serviceProvider;

  public ZodiacDropInService_MembersInjector(
      Provider<PaymentManager> paymentStateManagerProvider,
      Provider<RestService> serviceProvider) {
    this.paymentStateManagerProvider = paymentStateManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ZodiacDropInService> create(
      Provider<PaymentManager> paymentStateManagerProvider,
      Provider<RestService> serviceProvider) {
    return new ZodiacDropInService_MembersInjector(paymentStateManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ZodiacDropInService instance) {
    // The payment manager is set first, then the service. Each get asks the provider anew, so
    // whether instances are shared depends on the provider's scope.
    injectPaymentStateManager(instance, paymentStateManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * The annotation names the field being written, which must stay non-private and in this package.
   */
  @InjectedFieldSignature("com.pellatro.services.ZodiacDropInService.paymentStateManager")
  public static void injectPaymentStateManager(ZodiacDropInService instance, PaymentManager paymentStateManager) {
    instance.paymentStateManager = paymentStateManager;
  }

  @InjectedFieldSignature("com.pellatro.services.ZodiacDropInService.service")
  public static void injectService(ZodiacDropInService instance, RestService service) {
    instance.service = service;
  }
}
