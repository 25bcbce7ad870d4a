/*
 * Creates a MediaRepository from a LaterDatabase and a MediaApi, both taken from providers at
 * get() time, database before API. The static provideMediaRepository accepts ready-made
 * dependencies, forwards them to RepositoryModule.INSTANCE and rejects a null result with
 * NullPointerException.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.database.LaterDatabase;
import com.ralbelia.android.core.media.domain.MediaRepository;
import com.ralbelia.android.core.media.remote.MediaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<MediaApi> mediaApiProvider;

  /**
   * Stores providers only; neither the database nor the API is created until get() is called.
   */
  public RepositoryModule_ProvideMediaRepositoryFactory(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<MediaApi> mediaApiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.mediaApiProvider = mediaApiProvider;
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<MediaApi> mediaApiProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(laterDatabaseProvider, mediaApiProvider);
  }

  public static MediaRepository provideMediaRepository(LaterDatabase database, MediaApi api) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMediaRepository(database, api));
  }

  @Override
  public MediaRepository get() {
    // Each call resolves both providers again, so any sharing of instances depends on those
    // providers.
    return provideMediaRepository(laterDatabaseProvider.get(), mediaApiProvider.get());
  }
}
