/*
 * Supplies a SharedPreferenceProvider built from a Context by
 * RepositoryModule.INSTANCE.provideNotificationPermissionPrefs, and get() resolves the Context on
 * every call. Unlike the other pref factories here, the value it yields is typed as the general
 * SharedPreferenceProvider rather than a dedicated prefs class.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.prefs3.SharedPreferenceProvider;

public final class RepositoryModule_ProvideNotificationPermissionPrefsFactory implements Factory<SharedPreferenceProvider> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideNotificationPermissionPrefsFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideNotificationPermissionPrefsFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideNotificationPermissionPrefsFactory(contextProvider);
  }

  /**
   * A null from the module throws NullPointerException via checkNotNullFromProvides.
   */
  public static SharedPreferenceProvider provideNotificationPermissionPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNotificationPermissionPrefs(context));
  }

  @Override
  public SharedPreferenceProvider get() {
    return provideNotificationPermissionPrefs(contextProvider.get());
  }
}
