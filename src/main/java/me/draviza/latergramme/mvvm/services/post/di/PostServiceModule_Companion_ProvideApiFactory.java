/*
 * Supplies a PostApi through the module's Companion object. provideApi hands a RestClient to
 * PostServiceModule.Companion.provideApi and passes the result through
 * ProvisionChecks.requireProvided. get fetches a RestClient from the stored provider on every
 * call, so nothing is cached here. The static provideApi can also be called directly with an
 * existing client.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import factories.ProviderFactory;
import factories.ProvisionChecks;

import http.RestClient;

import me.draviza.latergramme.mvvm.services.post.PostApi;

import providers.InstanceProvider;

public final class PostServiceModule_Companion_ProvideApiFactory implements ProviderFactory<PostApi> {
    private final InstanceProvider<RestClient> retrofitProvider;

    public PostServiceModule_Companion_ProvideApiFactory(InstanceProvider<RestClient> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PostServiceModule_Companion_ProvideApiFactory create(InstanceProvider<RestClient> retrofitProvider) {
        return new PostServiceModule_Companion_ProvideApiFactory(retrofitProvider);
    }

    public static PostApi provideApi(RestClient restClient) {
        return ProvisionChecks.requireProvided(PostServiceModule.Companion.provideApi(restClient));
    }

    @Override
    public PostApi get() {
        return provideApi(this.retrofitProvider.get());
    }
}
