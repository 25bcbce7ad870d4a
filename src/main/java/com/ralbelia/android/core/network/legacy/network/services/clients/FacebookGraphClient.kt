/*
 * Builds and caches one Retrofit-backed FacebookBusinessMediaApi aimed at the Facebook Graph host.
 * Construction reads connectivity through the application context and takes an OkHttp builder from
 * HttpClientProvider. It then adds ProxyApiInterceptor and binds RxJava2 call adapters and the
 * shared Gson converter. getInstance creates the singleton lazily, and clearInstance drops it so
 * the next getInstance builds a new one.
 */
package com.ralbelia.android.core.network.legacy.network.services.clients

import android.content.Context
import android.net.ConnectivityManager

import app.utils.NetworkInfoHolder

import com.ralbelia.android.core.graphapi.FacebookBusinessMediaApi
import com.ralbelia.android.core.network.legacy.network.services.HttpClientProvider
import com.ralbelia.android.core.network.legacy.network.services.interceptors.ProxyApiInterceptor
import com.ralbelia.android.core.utils.GsonUtils

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FacebookGraphClient private constructor(context: Context) {
    val api: FacebookBusinessMediaApi

    init {
        val connectivityInfo = NetworkInfoHolder(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The interceptor gets the context passed to the first getInstance call. Later calls reuse
        // this client and ignore their own context.
        val okHttpClient = HttpClientProvider.getInstance(connectivityInfo.connectionInfo()).okHttpClientBuilder
            .addInterceptor(ProxyApiInterceptor(context))
            .build()

        api = Retrofit.Builder()
            .baseUrl("https://graph.facebook.com/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().gson))
            .client(okHttpClient)
            .build()
            .create(FacebookBusinessMediaApi::class.java)
    }

    companion object {
        @Volatile
        private var sInstance: FacebookGraphClient? = null

        fun clearInstance() {
            sInstance = null
        }

        fun getInstance(context: Context): FacebookGraphClient? {
            // The check without the lock skips locking once the client exists. The second check
            // inside the lock stops two racing threads from each building a client.
            if (sInstance == null) {
                synchronized(FacebookGraphClient::class.java) {
                    if (sInstance == null) {
                        sInstance = FacebookGraphClient(context)
                    }
                }
            }
            return sInstance
        }
    }
}
