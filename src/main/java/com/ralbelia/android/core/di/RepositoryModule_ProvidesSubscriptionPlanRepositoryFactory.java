/*
 * Supplies a SubscriptionPlanRepository by resolving a SubscriptionPlanApi and passing it to
 * RepositoryModule.INSTANCE.providesSubscriptionPlanRepository. The instance methods only hold and
 * read the provider; the static method does the work and can be called directly when the API is
 * already in hand.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository;
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory implements Factory<SubscriptionPlanRepository> {
  private final Provider<SubscriptionPlanApi> subscriptionPlanApiProvider;

  public RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory(
      Provider<SubscriptionPlanApi> subscriptionPlanApiProvider) {
    this.subscriptionPlanApiProvider = subscriptionPlanApiProvider;
  }

  @Override
  public SubscriptionPlanRepository get() {
    return providesSubscriptionPlanRepository(subscriptionPlanApiProvider.get());
  }

  public static RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory create(
      Provider<SubscriptionPlanApi> subscriptionPlanApiProvider) {
    return new RepositoryModule_ProvidesSubscriptionPlanRepositoryFactory(subscriptionPlanApiProvider);
  }

  public static SubscriptionPlanRepository providesSubscriptionPlanRepository(
      SubscriptionPlanApi subscriptionPlanApi) {
    // Fails with a NullPointerException if the module returns null, which keeps null out of the
    // dependency graph.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesSubscriptionPlanRepository(subscriptionPlanApi));
  }
}
