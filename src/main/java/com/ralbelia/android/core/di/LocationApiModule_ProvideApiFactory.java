/*
 * Dagger Factory for LocationApi, built by LocationApiModule from an Android Context.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.services.post.LocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationApiModule_ProvideApiFactory implements Factory<LocationApi> {
  private final Provider<Context> contextProvider;

  public LocationApiModule_ProvideApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationApiModule_ProvideApiFactory create(Provider<Context> contextProvider) {
    return new LocationApiModule_ProvideApiFactory(contextProvider);
  }

  /**
   * Direct entry that skips the provider; a null LocationApi from the module is turned into an
   * exception.
   */
  public static LocationApi provideApi(Context context) {
    return Preconditions.checkNotNull(LocationApiModule.INSTANCE.provideApi(context));
  }

  @Override
  public LocationApi get() {
    return provideApi(contextProvider.get());
  }
}
