package com.ralbelia.android.core.network.legacy.network.services.interceptors;

import android.content.Context;
import android.content.ContextWrapper;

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
public class ProxyApiInterceptor extends ContextWrapper implements Interceptor {

	/**
	 * Reloaded from the TokenStore on every request, so a token saved after construction is used
	 * on the next call.
	 */
	private String mAuthProxyToken;

	public ProxyApiInterceptor(Context context) {
		super(context.getApplicationContext());
	}

	/**
	 * An empty stored token counts as absent, so no Authorization header is sent.
	 */
	private boolean isAuthProxyTokenAvailable() {
		return mAuthProxyToken != null && !mAuthProxyToken.isEmpty();
	}

	private synchronized Request request(Request request) {
		// Use the fallback token when no proxy token is stored, and store it as the proxy token
		final TokenStore tokenStore = AppPreferences.getAuthTokenPreferences(this);
		mAuthProxyToken = tokenStore.proxyToken().get();
		// The fallback is used only when the proxy token is null, not when it is empty. It is then
		// copied into the proxy slot so later requests read it directly.
		if (mAuthProxyToken == null) {
			mAuthProxyToken = tokenStore.fallbackProxyToken().get();
			if (mAuthProxyToken != null) {
				tokenStore.proxyToken().set(mAuthProxyToken);
			}
		}

		Request.Builder builder = request.newBuilder()
				.method(request.method(), request.body())
				.url(url(request.url()));

		if (isAuthProxyTokenAvailable()) {
			// For example, a token "abc" gives "Authorization: Bearer abc", which replaces any
			// Authorization header the caller set.
			builder.header(Headers.AUTHORIZATION, String.format("Bearer %s", mAuthProxyToken));
		}
		builder.header(Headers.ACCEPT, HeaderValues.ACCEPT);

		return builder.build();
	}

	/**
	 * Returns a URL with the same parts as the input.
	 */
	private HttpUrl url(HttpUrl url) {
		return url.newBuilder().build();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(request(chain.request()));
	}
}
