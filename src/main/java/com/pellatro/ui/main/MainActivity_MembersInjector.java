/*
 * Copies eight dependencies into MainActivity's fields. The injector keeps one provider per field,
 * handed in through the constructor or create in a fixed parameter order. injectMembers asks each
 * provider once per call and passes the result to a static setter, which assigns the field
 * directly. The setters can also be called alone with a ready value, and they need the fields to
 * be visible from this package.
 */
package com.pellatro.ui.main;

import com.pellatro.network.repositories.DeveloperRepo;
import com.pellatro.payments.PaymentManager;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.advertise.AdvertisingHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are stored without being resolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<AdvertisingHelper> advertisingHelperProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<AppsflyerInitHelper> appsflyerInitHelperProvider;

  private final Provider<DeveloperRepo> developerRepoProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  /**
   * Every parameter is a different Provider type, so an argument in the wrong position fails to
   * compile; each one is stored unchanged.
   */
  public MainActivity_MembersInjector(Provider<AdvertisingHelper> advertisingHelperProvider, Provider<AnalyticsV2> analyticsV2Provider, Provider<AppsflyerInitHelper> appsflyerInitHelperProvider, Provider<DeveloperRepo> developerRepoProvider, Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<PaymentManager> paymentManagerProvider, Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.advertisingHelperProvider = advertisingHelperProvider;
    this.analyticsV2Provider = analyticsV2Provider;
    this.appsflyerInitHelperProvider = appsflyerInitHelperProvider;
    this.developerRepoProvider = developerRepoProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.purchaseAnalyticsHelperProvider = purchaseAnalyticsHelperProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  /**
   * Fields are set one after another in this order; if a provider throws, the fields set before it
   * stay set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAdvertisingHelper(instance, advertisingHelperProvider.get());
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectAppsflyerInitHelper(instance, appsflyerInitHelperProvider.get());
    injectDeveloperRepo(instance, developerRepoProvider.get());
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectPurchaseAnalyticsHelper(instance, purchaseAnalyticsHelperProvider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector typed
   * as the interface.
   */
  public static MembersInjector<MainActivity> create(Provider<AdvertisingHelper> advertisingHelperProvider, Provider<AnalyticsV2> analyticsV2Provider, Provider<AppsflyerInitHelper> appsflyerInitHelperProvider, Provider<DeveloperRepo> developerRepoProvider, Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<PaymentManager> paymentManagerProvider, Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new MainActivity_MembersInjector(advertisingHelperProvider, analyticsV2Provider, appsflyerInitHelperProvider, developerRepoProvider, mandatorySignUpHelperProvider, paymentManagerProvider, purchaseAnalyticsHelperProvider, superPropertiesHelperProvider);
  }

  /**
   * Assigns with no null check, so whatever the provider returned, null included, lands in the
   * field.
   */
  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.advertisingHelper")
  public static void injectAdvertisingHelper(MainActivity instance, AdvertisingHelper advertisingHelper) {
    instance.advertisingHelper = advertisingHelper;
  }

  /**
   * Static, so this one field can be set without building a MainActivity_MembersInjector.
   */
  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.analyticsV2")
  public static void injectAnalyticsV2(MainActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }

  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.appsflyerInitHelper")
  public static void injectAppsflyerInitHelper(MainActivity instance, AppsflyerInitHelper appsflyerInitHelper) {
    instance.appsflyerInitHelper = appsflyerInitHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.developerRepo")
  public static void injectDeveloperRepo(MainActivity instance, DeveloperRepo developerRepo) {
    instance.developerRepo = developerRepo;
  }

  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(MainActivity instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }

  /**
   * Repeat injection is guarded in Hilt_MainActivity.inject, not here; calling this twice just
   * overwrites the field.
   */
  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.paymentManager")
  public static void injectPaymentManager(MainActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.purchaseAnalyticsHelper")
  public static void injectPurchaseAnalyticsHelper(MainActivity instance, PurchaseAnalyticsHelper purchaseAnalyticsHelper) {
    instance.purchaseAnalyticsHelper = purchaseAnalyticsHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.main.MainActivity.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(MainActivity instance, SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
