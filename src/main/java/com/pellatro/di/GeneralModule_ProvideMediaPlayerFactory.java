/*
 * Dagger factory that supplies a MediaPlayer from the GeneralModule given at construction. get()
 * delegates to the public static provideMediaPlayer, which calls the module and rejects a null
 * result before it reaches the caller.
 */
package com.pellatro.di;

import android.media.MediaPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so every get() asks the module for a new MediaPlayer that its holder must release.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeneralModule_ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
  /**
   * Every get() calls provideMediaPlayer on this same module instance.
   */
  private final GeneralModule module;

  public GeneralModule_ProvideMediaPlayerFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module);
  }

  public static GeneralModule_ProvideMediaPlayerFactory create(GeneralModule module) {
    return new GeneralModule_ProvideMediaPlayerFactory(module);
  }

  public static MediaPlayer provideMediaPlayer(GeneralModule instance) {
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer());
  }
}
