package com.pellatro.views.chats;

import com.pellatro.util.analytics.common.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatInputView_MembersInjector implements MembersInjector<ChatInputView> {
  private final Provider<Analytics> analyticsProvider;

  public ChatInputView_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChatInputView> create(Provider<Analytics> analyticsProvider) {
    return new ChatInputView_MembersInjector(analyticsProvider);
  }

  /**
   * Takes a fresh Analytics from the provider and writes the field directly, so it must not be private.
   */
  @Override
  public void injectMembers(ChatInputView instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.views.chats.ChatInputView.analytics")
  public static void injectAnalytics(ChatInputView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
