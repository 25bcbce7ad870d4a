/*
 * Builds the HTTP stack for the v2 API. A logging interceptor and the V2 interceptor go into
 * provideOkHttpClient, and its client, with a Gson and a Context, goes into provideRetrofit. The
 * Retrofit that comes out converts bodies with that Gson and adapts calls to RxJava 2 types.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.google.gson.Gson
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.interceptors.Non200Interceptor
import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor
import com.ralbelia.android.core.utils.BuildUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The OkHttp client and Retrofit for the v2 API: the V2 interceptor adds the auth header, and
 * bodies are logged only in debug builds.
 */
object RetrofitModule {

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // BuildUtil.isBuildDebug selects full request and response bodies; every other build logs
        // nothing.
        level = if (BuildUtil.isBuildDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }

    fun provideV2ApiInterceptor(context: Context): V2ApiInterceptor = V2ApiInterceptor(context)

    /**
     * Connect, write and read each time out after 30 seconds. Interceptors run in the order added
     * on the way out and in reverse on the way back, so logging sees each request after the V2
     * interceptor has run, and Non200Interceptor sees each response first.
     */
    fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        v2ApiInterceptor: V2ApiInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30_000, TimeUnit.MILLISECONDS)
        .writeTimeout(30_000, TimeUnit.MILLISECONDS)
        .readTimeout(30_000, TimeUnit.MILLISECONDS)
        .addInterceptor(v2ApiInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(Non200Interceptor())
        .build()

    /**
     * Retrofit requires a base URL ending in "/", so relative endpoint paths resolve under
     * /api/v2/ on the host.
     */
    fun provideRetrofit(context: Context, gson: Gson, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
