/*
 * Wraps the proxy API taken from ProxyClient and exposes one call that fetches a preview source
 * for a short code as an Observable.
 */
package me.draviza.latergramme.network.services;

import android.content.Context;

import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody;

import j9.Observable;

import me.draviza.latergramme.network.services.api.ProxyApi;
import me.draviza.latergramme.network.services.clients.ProxyClient;

public class ProxyService {
    private ProxyApi mProxyApi;

    public ProxyService(Context context)
    {
        // A null context leaves the API null, so getPreviewGramsSource would then throw.
        if (context == null) return;
        mProxyApi = ProxyClient.getInstance(context).getApi();
    }

    private ProxyApi getProxyInstance() {
        return mProxyApi;
    }

    public Observable<PreviewInstagramResponseBody> getPreviewGramsSource(String shortCode) {
        return getProxyInstance().getPreviewGramsSource(shortCode);
    }
}
