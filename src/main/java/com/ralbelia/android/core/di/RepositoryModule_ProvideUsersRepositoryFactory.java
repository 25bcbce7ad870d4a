/*
 * Builds a UsersRepository from a UsersApi and an InAppReviewPref: get() resolves both providers,
 * and the static method passes them to RepositoryModule.INSTANCE.provideUsersRepository. Each
 * get() resolves fresh values and builds again, and a null result from the module throws a
 * NullPointerException.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.users.domain.UsersRepository;
import com.ralbelia.android.core.users.remote.UsersApi;

import javax.inject.Provider;

import review.InAppReviewPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideUsersRepositoryFactory implements Factory<UsersRepository> {
  private final Provider<UsersApi> usersApiProvider;

  private final Provider<InAppReviewPref> inAppReviewPrefsProvider;

  public RepositoryModule_ProvideUsersRepositoryFactory(Provider<UsersApi> usersApiProvider,
      Provider<InAppReviewPref> inAppReviewPrefsProvider) {
    this.usersApiProvider = usersApiProvider;
    this.inAppReviewPrefsProvider = inAppReviewPrefsProvider;
  }

  @Override
  public UsersRepository get() {
    // Arguments are evaluated left to right, so the UsersApi provider runs before the
    // InAppReviewPref provider.
    return provideUsersRepository(usersApiProvider.get(), inAppReviewPrefsProvider.get());
  }

  public static RepositoryModule_ProvideUsersRepositoryFactory create(
      Provider<UsersApi> usersApiProvider, Provider<InAppReviewPref> inAppReviewPrefsProvider) {
    return new RepositoryModule_ProvideUsersRepositoryFactory(usersApiProvider, inAppReviewPrefsProvider);
  }

  public static UsersRepository provideUsersRepository(UsersApi usersApi,
      InAppReviewPref inAppReviewPrefs) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUsersRepository(usersApi, inAppReviewPrefs));
  }
}
