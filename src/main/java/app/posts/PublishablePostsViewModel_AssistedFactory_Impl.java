/*
 * Builds a PublishablePostsViewModel for a SocialProfile given at runtime, taking the RxScheduler
 * from an injected provider. The static create wraps one factory instance in a Provider through
 * InstanceFactory.
 */
package app.posts;

import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.scheduler.RxScheduler;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PublishablePostsViewModel_AssistedFactory_Impl implements PublishablePostsViewModel.AssistedFactory {
  private final Provider<RxScheduler> rxSchedulerProvider;

  PublishablePostsViewModel_AssistedFactory_Impl(Provider<RxScheduler> rxSchedulerProvider) {
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public PublishablePostsViewModel create(SocialProfile socialProfile) {
    // The scheduler goes first and the profile second, the reverse of this method's own argument,
    // to match the view model's constructor.
    return new PublishablePostsViewModel(rxSchedulerProvider.get(), socialProfile);
  }

  public static Provider<PublishablePostsViewModel.AssistedFactory> create(Provider<RxScheduler> rxSchedulerProvider) {
    return InstanceFactory.create(new PublishablePostsViewModel_AssistedFactory_Impl(rxSchedulerProvider));
  }
}
