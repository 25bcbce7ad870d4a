/*
 * Supplies the LaterDatabase that the repository factories depend on. Each time get() runs, it
 * fetches a Context from contextProvider and delegates to
 * RepositoryModule.INSTANCE.provideDatabase.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.database.LaterDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDatabaseFactory implements Factory<LaterDatabase> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * A null from the module method raises NullPointerException rather than reaching a consumer.
   */
  public static LaterDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDatabase(context));
  }

  @Override
  public LaterDatabase get() {
    return provideDatabase(contextProvider.get());
  }
}
