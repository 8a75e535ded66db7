/*
 * Produces the MandatorySignUpHelper from the Application and SharedPrefManager through
 * SingletonModule.INSTANCE.provideMandatorySignUpHelper. Dependencies stay behind providers until
 * get() runs, and the returned helper is checked for null before it is handed out. This helper
 * type is one of the inputs that SingletonModule_ProvideUseCaseErrorHandlerFactory consumes.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton in metadata only. This class holds no instance, so sharing one helper relies on
 * whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideMandatorySignUpHelperFactory implements Factory<MandatorySignUpHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SingletonModule_ProvideMandatorySignUpHelperFactory(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MandatorySignUpHelper get() {
    // Application is resolved before SharedPrefManager because Java evaluates arguments left to
    // right.
    return provideMandatorySignUpHelper(applicationProvider.get(), sharedPrefManagerProvider.get());
  }

  public static SingletonModule_ProvideMandatorySignUpHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SingletonModule_ProvideMandatorySignUpHelperFactory(applicationProvider, sharedPrefManagerProvider);
  }

  public static MandatorySignUpHelper provideMandatorySignUpHelper(Application application,
      SharedPrefManager sharedPrefManager) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideMandatorySignUpHelper(application, sharedPrefManager));
  }
}
