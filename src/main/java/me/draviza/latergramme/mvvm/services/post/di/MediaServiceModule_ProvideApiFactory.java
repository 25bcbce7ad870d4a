/*
 * Supplies a MediaApi by handing a RestClient to MediaServiceModule.INSTANCE.provideApi and
 * passing the result through ProvisionChecks.requireProvided. Each call to get asks the stored
 * provider for a RestClient, and the factory keeps no MediaApi of its own. create and the public
 * constructor build the same factory.
 */
package me.draviza.latergramme.mvvm.services.post.di;

import factories.ProviderFactory;
import factories.ProvisionChecks;

import http.RestClient;

import media.MediaApi;

import providers.InstanceProvider;

public final class MediaServiceModule_ProvideApiFactory implements ProviderFactory<MediaApi> {
    private final InstanceProvider<RestClient> retrofitProvider;

    public MediaServiceModule_ProvideApiFactory(InstanceProvider<RestClient> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static MediaServiceModule_ProvideApiFactory create(InstanceProvider<RestClient> retrofitProvider) {
        return new MediaServiceModule_ProvideApiFactory(retrofitProvider);
    }

    public static MediaApi provideApi(RestClient restClient) {
        return ProvisionChecks.requireProvided(MediaServiceModule.INSTANCE.provideApi(restClient));
    }

    @Override
    public MediaApi get() {
        return provideApi(this.retrofitProvider.get());
    }
}
