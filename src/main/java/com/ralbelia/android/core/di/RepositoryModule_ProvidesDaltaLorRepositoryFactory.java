/*
 * Turns RepositoryModule.INSTANCE.providesDaltaLorRepository into a Dagger Factory: get() hands
 * the resolved database and API to the static method, which adds a null check on the result.
 * create() and the public constructor are interchangeable ways to wire in the two providers.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.daltalor.api.DaltaLorApi;
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository;
import com.ralbelia.android.core.database.LaterDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaltaLorRepository built from a LaterDatabase and an DaltaLorApi. Both are
 * resolved from their providers each time.
 */
public final class RepositoryModule_ProvidesDaltaLorRepositoryFactory implements Factory<DaltaLorRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<DaltaLorApi> apiProvider;

  public RepositoryModule_ProvidesDaltaLorRepositoryFactory(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<DaltaLorApi> apiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DaltaLorRepository get() {
    // The database provider is called before the API provider because Java evaluates arguments
    // left to right.
    return providesDaltaLorRepository(laterDatabaseProvider.get(), apiProvider.get());
  }

  public static RepositoryModule_ProvidesDaltaLorRepositoryFactory create(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<DaltaLorApi> apiProvider) {
    return new RepositoryModule_ProvidesDaltaLorRepositoryFactory(laterDatabaseProvider, apiProvider);
  }

  public static DaltaLorRepository providesDaltaLorRepository(LaterDatabase laterDatabase,
      DaltaLorApi api) {
    // Throws a NullPointerException if the module yields null; callers holding their own instances
    // can use this static method without a factory.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesDaltaLorRepository(laterDatabase, api));
  }
}
