/*
 * Dagger factory for a PostRequestManager. It builds the manager from a PostApi and an RxScheduler
 * by calling provideRequestManager on PostServiceModule's Companion.
 */
package com.ralbelia.android.core.services.post.di;

import com.ralbelia.android.core.scheduler.RxScheduler;
import com.ralbelia.android.core.services.post.PostApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.draviza.latergramme.mvvm.services.post.PostRequestManager;

@SuppressWarnings("unchecked")
public final class PostServiceModule_Companion_ProvideRequestManagerFactory implements Factory<PostRequestManager> {
  /**
   * Both providers are stored as given and resolved only when get() is called, not when the
   * factory is made.
   */
  private final Provider<PostApi> apiProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  public PostServiceModule_Companion_ProvideRequestManagerFactory(Provider<PostApi> apiProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.apiProvider = apiProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public PostRequestManager get() {
    // Resolves the api first and then the scheduler, and builds a new manager on every call.
    return provideRequestManager(apiProvider.get(), rxSchedulerProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same two providers in the same order.
   */
  public static PostServiceModule_Companion_ProvideRequestManagerFactory create(
      Provider<PostApi> apiProvider, Provider<RxScheduler> rxSchedulerProvider) {
    return new PostServiceModule_Companion_ProvideRequestManagerFactory(apiProvider, rxSchedulerProvider);
  }

  public static PostRequestManager provideRequestManager(PostApi api, RxScheduler rxScheduler) {
    // Throws if the Companion returns null, so a null manager is never handed out.
    return Preconditions.checkNotNullFromProvides(PostServiceModule.Companion.provideRequestManager(api, rxScheduler));
  }
}
