/*
 * Wraps RepositoryModule.INSTANCE.provideTrendsApi as a Dagger Factory: get() fetches a Context
 * from the stored provider and hands it on, with no caching between calls.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.trends.api.TrendsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideTrendsApiFactory implements Factory<TrendsApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideTrendsApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrendsApi get() {
    return provideTrendsApi(contextProvider.get());
  }

  public static RepositoryModule_ProvideTrendsApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideTrendsApiFactory(contextProvider);
  }

  public static TrendsApi provideTrendsApi(Context context) {
    // A null TrendsApi from the module ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTrendsApi(context));
  }
}
