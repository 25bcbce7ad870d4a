/*
 * Builds PinterestApi on the v2 API host. It uses a new client from RetrofitModule's logging and
 * v2 interceptors.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.legacy.network.services.api.PinterestApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

object PinterestApiModule {

    /**
     * Unlike the sibling modules, this one takes the Json serializer as a parameter instead of
     * calling SerializerModule. The caller therefore decides the parsing settings.
     */
    fun providePinterestApi(context: Context, serializer: Json): PinterestApi {
        val okHttpClient = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )

        return Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .addConverterFactory(serializer.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
            .create(PinterestApi::class.java)
    }
}
