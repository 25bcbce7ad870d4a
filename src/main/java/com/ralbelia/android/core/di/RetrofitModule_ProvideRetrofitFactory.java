/*
 * Provides a Retrofit instance from a Context, a Gson and an OkHttpClient, each taken from its
 * provider on every get() and passed to RetrofitModule.INSTANCE.provideRetrofit. The static method
 * adds a null check and can be used directly with instances the caller already has.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are called left to right, first Context, then Gson, then OkHttpClient; with no
    // caching, each get() resolves all three again.
    return provideRetrofit(contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(contextProvider, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Context context, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(context, gson, okHttpClient));
  }
}
