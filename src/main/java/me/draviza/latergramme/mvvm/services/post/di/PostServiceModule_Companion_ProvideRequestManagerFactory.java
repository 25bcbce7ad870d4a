/*
 * Supplies a PostRequestManager through PostServiceModule.Companion by combining a PostApi with an
 * RxScheduler. get pulls one value from each stored provider and passes both to the static
 * provideRequestManager. That method forwards them to the Companion and passes the result through
 * ProvisionChecks.requireProvided. No instance is cached, so any reuse depends on the providers
 * given to create.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import factories.ProviderFactory;
import factories.ProvisionChecks;

import me.draviza.latergramme.mvvm.services.post.PostApi;
import me.draviza.latergramme.mvvm.services.post.PostRequestManager;

import providers.InstanceProvider;

import schedulers.RxScheduler;

public final class PostServiceModule_Companion_ProvideRequestManagerFactory implements ProviderFactory<PostRequestManager> {
    private final InstanceProvider<PostApi> apiProvider;
    private final InstanceProvider<RxScheduler> rxSchedulerProvider;

    public PostServiceModule_Companion_ProvideRequestManagerFactory(InstanceProvider<PostApi> apiProvider, InstanceProvider<RxScheduler> rxSchedulerProvider) {
        this.apiProvider = apiProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    public static PostServiceModule_Companion_ProvideRequestManagerFactory create(InstanceProvider<PostApi> apiProvider, InstanceProvider<RxScheduler> rxSchedulerProvider) {
        return new PostServiceModule_Companion_ProvideRequestManagerFactory(apiProvider, rxSchedulerProvider);
    }

    public static PostRequestManager provideRequestManager(PostApi postApi, RxScheduler rxScheduler) {
        return ProvisionChecks.requireProvided(PostServiceModule.Companion.provideRequestManager(postApi, rxScheduler));
    }

    @Override
    public PostRequestManager get() {
        // On every call, the api provider is queried before the scheduler provider.
        return provideRequestManager(this.apiProvider.get(), this.rxSchedulerProvider.get());
    }
}
