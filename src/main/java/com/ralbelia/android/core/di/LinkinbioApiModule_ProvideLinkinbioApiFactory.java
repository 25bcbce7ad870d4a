/*
 * Dagger Factory supplying LinkinbioApi from an Android Context through
 * LinkinbioApiModule.INSTANCE.provideLinkinbioApi.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.network.legacy.network.services.api.LinkinbioApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkinbioApiModule_ProvideLinkinbioApiFactory
    implements Factory<LinkinbioApi> {
  private final Provider<Context> contextProvider;

  public LinkinbioApiModule_ProvideLinkinbioApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LinkinbioApiModule_ProvideLinkinbioApiFactory create(
      Provider<Context> contextProvider) {
    return new LinkinbioApiModule_ProvideLinkinbioApiFactory(contextProvider);
  }

  /**
   * Static path shared with get(); checkNotNull makes a null module result fail with an exception
   * rather than inject null.
   */
  public static LinkinbioApi provideLinkinbioApi(Context context) {
    return Preconditions.checkNotNull(LinkinbioApiModule.INSTANCE.provideLinkinbioApi(context));
  }

  @Override
  public LinkinbioApi get() {
    return provideLinkinbioApi(contextProvider.get());
  }
}
