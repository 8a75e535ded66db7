/*
 * Sets the twelve injected fields of a ChatHistoryActivity. The constructor, or the static create,
 * keeps one Provider per field. injectMembers takes a value from each provider and hands it to
 * that field's static inject method, which only assigns it. The inject methods can also be called
 * one at a time to set a single field without the providers.
 */
package com.pellatro.ui.chats.chat_details;

import com.pellatro.audioplayer.RecordingPlayer;
import com.pellatro.payments.PaymentManager;
import com.pellatro.payments.complete.PaymentCompleteHandler;
import com.pellatro.payments.launcher.ActivityPaymentFlowLauncher;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty, so every field is matched to its binding by type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChatHistoryActivity_MembersInjector implements MembersInjector<ChatHistoryActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks for a value again;
   * whether that gives a shared object or a new one depends on how the type is bound.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<ChatHistoryVM> chatHistoryVMProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;

  private final Provider<ActivityPaymentFlowLauncher> paymentFlowLauncherProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<RecordingPlayer> playerProvider;

  private final Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider;

  private final Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider;

  private final Provider<ChatStartedHandler> starterHandlerProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public ChatHistoryActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<AnalyticsV2> analyticsV2Provider, Provider<ChatHistoryVM> chatHistoryVMProvider, Provider<EventBus> eventBusProvider, Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider, Provider<ActivityPaymentFlowLauncher> paymentFlowLauncherProvider, Provider<PaymentManager> paymentManagerProvider, Provider<RecordingPlayer> playerProvider, Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider, Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider, Provider<ChatStartedHandler> starterHandlerProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsV2Provider = analyticsV2Provider;
    this.chatHistoryVMProvider = chatHistoryVMProvider;
    this.eventBusProvider = eventBusProvider;
    this.paymentCompleteHandlerProvider = paymentCompleteHandlerProvider;
    this.paymentFlowLauncherProvider = paymentFlowLauncherProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.playerProvider = playerProvider;
    this.purchaseAnalyticsHelperProvider = purchaseAnalyticsHelperProvider;
    this.socketAnalyticsEventsHelperProvider = socketAnalyticsEventsHelperProvider;
    this.starterHandlerProvider = starterHandlerProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  /**
   * Every field is set from its provider on each call, in the order the component declares them.
   */
  @Override
  public void injectMembers(ChatHistoryActivity instance) {
    // No inject method reads another field, so each value only has to be available from its own
    // provider. If a provider throws, the fields after it stay unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectChatHistoryVM(instance, chatHistoryVMProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPaymentCompleteHandler(instance, paymentCompleteHandlerProvider.get());
    injectPaymentFlowLauncher(instance, paymentFlowLauncherProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectPlayer(instance, playerProvider.get());
    injectPurchaseAnalyticsHelper(instance, purchaseAnalyticsHelperProvider.get());
    injectSocketAnalyticsEventsHelper(instance, socketAnalyticsEventsHelperProvider.get());
    injectStarterHandler(instance, starterHandlerProvider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  /**
   * Gives the same injector as calling the constructor with these providers.
   */
  public static MembersInjector<ChatHistoryActivity> create(Provider<Analytics> analyticsProvider, Provider<AnalyticsV2> analyticsV2Provider, Provider<ChatHistoryVM> chatHistoryVMProvider, Provider<EventBus> eventBusProvider, Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider, Provider<ActivityPaymentFlowLauncher> paymentFlowLauncherProvider, Provider<PaymentManager> paymentManagerProvider, Provider<RecordingPlayer> playerProvider, Provider<PurchaseAnalyticsHelper> purchaseAnalyticsHelperProvider, Provider<SocketAnalyticsEventsHelper> socketAnalyticsEventsHelperProvider, Provider<ChatStartedHandler> starterHandlerProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new ChatHistoryActivity_MembersInjector(analyticsProvider, analyticsV2Provider, chatHistoryVMProvider, eventBusProvider, paymentCompleteHandlerProvider, paymentFlowLauncherProvider, paymentManagerProvider, playerProvider, purchaseAnalyticsHelperProvider, socketAnalyticsEventsHelperProvider, starterHandlerProvider, superPropertiesHelperProvider);
  }

  /**
   * The annotation names the field this method writes, as the class's full name followed by the
   * field name.
   */
  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.analytics")
  public static void injectAnalytics(ChatHistoryActivity instance, Analytics analytics) {
    // This writes the field directly from another class, so the activity's field must not be
    // private; it needs at least package visibility in com.pellatro.ui.chats.chat_details.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.analyticsV2")
  public static void injectAnalyticsV2(ChatHistoryActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.chatHistoryVM")
  public static void injectChatHistoryVM(ChatHistoryActivity instance, ChatHistoryVM chatHistoryVM) {
    // The activity holds whatever view model instance chatHistoryVMProvider supplies; nothing here
    // scopes or caches it.
    instance.chatHistoryVM = chatHistoryVM;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.eventBus")
  public static void injectEventBus(ChatHistoryActivity instance, EventBus eventBus) {
    // The value is stored as given; there is no null check here.
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.paymentCompleteHandler")
  public static void injectPaymentCompleteHandler(ChatHistoryActivity instance, PaymentCompleteHandler paymentCompleteHandler) {
    instance.paymentCompleteHandler = paymentCompleteHandler;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.paymentFlowLauncher")
  public static void injectPaymentFlowLauncher(ChatHistoryActivity instance, ActivityPaymentFlowLauncher paymentFlowLauncher) {
    instance.paymentFlowLauncher = paymentFlowLauncher;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.paymentManager")
  public static void injectPaymentManager(ChatHistoryActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.player")
  public static void injectPlayer(ChatHistoryActivity instance, RecordingPlayer player) {
    instance.player = player;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.purchaseAnalyticsHelper")
  public static void injectPurchaseAnalyticsHelper(ChatHistoryActivity instance, PurchaseAnalyticsHelper purchaseAnalyticsHelper) {
    instance.purchaseAnalyticsHelper = purchaseAnalyticsHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.socketAnalyticsEventsHelper")
  public static void injectSocketAnalyticsEventsHelper(ChatHistoryActivity instance, SocketAnalyticsEventsHelper socketAnalyticsEventsHelper) {
    instance.socketAnalyticsEventsHelper = socketAnalyticsEventsHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.starterHandler")
  public static void injectStarterHandler(ChatHistoryActivity instance, ChatStartedHandler starterHandler) {
    // The field is named starterHandler while its type is ChatStartedHandler; the signature above
    // uses the field name.
    instance.starterHandler = starterHandler;
  }

  @InjectedFieldSignature("com.pellatro.ui.chats.chat_details.ChatHistoryActivity.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(ChatHistoryActivity instance, SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
