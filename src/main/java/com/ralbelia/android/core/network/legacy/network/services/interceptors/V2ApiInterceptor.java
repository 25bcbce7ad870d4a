package com.ralbelia.android.core.network.legacy.network.services.interceptors;

import android.content.Context;

import prefs.AppPreferences;

import auth.TokenStore;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts the API calls made by the app. Attaches headers and other data to the request
 */
public class V2ApiInterceptor extends BaseInterceptor{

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

	/**
	 * Starts from the base headers, then adds auth, then rewrites the URL. The url() call replaces
	 * the whole URL on the builder.
	 */
	private Request request(Request request) {
		// Initialize the RequestBuilder
		Request.Builder builder = provideRequestBuilder(request);

		final TokenStore tokenStore = AppPreferences.getAuthTokenPreferences(this);
		// Read on every request, so a login or logout takes effect on the next call.
		final String authToken = tokenStore.authToken().get();
		setAuthToken(authToken);

		final String authHeader =  request.header(Headers.AUTHORIZATION);
		// A header with only whitespace counts as not set and is overwritten.
		final boolean isAuthHeaderWasSetManually = authHeader != null && !authHeader.trim().isEmpty();

		// Set the auth token if required
		if (authToken != null && !authToken.isEmpty() && !isAuthHeaderWasSetManually) {
			// For example, a token "abc" gives "Authorization: Token token=abc".
			builder.header(Headers.AUTHORIZATION, String.format("Token token=%s", authToken));
		}

		builder.url(url(request.url()));

		return builder.build();
	}

	private void setAuthToken(String token) {
		this.mAuthToken = token;
	}

	/**
	 * Removes the token query parameter
	 *
	 * @param url Source URL
	 * @return returned cleaned up URL
	 */
	private HttpUrl url(HttpUrl url) {
		HttpUrl.Builder builder = url.newBuilder();
		// Remove the "token" query parameter if it exists
		builder.removeAllQueryParameters(QueryKeys.TOKEN);
		return builder.build();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(request(chain.request()));
	}
}
