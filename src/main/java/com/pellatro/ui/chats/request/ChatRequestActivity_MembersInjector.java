/*
 * Sets the analyticsV2 field of ChatRequestActivity from a provider. injectMembers pulls one value
 * and passes it to the static injectAnalyticsV2, which assigns the field directly. For that direct
 * write to work, the field must stay non-private, and this class must stay in the same package.
 */
package com.pellatro.ui.chats.request;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatRequestActivity_MembersInjector implements MembersInjector<ChatRequestActivity> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public ChatRequestActivity_MembersInjector(Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  @Override
  public void injectMembers(ChatRequestActivity instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  public static MembersInjector<ChatRequestActivity> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new ChatRequestActivity_MembersInjector(analyticsV2Provider);
  }

  /**
   * The signature string names the exact field written below, so renaming the field means updating
   * it here as well.
   */
  @InjectedFieldSignature("com.pellatro.ui.chats.request.ChatRequestActivity.analyticsV2")
  public static void injectAnalyticsV2(ChatRequestActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
