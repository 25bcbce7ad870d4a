/*
 * Builds a LabelRepository from a LaterDatabase and a LabelApi. Both are held as providers and
 * resolved only when get() runs, database first, then API. The static provideLabelRepository then
 * forwards them to RepositoryModule.INSTANCE and null-checks the result.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.database.LaterDatabase;
import com.ralbelia.android.core.label.domain.LabelRepository;
import com.ralbelia.android.core.label.remote.LabelApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideLabelRepositoryFactory implements Factory<LabelRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<LabelApi> labelApiProvider;

  public RepositoryModule_ProvideLabelRepositoryFactory(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<LabelApi> labelApiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.labelApiProvider = labelApiProvider;
  }

  public static RepositoryModule_ProvideLabelRepositoryFactory create(
      Provider<LaterDatabase> laterDatabaseProvider, Provider<LabelApi> labelApiProvider) {
    return new RepositoryModule_ProvideLabelRepositoryFactory(laterDatabaseProvider, labelApiProvider);
  }

  /**
   * Callers holding both dependencies can use this directly. The parameter order (database, then
   * API) must match the module method, and a null result throws NullPointerException.
   */
  public static LabelRepository provideLabelRepository(LaterDatabase database, LabelApi labelApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLabelRepository(database, labelApi));
  }

  @Override
  public LabelRepository get() {
    return provideLabelRepository(laterDatabaseProvider.get(), labelApiProvider.get());
  }
}
