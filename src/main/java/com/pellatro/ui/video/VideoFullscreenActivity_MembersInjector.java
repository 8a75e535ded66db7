/*
 * Dagger-generated injector that sets the analytics field of a VideoFullscreenActivity. create
 * wraps the provider, injectMembers asks it for an instance on every call, and the static method
 * performs the plain field assignment.
 */
package com.pellatro.ui.video;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VideoFullscreenActivity_MembersInjector implements MembersInjector<VideoFullscreenActivity> {
  /**
   * Queried on each injectMembers call; whether it returns a shared instance is decided by the
   * binding, not here.
   */
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public VideoFullscreenActivity_MembersInjector(
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<VideoFullscreenActivity> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new VideoFullscreenActivity_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(VideoFullscreenActivity instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  /**
   * Direct assignment needs the activity's analyticsV2 property to expose a non-private backing
   * field in this package, which lateinit gives it.
   */
  @InjectedFieldSignature("com.pellatro.ui.video.VideoFullscreenActivity.analyticsV2")
  public static void injectAnalyticsV2(VideoFullscreenActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
