/*
 * Assembles a SocialProfileRepository from a LaterDatabase and a SocialProfileApi. get() resolves
 * both providers, and the static method forwards them to
 * RepositoryModule.INSTANCE.provideSocialProfileRepo and rejects a null result. Callers that
 * already hold both instances can call the static method directly and skip the providers.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.database.LaterDatabase;
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository;
import com.ralbelia.android.core.socialProfile.remote.SocialProfileApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSocialProfileRepoFactory implements Factory<SocialProfileRepository> {
  private final Provider<LaterDatabase> laterDatabaseProvider;

  private final Provider<SocialProfileApi> socialProfileApiProvider;

  public RepositoryModule_ProvideSocialProfileRepoFactory(
      Provider<LaterDatabase> laterDatabaseProvider,
      Provider<SocialProfileApi> socialProfileApiProvider) {
    this.laterDatabaseProvider = laterDatabaseProvider;
    this.socialProfileApiProvider = socialProfileApiProvider;
  }

  @Override
  public SocialProfileRepository get() {
    // Java evaluates arguments left to right, so the database provider runs before the API
    // provider, and swapping the arguments changes which dependency is created first.
    return provideSocialProfileRepo(laterDatabaseProvider.get(), socialProfileApiProvider.get());
  }

  public static RepositoryModule_ProvideSocialProfileRepoFactory create(
      Provider<LaterDatabase> laterDatabaseProvider,
      Provider<SocialProfileApi> socialProfileApiProvider) {
    return new RepositoryModule_ProvideSocialProfileRepoFactory(laterDatabaseProvider, socialProfileApiProvider);
  }

  public static SocialProfileRepository provideSocialProfileRepo(LaterDatabase laterDatabase,
      SocialProfileApi socialProfileApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSocialProfileRepo(laterDatabase, socialProfileApi));
  }
}
