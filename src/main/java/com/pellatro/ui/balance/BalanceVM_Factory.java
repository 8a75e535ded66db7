/*
 * Builds BalanceVM instances from twelve Dagger providers. create stores the providers, get
 * resolves every one of them, and newInstance passes the results straight to the BalanceVM
 * constructor by position. The parameter order in get, newInstance and the constructor therefore
 * has to match exactly. No object is built until get is called, and nothing here is cached between
 * calls.
 */
package com.pellatro.ui.balance;

import com.pellatro.domain.BalanceUseCase;
import com.pellatro.domain.CouponsUseCase;
import com.pellatro.domain.CreditsUseCase;
import com.pellatro.domain.PaymentsUseCase;
import com.pellatro.domain.TopUpLimitUseCase;
import com.pellatro.domain.UseCaseErrorHandler;
import com.pellatro.payments.PaymentManager;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.util.resources.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BalanceVM_Factory implements Factory<BalanceVM> {
  /**
   * One provider per BalanceVM constructor argument, kept in constructor order; none is resolved
   * until get runs.
   */
  private final Provider<CreditsUseCase> creditsUseCaseProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<TopUpLimitUseCase> topUpLimitUseCaseProvider;

  private final Provider<BalanceUseCase> balanceUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  private final Provider<PaymentsUseCase> paymentsUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  /**
   * Only stores the twelve providers; creating the factory has no side effects and touches no
   * dependency.
   */
  public BalanceVM_Factory(Provider<CreditsUseCase> creditsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<TopUpLimitUseCase> topUpLimitUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider,
      Provider<PaymentsUseCase> paymentsUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.creditsUseCaseProvider = creditsUseCaseProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.topUpLimitUseCaseProvider = topUpLimitUseCaseProvider;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.purchaseAnalyticsHelperProvider = purchaseAnalyticsHelperProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
    this.paymentsUseCaseProvider = paymentsUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved from credits through
   * payment manager, and a throwing provider stops creation before the constructor runs. Each call
   * ends in new BalanceVM, so two calls give two distinct view models.
   */
  @Override
  public BalanceVM get() {
    return newInstance(creditsUseCaseProvider.get(), couponsUseCaseProvider.get(), topUpLimitUseCaseProvider.get(), balanceUseCaseProvider.get(), sharedPrefManagerProvider.get(), purchaseAnalyticsHelperProvider.get(), superPropertiesHelperProvider.get(), resourceProviderProvider.get(), mandatorySignUpHelperProvider.get(), useCaseErrorHandlerProvider.get(), paymentsUseCaseProvider.get(), paymentManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; component code can build the factory with it without
   * naming the constructor.
   */
  public static BalanceVM_Factory create(Provider<CreditsUseCase> creditsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<TopUpLimitUseCase> topUpLimitUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider,
      Provider<PaymentsUseCase> paymentsUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new BalanceVM_Factory(creditsUseCaseProvider, couponsUseCaseProvider, topUpLimitUseCaseProvider, balanceUseCaseProvider, sharedPrefManagerProvider, purchaseAnalyticsHelperProvider, superPropertiesHelperProvider, resourceProviderProvider, mandatorySignUpHelperProvider, useCaseErrorHandlerProvider, paymentsUseCaseProvider, paymentManagerProvider);
  }

  /**
   * Builds a BalanceVM from dependencies that are already resolved, skipping the providers
   * entirely; get delegates here, so any change to the BalanceVM constructor signature must be
   * mirrored in this parameter list.
   */
  public static BalanceVM newInstance(CreditsUseCase creditsUseCase,
      CouponsUseCase couponsUseCase, TopUpLimitUseCase topUpLimitUseCase,
      BalanceUseCase balanceUseCase, SharedPrefManager sharedPrefManager,
      PurchaseAnalyticsHelper purchaseAnalyticsHelper,
      SuperPropertiesHelper superPropertiesHelper, ResourceProvider resourceProvider,
      MandatorySignUpHelper mandatorySignUpHelper, UseCaseErrorHandler useCaseErrorHandler,
      PaymentsUseCase paymentsUseCase, PaymentManager paymentManager) {
    return new BalanceVM(creditsUseCase, couponsUseCase, topUpLimitUseCase, balanceUseCase, sharedPrefManager, purchaseAnalyticsHelper, superPropertiesHelper, resourceProvider, mandatorySignUpHelper, useCaseErrorHandler, paymentsUseCase, paymentManager);
  }
}
