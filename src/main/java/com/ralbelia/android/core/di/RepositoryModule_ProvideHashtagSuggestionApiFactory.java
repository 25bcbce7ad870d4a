/*
 * Supplies a HashTagSuggestionApi from a Context. get() resolves the context and routes it through
 * provideHashtagSuggestionApi, which calls RepositoryModule.INSTANCE and refuses a null result.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.hashTagSuggestions.remote.HashTagSuggestionApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideHashtagSuggestionApiFactory implements Factory<HashTagSuggestionApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideHashtagSuggestionApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideHashtagSuggestionApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideHashtagSuggestionApiFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context. A null from the module throws
   * NullPointerException here.
   */
  public static HashTagSuggestionApi provideHashtagSuggestionApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideHashtagSuggestionApi(context));
  }

  @Override
  public HashTagSuggestionApi get() {
    return provideHashtagSuggestionApi(contextProvider.get());
  }
}
