/*
 * Builds a SavedCaptionRepository from a LaterDatabase and a SavedCaptionApi, each pulled from its
 * own provider on every get() call. A caller that already holds both dependencies can use the
 * static provideCaptionRepository and skip the providers. It forwards them to
 * RepositoryModule.INSTANCE and turns a null result into a NullPointerException.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.caption.domain.SavedCaptionRepository;
import com.ralbelia.android.core.caption.remote.SavedCaptionApi;
import com.ralbelia.android.core.database.LaterDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCaptionRepositoryFactory implements Factory<SavedCaptionRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<SavedCaptionApi> savedCaptionApiProvider;

  public RepositoryModule_ProvideCaptionRepositoryFactory(Provider<LaterDatabase> laterDatabaseProvider,
      Provider<SavedCaptionApi> savedCaptionApiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.savedCaptionApiProvider = savedCaptionApiProvider;
  }

  public static RepositoryModule_ProvideCaptionRepositoryFactory create(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<SavedCaptionApi> savedCaptionApiProvider) {
    return new RepositoryModule_ProvideCaptionRepositoryFactory(laterDatabaseProvider, savedCaptionApiProvider);
  }

  public static SavedCaptionRepository provideCaptionRepository(LaterDatabase database,
      SavedCaptionApi api) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCaptionRepository(database, api));
  }

  @Override
  public SavedCaptionRepository get() {
    // Java evaluates arguments left to right, so the database provider is resolved before the API
    // provider. Both are resolved again on each call, with nothing cached in this factory.
    return provideCaptionRepository(laterDatabaseProvider.get(), savedCaptionApiProvider.get());
  }
}
