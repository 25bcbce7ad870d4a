/*
 * Builds on BaseInterceptor's headers. When a stored token is present it adds an Authorization
 * header of the form Token token=<value>, and it removes any token query parameter from the URL.
 */
package com.ralbelia.android.core.network.interceptors

import android.content.Context
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import prefs.AppPreferences

class V2ApiInterceptor internal constructor(context: Context) : BaseInterceptor(context) {

    private var authToken: String? = null

    /**
     * Null and an empty string both mean that no Authorization header is sent.
     */
    private val isAuthTokenAvailable: Boolean
        get() = authToken != null && authToken as String  != ""

    /**
     * Synchronized because authToken is a shared field written on each call; the token is read
     * again from preferences for every request.
     */
    @Synchronized
    private fun request(original: Request): Request {
        val originalUrl = original.url

        val builder = provideRequestBuilder(original)
        authToken = AppPreferences.getAuthTokenPreferences(this).authToken().get()
        if (isAuthTokenAvailable) {
            val headerValue = String.format("Token token=%s", authToken)
            builder.header(Headers.AUTHORIZATION, headerValue)
        }
        builder.url(url(originalUrl))
        return builder.build()
    }

    /**
     * Removes every token parameter, so ?token=a&page=2 becomes ?page=2.
     */
    private fun url(initialHttpUrl: HttpUrl): HttpUrl {

        val url = initialHttpUrl.newBuilder()
        url.removeAllQueryParameters(QueryKeys.TOKEN)


        return url.build()
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Calls this class's own request rather than the base one, so the token step runs as well.
        return chain.proceed(request(chain.request()))
    }
}
