/*
 * Provides UsersApi objects by feeding a provider-supplied Context into
 * RepositoryModule.INSTANCE.provideUsersApi each time get() runs. create() and the constructor
 * both just store the provider.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.users.remote.UsersApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideUsersApiFactory implements Factory<UsersApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideUsersApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsersApi get() {
    return provideUsersApi(contextProvider.get());
  }

  public static RepositoryModule_ProvideUsersApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideUsersApiFactory(contextProvider);
  }

  public static UsersApi provideUsersApi(Context context) {
    // A null from the module raises a NullPointerException, so callers never receive a null
    // UsersApi.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUsersApi(context));
  }
}
