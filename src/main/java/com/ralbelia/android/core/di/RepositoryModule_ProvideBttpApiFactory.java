/*
 * Supplies a BttpApi from an injected Context. get() pulls the context from its provider and hands
 * it to the static provideBttpApi. That method delegates to RepositoryModule.INSTANCE and rejects
 * a null result.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.bttp.api.BttpApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideBttpApiFactory implements Factory<BttpApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideBttpApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideBttpApiFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideBttpApiFactory(contextProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so a value
   * returned here is always non-null.
   */
  public static BttpApi provideBttpApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBttpApi(context));
  }

  @Override
  public BttpApi get() {
    return provideBttpApi(contextProvider.get());
  }
}
