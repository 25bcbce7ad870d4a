/*
 * Builds LinkinbioApi against the v2 API host. Each call creates a new OkHttp client from
 * RetrofitModule's logging and v2 interceptors, and a Json converter from SerializerModule's
 * serializer.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.legacy.network.services.api.LinkinbioApi
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

object LinkinbioApiModule {

    fun provideLinkinbioApi(context: Context): LinkinbioApi {
        // No client is reused: each call to provideLinkinbioApi builds a fresh one.
        val okHttpClient = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )
        val serializer = SerializerModule.provideSerializer()

        // Bodies are sent and read as application/json through the kotlinx serializer.
        return Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .client(okHttpClient)
            .addConverterFactory(serializer.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(LinkinbioApi::class.java)
    }
}
