/*
 * Dagger Factory whose get() hands a Context to RepositoryModule.INSTANCE.provideDaltaLorApi and
 * returns the result.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.daltalor.api.DaltaLorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DaltaLorApi built from a Context alone.
 */
public final class RepositoryModule_ProvideDaltaLorApiFactory
    implements Factory<DaltaLorApi> {
  /**
   * Kept as a provider, so the Context is resolved lazily when get() runs.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDaltaLorApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideDaltaLorApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDaltaLorApiFactory(contextProvider);
  }

  /**
   * Callable directly; checkNotNull converts a null module result into an exception instead of
   * returning null.
   */
  public static DaltaLorApi provideDaltaLorApi(Context context) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDaltaLorApi(context));
  }

  @Override
  public DaltaLorApi get() {
    return provideDaltaLorApi(contextProvider.get());
  }
}
