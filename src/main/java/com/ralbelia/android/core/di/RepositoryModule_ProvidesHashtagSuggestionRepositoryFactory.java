/*
 * Creates HashtagSuggestionRepository instances from a HashTagSuggestionApi. get() takes the API
 * from the stored provider and passes it to the static method, which calls
 * RepositoryModule.INSTANCE.providesHashtagSuggestionRepository and rejects a null result. The
 * factory keeps no repository between calls, so every get() yields the module's fresh result.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.hashTagSuggestions.domain.HashtagSuggestionRepository;
import com.ralbelia.android.core.hashTagSuggestions.remote.HashTagSuggestionApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory implements Factory<HashtagSuggestionRepository> {
  private final Provider<HashTagSuggestionApi> hashTagSuggestionApiProvider;

  public RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory(
      Provider<HashTagSuggestionApi> hashTagSuggestionApiProvider) {
    this.hashTagSuggestionApiProvider = hashTagSuggestionApiProvider;
  }

  @Override
  public HashtagSuggestionRepository get() {
    return providesHashtagSuggestionRepository(hashTagSuggestionApiProvider.get());
  }

  public static RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory create(
      Provider<HashTagSuggestionApi> hashTagSuggestionApiProvider) {
    return new RepositoryModule_ProvidesHashtagSuggestionRepositoryFactory(hashTagSuggestionApiProvider);
  }

  public static HashtagSuggestionRepository providesHashtagSuggestionRepository(
      HashTagSuggestionApi hashtagSuggestionApi) {
    // A null from the module surfaces as a NullPointerException here rather than at a later use
    // site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesHashtagSuggestionRepository(hashtagSuggestionApi));
  }
}
