/*
 * Supplies a MediaRecorder by calling provideMediaRecorder on the stored GeneralModule, passing a
 * Context that contextProvider yields only when get() runs. The constructor and create() only keep
 * the two references, so nothing is built until get().
 */
package com.pellatro.di;

import android.content.Context;
import android.media.MediaRecorder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that the Context is the ApplicationContext-qualified binding. No
 * scope is recorded, and get() keeps no result, so every call reaches the module method again.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeneralModule_ProvideMediaRecorderFactory implements Factory<MediaRecorder> {
  private final GeneralModule module;

  private final Provider<Context> contextProvider;

  public GeneralModule_ProvideMediaRecorderFactory(GeneralModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRecorder get() {
    return provideMediaRecorder(module, contextProvider.get());
  }

  public static GeneralModule_ProvideMediaRecorderFactory create(GeneralModule module,
      Provider<Context> contextProvider) {
    return new GeneralModule_ProvideMediaRecorderFactory(module, contextProvider);
  }

  public static MediaRecorder provideMediaRecorder(GeneralModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRecorder(context));
  }
}
