/*
 * Builds a Retrofit implementation of AutoScheduleApi, making a fresh OkHttp client with logging
 * and V2 interceptors on every call and parsing JSON with the shared Gson instance.
 */
package autoschedule

import android.content.Context
import app.network.gson.GsonProvider
import com.ralbelia.android.core.di.RetrofitModule
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AutoScheduleApiProvider {

    fun createAutoScheduleApi(
        context: Context,
    ): AutoScheduleApi {
        val okHttpClient = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )
        return Retrofit.Builder()
            .baseUrl("${Hosts.apiHost(context)}/api/v2/")
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().gson))
            .client(okHttpClient)
            .build().create(AutoScheduleApi::class.java)
    }
}
