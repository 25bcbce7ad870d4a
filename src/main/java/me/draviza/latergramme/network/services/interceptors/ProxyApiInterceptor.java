/*
 * Adds a Bearer Authorization header and a JSON Accept header to each proxy request, reading the
 * token fresh from TokenStore every time. It does not extend BaseInterceptor, so none of the
 * device headers are sent here.
 */
package me.draviza.latergramme.network.services.interceptors;

import android.content.Context;
import android.content.ContextWrapper;

import settings.SettingsProvider;

import auth.TokenStore;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProxyApiInterceptor extends ContextWrapper implements Interceptor {
    private String mAuthProxyToken;

    public ProxyApiInterceptor(Context context) {
        super(context.getApplicationContext());
    }

    private boolean isAuthProxyTokenAvailable() {
        return mAuthProxyToken != null && !mAuthProxyToken.isEmpty();
    }

    private Request request(Request request) {
        TokenStore store = SettingsProvider.getTokenStore(this);
        // The primary token wins. A null primary falls back, and a found fallback is written into
        // the primary slot so later requests read it directly.
        String token = store.primary().get();
        if (token == null) {
            // Use the fallback token and copy it into the primary slot
            token = store.fallback().get();
            if (token != null) {
                store.primary().set(token);
            }
        }
        mAuthProxyToken = token;
        Request.Builder builder = request.newBuilder()
                .method(request.method(), request.body())
                .url(url(request.url()));

        // A null or empty token sends no Authorization header rather than a bare "Bearer ".
        if(isAuthProxyTokenAvailable()) {
            builder.e(Headers.AUTHORIZATION, String.format("Bearer %s", mAuthProxyToken));
        }

        builder.e(Headers.ACCEPT, HeaderValues.ACCEPT);

        return builder.build();
    }

    /**
     * Rebuilds the URL with no changes, so the request keeps its original address.
     */
    private HttpUrl url(HttpUrl url) {
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();
        return httpUrlBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(request(chain.request()));
    }
}
