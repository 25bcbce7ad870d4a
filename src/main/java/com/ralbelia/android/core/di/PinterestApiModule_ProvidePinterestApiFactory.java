/*
 * Dagger Factory for PinterestApi: get() resolves an Android Context and a kotlinx.serialization
 * Json instance and passes both to PinterestApiModule.INSTANCE.providePinterestApi.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.network.legacy.network.services.api.PinterestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class PinterestApiModule_ProvidePinterestApiFactory
    implements Factory<PinterestApi> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Json configuration that the module receives alongside the context.
   */
  private final Provider<Json> serializerProvider;

  public PinterestApiModule_ProvidePinterestApiFactory(Provider<Context> contextProvider,
      Provider<Json> serializerProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
  }

  public static PinterestApiModule_ProvidePinterestApiFactory create(
      Provider<Context> contextProvider, Provider<Json> serializerProvider) {
    return new PinterestApiModule_ProvidePinterestApiFactory(contextProvider, serializerProvider);
  }

  /**
   * Usable without the factory when both instances are at hand; a null result raises an exception
   * via checkNotNull.
   */
  public static PinterestApi providePinterestApi(Context context, Json serializer) {
    return Preconditions.checkNotNull(PinterestApiModule.INSTANCE.providePinterestApi(context, serializer));
  }

  @Override
  public PinterestApi get() {
    return providePinterestApi(contextProvider.get(), serializerProvider.get());
  }
}
