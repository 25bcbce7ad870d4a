/*
 * Dagger Factory for BttpAwsApi: get() resolves an Android Context and an HttpLoggingInterceptor
 * and passes both to BttpModule.INSTANCE.provideBttpAwsApi.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.bttp.api.BttpAwsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BttpModule_ProvideBttpAwsApiFactory implements Factory<BttpAwsApi> {
  /**
   * Both fields are providers, so the context and interceptor are fetched only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public BttpModule_ProvideBttpAwsApiFactory(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  public static BttpModule_ProvideBttpAwsApiFactory create(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new BttpModule_ProvideBttpAwsApiFactory(contextProvider, httpLoggingInterceptorProvider);
  }

  /**
   * Also usable directly with ready instances; checkNotNull fails with an exception when the
   * module returns null.
   */
  public static BttpAwsApi provideBttpAwsApi(Context context,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(BttpModule.INSTANCE.provideBttpAwsApi(context, httpLoggingInterceptor));
  }

  @Override
  public BttpAwsApi get() {
    return provideBttpAwsApi(contextProvider.get(), httpLoggingInterceptorProvider.get());
  }
}
