/*
 * Provides an InActivityCheckPref built from a Context. get() pulls the context from
 * contextProvider and calls the static provideInActivityCheckPref, which delegates to
 * RepositoryModule.INSTANCE.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import javax.inject.Provider;

import inactivity.InActivityCheckPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideInActivityCheckPrefFactory implements Factory<InActivityCheckPref> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideInActivityCheckPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideInActivityCheckPrefFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideInActivityCheckPrefFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException, so injected
   * code never receives a null pref object.
   */
  public static InActivityCheckPref provideInActivityCheckPref(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInActivityCheckPref(context));
  }

  @Override
  public InActivityCheckPref get() {
    return provideInActivityCheckPref(contextProvider.get());
  }
}
