/*
 * Wires the Bttp feature. One method builds its own OkHttp client and Retrofit instance for
 * BttpAwsApi. The other combines that API with a BttpApi supplied by the caller into a remote data
 * source, which it wraps in the repository.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.ralbelia.android.core.bttp.api.BttpApi
import com.ralbelia.android.core.bttp.api.BttpAwsApi
import com.ralbelia.android.core.bttp.domain.BttpRepository
import com.ralbelia.android.core.bttp.domain.BttpRepositoryImpl
import com.ralbelia.android.core.bttp.remote.BttpRemoteDataSourceImpl
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.gson.LaterGson
import com.ralbelia.android.core.network.interceptors.Non200Interceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BttpModule {

    fun provideBttpAwsApi(
        context: Context,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): BttpAwsApi {
        // The connect, write and read timeouts are each 30000 ms, which is 30 s. The interceptors
        // run in the order they are added, so logging comes before Non200Interceptor.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(Non200Interceptor())
            .build()

        // The base URL ends in "/", as Retrofit requires for relative endpoint paths. Responses
        // are parsed with the shared LaterGson instance.
        return Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .addConverterFactory(GsonConverterFactory.create(LaterGson.getGson()))
            .client(okHttpClient)
            .build()
            .create(BttpAwsApi::class.java)
    }

    /**
     * Only the AWS API is built in this module. bttpApi must come from elsewhere.
     */
    fun provideBttpRepository(bttpApi: BttpApi, awsApi: BttpAwsApi): BttpRepository {
        val remoteDataSource = BttpRemoteDataSourceImpl(bttpApi, awsApi)
        return BttpRepositoryImpl(remoteDataSource)
    }
}
