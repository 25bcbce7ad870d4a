/*
 * Supplies a DraraVikApi, the dependency that the DraraVik repository factory consumes. It passes
 * a Context to RepositoryModule.INSTANCE.provideDraraVikApi through a static helper that checks
 * for null.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.draravik.remote.DraraVikApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds the context provider alone. Every get() resolves a context and calls
 * provideDraraVikApi again.
 */
public final class RepositoryModule_ProvideDraraVikApiFactory implements Factory<DraraVikApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDraraVikApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideDraraVikApiFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDraraVikApiFactory(contextProvider);
  }

  /**
   * Callers with a Context in hand may call this directly. A null from the module becomes a
   * NullPointerException instead of being returned.
   */
  public static DraraVikApi provideDraraVikApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDraraVikApi(context));
  }

  @Override
  public DraraVikApi get() {
    return provideDraraVikApi(contextProvider.get());
  }
}
