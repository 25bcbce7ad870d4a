/*
 * Supplies a PostApi through the static PostServiceModule.provideApi rather than the Companion
 * object, passing the result through ProvisionChecks.requireProvided. get fetches a RestClient
 * from the stored provider on each call and returns whatever the module builds from it. The
 * factory holds no PostApi.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import factories.ProviderFactory;
import factories.ProvisionChecks;

import http.RestClient;

import me.draviza.latergramme.mvvm.services.post.PostApi;

import providers.InstanceProvider;

public final class PostServiceModule_ProvideApiFactory implements ProviderFactory<PostApi> {
    private final InstanceProvider<RestClient> retrofitProvider;

    public PostServiceModule_ProvideApiFactory(InstanceProvider<RestClient> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PostServiceModule_ProvideApiFactory create(InstanceProvider<RestClient> retrofitProvider) {
        return new PostServiceModule_ProvideApiFactory(retrofitProvider);
    }

    public static PostApi provideApi(RestClient restClient) {
        return ProvisionChecks.requireProvided(PostServiceModule.provideApi(restClient));
    }

    @Override
    public PostApi get() {
        return provideApi(this.retrofitProvider.get());
    }
}
