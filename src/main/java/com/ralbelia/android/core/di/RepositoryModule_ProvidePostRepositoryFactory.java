/*
 * Builds a PostRepository from a LaterDatabase, a PostApi and a LinkinBioApi. All three are kept
 * as providers and resolved only inside get(), in that order. They are then passed to the static
 * providePostRepository, which forwards them to RepositoryModule.INSTANCE and throws
 * NullPointerException if the module returns null.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.database.LaterDatabase;
import com.ralbelia.android.core.linkinBio.remote.LinkinBioApi;
import com.ralbelia.android.core.post.domain.PostRepository;
import com.ralbelia.android.core.post.remote.PostApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidePostRepositoryFactory implements Factory<PostRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<PostApi> postApiProvider;

  private final Provider<LinkinBioApi> linkinBioApiProvider;

  public RepositoryModule_ProvidePostRepositoryFactory(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<PostApi> postApiProvider,
      Provider<LinkinBioApi> linkinBioApiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.postApiProvider = postApiProvider;
    this.linkinBioApiProvider = linkinBioApiProvider;
  }

  public static RepositoryModule_ProvidePostRepositoryFactory create(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<PostApi> postApiProvider,
      Provider<LinkinBioApi> linkinBioApiProvider) {
    return new RepositoryModule_ProvidePostRepositoryFactory(laterDatabaseProvider, postApiProvider, linkinBioApiProvider);
  }

  /**
   * Callers that already hold all three dependencies can skip the providers. The two APIs have
   * distinct types, so the compiler rejects them if passed in the wrong order.
   */
  public static PostRepository providePostRepository(LaterDatabase database, PostApi api,
      LinkinBioApi linkinBioApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePostRepository(database, api, linkinBioApi));
  }

  @Override
  public PostRepository get() {
    // Every call resolves all three providers again; this factory keeps no instance.
    return providePostRepository(laterDatabaseProvider.get(), postApiProvider.get(), linkinBioApiProvider.get());
  }
}
