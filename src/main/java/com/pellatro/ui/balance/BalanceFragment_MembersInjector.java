/*
 * Fills the five injectable fields of a BalanceFragment from Dagger providers. The injector holds
 * one Provider per field, all captured when create builds it. injectMembers asks each provider for
 * a value in a fixed order and passes it to the matching static setter, which assigns the field
 * directly. The setters can also be called alone with a value already in hand, so the target
 * fields have to stay reachable from this package and keep the names written in each
 * InjectedFieldSignature.
 */
package com.pellatro.ui.balance;

import com.pellatro.payments.complete.PaymentCompleteHandler;
import com.pellatro.payments.launcher.FragmentPaymentFlowLauncher;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BalanceFragment_MembersInjector implements MembersInjector<BalanceFragment> {
  /**
   * The providers are only stored here and queried on every injectMembers call; whether a call
   * yields a new or a shared object depends on the binding behind the provider, not on this class.
   */
  private final Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FragmentPaymentFlowLauncher> paymentFlowLauncherProvider;

  private final Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;

  /**
   * Stores the providers as given without resolving or checking them, so a null provider only
   * fails later, when injectMembers calls get on it.
   */
  public BalanceFragment_MembersInjector(
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FragmentPaymentFlowLauncher> paymentFlowLauncherProvider,
      Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider) {
    this.purchaseAnalyticsHelperProvider = purchaseAnalyticsHelperProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.paymentFlowLauncherProvider = paymentFlowLauncherProvider;
    this.paymentCompleteHandlerProvider = paymentCompleteHandlerProvider;
  }

  /**
   * Static entry point that wraps the five providers; it returns the MembersInjector interface, so
   * callers never depend on this concrete class.
   */
  public static MembersInjector<BalanceFragment> create(
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FragmentPaymentFlowLauncher> paymentFlowLauncherProvider,
      Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider) {
    return new BalanceFragment_MembersInjector(purchaseAnalyticsHelperProvider, superPropertiesHelperProvider, sharedPrefManagerProvider, paymentFlowLauncherProvider, paymentCompleteHandlerProvider);
  }

  @Override
  public void injectMembers(BalanceFragment instance) {
    // Fields are set in this order: analytics helper, super properties, preferences, payment
    // launcher, completion handler; if a provider throws, the fields before it are already written
    // and the rest keep their previous values.
    injectPurchaseAnalyticsHelper(instance, purchaseAnalyticsHelperProvider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectPaymentFlowLauncher(instance, paymentFlowLauncherProvider.get());
    injectPaymentCompleteHandler(instance, paymentCompleteHandlerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes, so renaming that field in
   * BalanceFragment means changing this string and the assignment together.
   */
  @InjectedFieldSignature("com.pellatro.ui.balance.BalanceFragment.purchaseAnalyticsHelper")
  public static void injectPurchaseAnalyticsHelper(BalanceFragment instance,
      PurchaseAnalyticsHelper purchaseAnalyticsHelper) {
    instance.purchaseAnalyticsHelper = purchaseAnalyticsHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.balance.BalanceFragment.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(BalanceFragment instance,
      SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.balance.BalanceFragment.sharedPrefManager")
  public static void injectSharedPrefManager(BalanceFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  @InjectedFieldSignature("com.pellatro.ui.balance.BalanceFragment.paymentFlowLauncher")
  public static void injectPaymentFlowLauncher(BalanceFragment instance,
      FragmentPaymentFlowLauncher paymentFlowLauncher) {
    instance.paymentFlowLauncher = paymentFlowLauncher;
  }

  @InjectedFieldSignature("com.pellatro.ui.balance.BalanceFragment.paymentCompleteHandler")
  public static void injectPaymentCompleteHandler(BalanceFragment instance,
      PaymentCompleteHandler paymentCompleteHandler) {
    instance.paymentCompleteHandler = paymentCompleteHandler;
  }
}
