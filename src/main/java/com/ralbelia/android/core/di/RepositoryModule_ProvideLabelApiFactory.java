/*
 * Supplies the LabelApi that the label repository factory takes as its second dependency. It is
 * created from a Context via RepositoryModule.INSTANCE.provideLabelApi.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.label.remote.LabelApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideLabelApiFactory implements Factory<LabelApi> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLabelApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RepositoryModule_ProvideLabelApiFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLabelApiFactory(contextProvider);
  }

  public static LabelApi provideLabelApi(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLabelApi(context));
  }

  @Override
  public LabelApi get() {
    // Each call resolves a fresh Context and invokes the module again. A null result throws
    // NullPointerException inside provideLabelApi.
    return provideLabelApi(contextProvider.get());
  }
}
