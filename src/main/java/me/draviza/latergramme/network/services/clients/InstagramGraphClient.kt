/*
 * Builds a Retrofit-backed InstagramGraphApi that points at the Instagram Graph host. Its HTTP
 * client stacks the interceptors from NetworkInterceptorFactory, fed with the system connectivity
 * manager, and a ProxyApiInterceptor. Responses go through the Gson shared by GsonProvider. One
 * instance is kept in a volatile field and created on demand by getInstance, and clearInstance
 * drops it so the next request creates another.
 */
package me.draviza.latergramme.network.services.clients

import graph.InstagramGraphApi
import android.content.Context
import android.net.ConnectivityManager
import me.draviza.latergramme.network.services.HttpClientProvider
import me.draviza.latergramme.network.services.interceptors.ProxyApiInterceptor
import network.GsonProvider
import network.NetworkInterceptorFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class InstagramGraphClient private constructor(context: Context) {

    val api: InstagramGraphApi

    init {

        // The ConnectivityManager comes from the application context.
        val interceptorFactory = NetworkInterceptorFactory(
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager )
        val serviceInterceptors = interceptorFactory.create()
        // The context given to ProxyApiInterceptor is the constructor argument itself, not its
        // application context.
        val okHttpClient = HttpClientProvider.getInstance(serviceInterceptors).okHttpClientBuilder
                .addInterceptor(ProxyApiInterceptor(context))
                .build()

        val gsonBuilder = GsonProvider.getInstance().getGson()

        // The trailing slash in the base URL is required by Retrofit. The RxJava3 call adapter is
        // what allows Observable return types.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://graph.instagram.com/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
                .client(okHttpClient)
                .build()

        api = retrofit.create(InstagramGraphApi::class.java)
    }

    companion object {

        /**
         * Volatile so the unsynchronized read in getInstance sees a fully assigned reference
         * written by another thread.
         */
        @Volatile private var sInstance: InstagramGraphClient? = null

        /**
         * Uses double-checked locking: the first null test avoids the lock on later calls, and the
         * second keeps concurrent first callers from creating two clients. The context of the call
         * that creates the client is kept, and contexts from later calls have no effect.
         */
        fun getInstance(context: Context): InstagramGraphClient? {
            if (sInstance == null) {
                synchronized(InstagramGraphClient::class.java) {
                    if (sInstance == null) {
                        sInstance = InstagramGraphClient(context)
                    }
                }
            }
            return sInstance
        }

        /**
         * Clears the field without locking. InstagramGraphService objects built earlier keep the
         * api they already hold.
         */
        fun clearInstance() {
            sInstance = null
        }
    }

}
