/*
 * Supplies a PostRequestManager by calling the static PostServiceModule.provideRequestManager with
 * a PostApi and an RxScheduler, then passing the result through ProvisionChecks.requireProvided.
 * Both inputs come from providers stored at construction, through create or the public
 * constructor. Nothing is cached here, so each get builds from whatever the providers return.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import factories.ProviderFactory;
import factories.ProvisionChecks;

import me.draviza.latergramme.mvvm.services.post.PostApi;
import me.draviza.latergramme.mvvm.services.post.PostRequestManager;

import providers.InstanceProvider;

import schedulers.RxScheduler;

public final class PostServiceModule_ProvideRequestManagerFactory implements ProviderFactory<PostRequestManager> {
    private final InstanceProvider<PostApi> apiProvider;
    private final InstanceProvider<RxScheduler> rxSchedulerProvider;

    public PostServiceModule_ProvideRequestManagerFactory(InstanceProvider<PostApi> apiProvider, InstanceProvider<RxScheduler> rxSchedulerProvider) {
        this.apiProvider = apiProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    public static PostServiceModule_ProvideRequestManagerFactory create(InstanceProvider<PostApi> apiProvider, InstanceProvider<RxScheduler> rxSchedulerProvider) {
        return new PostServiceModule_ProvideRequestManagerFactory(apiProvider, rxSchedulerProvider);
    }

    public static PostRequestManager provideRequestManager(PostApi postApi, RxScheduler rxScheduler) {
        return ProvisionChecks.requireProvided(PostServiceModule.provideRequestManager(postApi, rxScheduler));
    }

    @Override
    public PostRequestManager get() {
        // Each get queries the api provider first and the scheduler provider second.
        return provideRequestManager(this.apiProvider.get(), this.rxSchedulerProvider.get());
    }
}
