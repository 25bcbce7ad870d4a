/*
 * Dagger Factory for AppInfoPrefs, which RepositoryModule builds from an Android Context.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import prefs.AppInfoPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppInfoPrefsFactory
    implements Factory<AppInfoPrefs> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAppInfoPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideAppInfoPrefsFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAppInfoPrefsFactory(contextProvider);
  }

  /**
   * Usable without a factory; a null AppInfoPrefs from the module is rejected with an exception by
   * checkNotNull.
   */
  public static AppInfoPrefs provideAppInfoPrefs(Context context) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideAppInfoPrefs(context));
  }

  @Override
  public AppInfoPrefs get() {
    return provideAppInfoPrefs(contextProvider.get());
  }
}
