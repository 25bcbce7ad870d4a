/*
 * Builds LocationApi on the v2 API host. It uses the same recipe as the other API modules: a new
 * client from RetrofitModule's logging and v2 interceptors, and a kotlinx serialization converter.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.services.post.LocationApi
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

// TODO: deduplicate, other modules duplicate this
object LocationApiModule {

    /**
     * Each call builds a new client and a new Retrofit instance, so callers that need one shared
     * API must keep the result.
     */
    fun provideApi(context: Context): LocationApi {
        val okHttpClient = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )
        // The converter declares application/json as the media type for request bodies.
        val converterFactory = SerializerModule.provideSerializer()
            .asConverterFactory("application/json".toMediaType())

        return Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(LocationApi::class.java)
    }
}
