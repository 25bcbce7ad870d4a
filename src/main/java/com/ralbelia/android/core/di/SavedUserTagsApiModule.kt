/*
 * Builds a SocialProfilesApi with the same OkHttp client setup and /api/v2/ base URL as
 * RetrofitModule. It converts bodies with the GsonUtils singleton's Gson and registers no call
 * adapter factory.
 */
package com.ralbelia.android.core.di

import android.content.Context
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.legacy.network.services.api.SocialProfilesApi
import com.ralbelia.android.core.utils.GsonUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SavedUserTagsApiModule {

    fun provideSavedUserTagsApi(context: Context): SocialProfilesApi {
        // Each call creates a new client and new interceptors; nothing is kept between calls.
        val okHttpClient = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )

        return Retrofit.Builder()
            .baseUrl(Hosts.apiHost(context) + "/api/v2/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().gson))
            .build()
            .create(SocialProfilesApi::class.java)
    }
}
