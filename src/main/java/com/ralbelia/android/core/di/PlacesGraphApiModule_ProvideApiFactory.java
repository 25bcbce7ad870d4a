/*
 * Dagger Factory that, despite the provideApi name, yields a PlacesSearchRequestManager built by
 * PlacesGraphApiModule from a Retrofit and an RxScheduler.
 */
package com.ralbelia.android.core.di;

import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestManager;
import com.ralbelia.android.core.scheduler.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlacesGraphApiModule_ProvideApiFactory
    implements Factory<PlacesSearchRequestManager> {
  /**
   * Both fields are providers, resolved only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  public PlacesGraphApiModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  public static PlacesGraphApiModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new PlacesGraphApiModule_ProvideApiFactory(retrofitProvider, rxSchedulerProvider);
  }

  /**
   * Returns the request manager, not an API interface; checkNotNull rejects a null module result
   * with an exception.
   */
  public static PlacesSearchRequestManager provideApi(Retrofit retrofit, RxScheduler rxScheduler) {
    return Preconditions.checkNotNull(PlacesGraphApiModule.INSTANCE.provideApi(retrofit, rxScheduler));
  }

  @Override
  public PlacesSearchRequestManager get() {
    return provideApi(retrofitProvider.get(), rxSchedulerProvider.get());
  }
}
