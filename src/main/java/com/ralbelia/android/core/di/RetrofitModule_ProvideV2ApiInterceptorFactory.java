/*
 * Yields a V2ApiInterceptor by passing a Context from the stored provider to
 * RetrofitModule.INSTANCE.provideV2ApiInterceptor on every get(); no interceptor is kept between
 * calls.
 */
package com.ralbelia.android.core.di;

import android.content.Context;

import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideV2ApiInterceptorFactory implements Factory<V2ApiInterceptor> {
  private final Provider<Context> contextProvider;

  public RetrofitModule_ProvideV2ApiInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public V2ApiInterceptor get() {
    return provideV2ApiInterceptor(contextProvider.get());
  }

  public static RetrofitModule_ProvideV2ApiInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new RetrofitModule_ProvideV2ApiInterceptorFactory(contextProvider);
  }

  public static V2ApiInterceptor provideV2ApiInterceptor(Context context) {
    // Throws a NullPointerException if the module returns null, so a missing interceptor fails at
    // provision time.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideV2ApiInterceptor(context));
  }
}
