/*
 * Dagger factory for a PostRequestManager, built by PostServiceModule's static
 * provideRequestManager method from a PostApi and an RxScheduler.
 */
package com.ralbelia.android.core.services.post.di;

import com.ralbelia.android.core.scheduler.RxScheduler;
import com.ralbelia.android.core.services.post.PostApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.draviza.latergramme.mvvm.services.post.PostRequestManager;

@SuppressWarnings("unchecked")
public final class PostServiceModule_ProvideRequestManagerFactory implements Factory<PostRequestManager> {
  /**
   * The providers are only stored here; neither one is resolved until get() is called.
   */
  private final Provider<PostApi> apiProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  public PostServiceModule_ProvideRequestManagerFactory(Provider<PostApi> apiProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.apiProvider = apiProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public PostRequestManager get() {
    // Takes the api and then the scheduler from their providers, and produces a new manager on
    // each call.
    return provideRequestManager(apiProvider.get(), rxSchedulerProvider.get());
  }

  /**
   * Same as calling the constructor with the two providers in this order.
   */
  public static PostServiceModule_ProvideRequestManagerFactory create(Provider<PostApi> apiProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new PostServiceModule_ProvideRequestManagerFactory(apiProvider, rxSchedulerProvider);
  }

  public static PostRequestManager provideRequestManager(PostApi api, RxScheduler rxScheduler) {
    // Throws if the module returns null, so callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(PostServiceModule.provideRequestManager(api, rxScheduler));
  }
}
