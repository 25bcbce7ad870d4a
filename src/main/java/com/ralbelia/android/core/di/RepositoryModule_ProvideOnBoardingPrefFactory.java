/*
 * Adapts RepositoryModule.provideOnBoardingPref to Dagger's Factory contract. create() wraps a
 * Context provider, and get() takes a Context from it and passes it to the static
 * provideOnBoardingPref, which rejects a null result.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import login.LoginPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginPreferences. Every get() calls the module method again with the current
 * Context; nothing is cached here.
 */
public final class RepositoryModule_ProvideOnBoardingPrefFactory
    implements Factory<LoginPreferences> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideOnBoardingPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPreferences get() {
    return provideOnBoardingPref(contextProvider.get());
  }

  public static RepositoryModule_ProvideOnBoardingPrefFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideOnBoardingPrefFactory(contextProvider);
  }

  public static LoginPreferences provideOnBoardingPref(Context context) {
    // Throws NullPointerException with this message if the module method returns null, so get()
    // and direct callers never receive null.
    return Preconditions.checkNotNull(
        RepositoryModule.provideOnBoardingPref(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
