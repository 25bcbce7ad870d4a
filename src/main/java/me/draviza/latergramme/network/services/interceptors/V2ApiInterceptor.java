/*
 * Adds a "Token token=" Authorization header, taken from TokenStore on every request, on top of
 * the base device headers. It also passes the request URL through url before building.
 */
package me.draviza.latergramme.network.services.interceptors;

import android.content.Context;

import settings.SettingsProvider;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class V2ApiInterceptor extends BaseInterceptor {
    private String mAuthToken;

    public V2ApiInterceptor(Context context) {
        super(context);
    }

    private String getAuthToken() {
        return mAuthToken;
    }

    private boolean isAuthTokenAvailable() {
        return getAuthToken() != null && !getAuthToken().isEmpty();
    }

    private Request request(Request request) {
        Request.Builder builder = provideRequestBuilder(request);
        // The token is read on each request, so a login or logout takes effect on the next call
        // without rebuilding the client.
        setAuthToken(SettingsProvider.getTokenStore(this).authToken().get());

        boolean hasAuthorization = false;
        String header = request.header(Headers.AUTHORIZATION);
        if(header != null && !header.trim().isEmpty()) {
            hasAuthorization = true;
        }
        // A non-blank Authorization already on the request suppresses the stored token. A header
        // of only spaces counts as absent, so the stored token is still applied.
        if(isAuthTokenAvailable() && !hasAuthorization) {
            String authValue = String.format("Token token=%s", mAuthToken);
            builder.e(Headers.AUTHORIZATION, authValue);
        }

        builder.url(url(request.url()));

        return builder.build();
    }

    private void setAuthToken(String token) {
        mAuthToken = token;
    }

    private HttpUrl url(HttpUrl url) {
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();
        // The token query key is handed to the builder's s method before the URL is rebuilt.
        httpUrlBuilder.s(QueryKeys.TOKEN);
        return httpUrlBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(request(chain.request()));
    }
}
