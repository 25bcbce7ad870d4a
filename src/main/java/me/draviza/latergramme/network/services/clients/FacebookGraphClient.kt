/*
 * Builds a Retrofit-backed FacebookGraphApi that points at the Facebook Graph host. Its OkHttp
 * client takes the interceptors that NetworkInterceptorFactory builds from the connectivity
 * manager, then adds a ProxyApiInterceptor. JSON is parsed with the shared Gson from GsonProvider.
 * Callers reach it through a lazily built, double-checked singleton, and clearInstance discards
 * that singleton so the next getInstance builds a new one.
 */
package me.draviza.latergramme.network.services.clients

import graph.FacebookGraphApi
import android.content.Context
import android.net.ConnectivityManager
import me.draviza.latergramme.network.services.HttpClientProvider
import me.draviza.latergramme.network.services.interceptors.ProxyApiInterceptor
import network.GsonProvider
import network.NetworkInterceptorFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FacebookGraphClient private constructor(context: Context) {

    val api: FacebookGraphApi

    init {
        // The connectivity manager is read from the application context.
        val interceptorFactory = NetworkInterceptorFactory(
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager )
        val serviceInterceptors = interceptorFactory.create()
        // ProxyApiInterceptor is appended to the builder from HttpClientProvider and receives the
        // context exactly as passed in.
        val okHttpClient = HttpClientProvider.getInstance(serviceInterceptors).okHttpClientBuilder
                .addInterceptor(ProxyApiInterceptor(context))
                .build()

        val gsonBuilder = GsonProvider.getInstance().getGson()

        // The base URL ends in a slash, which Retrofit requires for relative paths. The RxJava3
        // adapter lets the API methods return Observable.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://graph.facebook.com/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
            .client(okHttpClient)
            .build()

        api = retrofit.create(FacebookGraphApi::class.java)
    }

    companion object {

        @Volatile private var sInstance: FacebookGraphClient? = null

        /**
         * The unlocked check skips synchronization once the client exists, and the check inside
         * the lock stops two first callers from both building one. Only the context of the
         * building call is used, and later contexts are ignored.
         */
        fun getInstance(context: Context): FacebookGraphClient? {
            if (sInstance == null) {
                synchronized(FacebookGraphClient::class.java) {
                    if (sInstance == null) {
                        sInstance = FacebookGraphClient(context)
                    }
                }
            }
            return sInstance
        }

        /**
         * Clears the field without taking the lock. Services that already copied the old api, such
         * as FacebookGraphService, keep using it.
         */
        fun clearInstance() {
            sInstance = null
        }
    }

}
