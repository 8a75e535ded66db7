/*
 * Dagger factory for CallRandomAdvisorVM. create() stores a provider for the random-advisor use
 * case and one for analytics. get() resolves both and hands them to newInstance(), which calls the
 * constructor directly for callers that already hold both values.
 */
package com.pellatro.ui.readings.call_random_advisor;

import com.pellatro.domain.RandomAdvisorUseCase;
import com.pellatro.util.analytics.common.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRandomAdvisorVM_Factory implements Factory<CallRandomAdvisorVM> {
  private final Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  public CallRandomAdvisorVM_Factory(Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    this.randomAdvisorUseCaseProvider = randomAdvisorUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CallRandomAdvisorVM get() {
    // Each call asks both providers, use case first and then analytics. Whether view models share
    // these objects follows their bindings.
    return newInstance(randomAdvisorUseCaseProvider.get(), analyticsProvider.get());
  }

  public static CallRandomAdvisorVM_Factory create(
      Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    return new CallRandomAdvisorVM_Factory(randomAdvisorUseCaseProvider, analyticsProvider);
  }

  public static CallRandomAdvisorVM newInstance(RandomAdvisorUseCase randomAdvisorUseCase,
      Analytics analytics) {
    return new CallRandomAdvisorVM(randomAdvisorUseCase, analytics);
  }
}
