/*
 * Sets the seven dependency fields of ZodiacApplication from providers. The injector keeps one
 * provider per field, and injectMembers asks each provider for a value and passes it to a static
 * setter that writes the matching field directly, so those fields cannot be private. Each
 * injectMembers call invokes get again, so whether a field receives a shared or a new object
 * depends on how its provider is bound.
 */
package com.pellatro;

import com.pellatro.util.PushTokenHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ZodiacApplication_MembersInjector implements MembersInjector<ZodiacApplication> {
  /**
   * Providers are held rather than values, so no dependency is obtained until injectMembers runs.
   */
  private final Provider<AppsflyerInitHelper> appsflyerInitHelperProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<PushTokenHelper> pushTokenHelperProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  private final Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider;

  private final Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider;

  /**
   * Stores the providers as given; a null provider is kept and fails with NullPointerException
   * only when injectMembers calls get on it.
   */
  public ZodiacApplication_MembersInjector(Provider<AppsflyerInitHelper> appsflyerInitHelperProvider,
      Provider<AnalyticsV2> analyticsV2Provider, Provider<PushTokenHelper> pushTokenHelperProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider) {
    this.appsflyerInitHelperProvider = appsflyerInitHelperProvider;
    this.analyticsV2Provider = analyticsV2Provider;
    this.pushTokenHelperProvider = pushTokenHelperProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
    this.purchaseAnalyticsHelperProvider = purchaseAnalyticsHelperProvider;
    this.socketAnalyticsEventsHelperProvider = socketAnalyticsEventsHelperProvider;
  }

  /**
   * Static factory that passes the seven providers through to the constructor in the same order.
   */
  public static MembersInjector<ZodiacApplication> create(
      Provider<AppsflyerInitHelper> appsflyerInitHelperProvider,
      Provider<AnalyticsV2> analyticsV2Provider, Provider<PushTokenHelper> pushTokenHelperProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider,
      Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider,
      Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider) {
    return new ZodiacApplication_MembersInjector(appsflyerInitHelperProvider, analyticsV2Provider, pushTokenHelperProvider, sharedPrefManagerProvider, superPropertiesHelperProvider, purchaseAnalyticsHelperProvider, socketAnalyticsEventsHelperProvider);
  }

  /**
   * Fields are set in a fixed order, from the appsflyer helper to the socket helper. If a provider
   * throws, the fields after it stay unset, while those before it keep their new values.
   */
  @Override
  public void injectMembers(ZodiacApplication instance) {
    injectAppsflyerInitHelper(instance, appsflyerInitHelperProvider.get());
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectPushTokenHelper(instance, pushTokenHelperProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
    injectPurchaseAnalyticsHelper(instance, purchaseAnalyticsHelperProvider.get());
    injectSocketAnalyticsEventsHelper(instance, socketAnalyticsEventsHelperProvider.get());
  }

  /**
   * Each static setter writes one field directly, so it accepts null and replaces any earlier
   * value; InjectedFieldSignature names the field it sets. A setter can also be called alone to
   * set just that one field.
   */
  @InjectedFieldSignature("com.pellatro.ZodiacApplication.appsflyerInitHelper")
  public static void injectAppsflyerInitHelper(ZodiacApplication instance,
      AppsflyerInitHelper appsflyerInitHelper) {
    instance.appsflyerInitHelper = appsflyerInitHelper;
  }

  @InjectedFieldSignature("com.pellatro.ZodiacApplication.analyticsV2")
  public static void injectAnalyticsV2(ZodiacApplication instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }

  @InjectedFieldSignature("com.pellatro.ZodiacApplication.pushTokenHelper")
  public static void injectPushTokenHelper(ZodiacApplication instance,
      PushTokenHelper pushTokenHelper) {
    instance.pushTokenHelper = pushTokenHelper;
  }

  @InjectedFieldSignature("com.pellatro.ZodiacApplication.sharedPrefManager")
  public static void injectSharedPrefManager(ZodiacApplication instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  @InjectedFieldSignature("com.pellatro.ZodiacApplication.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(ZodiacApplication instance,
      SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }

  @InjectedFieldSignature("com.pellatro.ZodiacApplication.purchaseAnalyticsHelper")
  public static void injectPurchaseAnalyticsHelper(ZodiacApplication instance,
      PurchaseAnalyticsHelper purchaseAnalyticsHelper) {
    instance.purchaseAnalyticsHelper = purchaseAnalyticsHelper;
  }

  /**
   * Last of the seven to be set, so this field is written only if all six earlier providers
   * returned without throwing.
   */
  @InjectedFieldSignature("com.pellatro.ZodiacApplication.socketAnalyticsEventsHelper")
  public static void injectSocketAnalyticsEventsHelper(ZodiacApplication instance,
      SocketAnalyticsEventsHelper socketAnalyticsEventsHelper) {
    instance.socketAnalyticsEventsHelper = socketAnalyticsEventsHelper;
  }
}
