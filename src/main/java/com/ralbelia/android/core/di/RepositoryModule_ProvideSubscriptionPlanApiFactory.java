/*
 * Yields a SubscriptionPlanApi by passing a Context to
 * RepositoryModule.INSTANCE.provideSubscriptionPlanApi, with the Context taken from the provider
 * on every get(). No instance is kept, so two get() calls mean two calls to the module.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSubscriptionPlanApiFactory implements Factory<SubscriptionPlanApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideSubscriptionPlanApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionPlanApi get() {
    return provideSubscriptionPlanApi(contextProvider.get());
  }

  public static RepositoryModule_ProvideSubscriptionPlanApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSubscriptionPlanApiFactory(contextProvider);
  }

  public static SubscriptionPlanApi provideSubscriptionPlanApi(Context context) {
    // Fails fast with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSubscriptionPlanApi(context));
  }
}
