/*
 * Sets up place search against a graph host. A named OkHttp client feeds provideRetrofit, and that
 * Retrofit instance is turned into a GraphPlacesApi wrapped in PlacesSearchRequestManager.Default
 * with a scheduler.
 */
package com.ralbelia.android.core.di

import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.graphapi.GraphPlacesApi
import com.ralbelia.android.core.network.interceptors.Non200Interceptor
import com.ralbelia.android.core.sytaro.locationsearch.domain.PlacesSearchRequestManager
import com.ralbelia.android.core.scheduler.RxScheduler
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object PlacesGraphApiModule {

    /**
     * The retrofit parameter is expected to be the one from provideRetrofit, so requests go to the
     * graph host.
     */
    fun provideApi(retrofit: Retrofit, rxScheduler: RxScheduler): PlacesSearchRequestManager {
        val api = retrofit.create(GraphPlacesApi::class.java)
        return PlacesSearchRequestManager.Default(api, rxScheduler)
    }

    fun provideRetrofit(@Named(FacebookGraph) okHttpClient: OkHttpClient): Retrofit {
        // A non-null host setting wins with "/" appended, so a setting of X gives X/. A null
        // setting falls back to the public graph URL. Endpoints can return RxJava 2 types, and
        // responses use a default Gson.
        return Retrofit.Builder()
                .baseUrl(Hosts.hostSetting()?.let { "$it/" } ?: "https://graph.facebook.com/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * The FacebookGraph qualifier ties this client to provideRetrofit's parameter. It keeps this
     * client apart from other OkHttpClient bindings.
     */
    @Named(FacebookGraph)
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(Non200Interceptor())
                .build()
    }

    private const val FacebookGraph = "FacebookGraph"
}
