/*
 * Produces OnBoardingPrefs from a Context through
 * RepositoryModule.INSTANCE.providesOnBoardingPrefs. Each get() takes a Context from the provider
 * and builds anew, since this factory stores only the provider.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import onboarding.OnBoardingPrefs;

public final class RepositoryModule_ProvidesOnBoardingPrefsFactory implements Factory<OnBoardingPrefs> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesOnBoardingPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnBoardingPrefs get() {
    return providesOnBoardingPrefs(contextProvider.get());
  }

  public static RepositoryModule_ProvidesOnBoardingPrefsFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesOnBoardingPrefsFactory(contextProvider);
  }

  public static OnBoardingPrefs providesOnBoardingPrefs(Context context) {
    // Rejects a null OnBoardingPrefs from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesOnBoardingPrefs(context));
  }
}
