/*
 * Builds one shared Retrofit instance on first use and hands out typed API clients created from
 * it. The first call to getNetworkService runs inside a lock on the object. It builds an OkHttp
 * client with 30-second connect, write and read timeouts and three interceptors, then a Retrofit
 * aimed at the API host's /api/v2/ path with a Gson converter. Every get...Service method goes
 * through getNetworkService, so the Context passed on that first call fixes the host and the
 * interceptor setup. Contexts passed on later calls are not used.
 */
package com.ralbelia.android.core.network

import android.content.Context

import com.ralbelia.android.core.account.api.AccountApi
import com.ralbelia.android.core.account.api.MediaLibraryApi
import com.ralbelia.android.core.daltalor.api.DaltaLorApi
import com.ralbelia.android.core.bttp.api.BttpApi
import com.ralbelia.android.core.caption.remote.SavedCaptionApi
import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListApi
import com.ralbelia.android.core.hashTagSuggestions.remote.HashTagSuggestionApi
import com.ralbelia.android.core.label.remote.LabelApi
import com.ralbelia.android.core.linkinBio.remote.LinkinBioApi
import com.ralbelia.android.core.media.remote.MediaApi
import com.ralbelia.android.core.network.endpoints.Hosts
import com.ralbelia.android.core.network.gson.LaterGson
import com.ralbelia.android.core.network.interceptors.Non200Interceptor
import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor
import com.ralbelia.android.core.post.remote.PostApi
import com.ralbelia.android.core.draravik.remote.DraraVikApi
import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyApi
import com.ralbelia.android.core.socialProfile.remote.SocialProfileApi
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanApi
import com.ralbelia.android.core.trends.api.TrendsApi
import com.ralbelia.android.core.users.remote.UsersApi
import com.ralbelia.android.core.utils.BuildUtil

import java.util.concurrent.TimeUnit

import retrofit2.Retrofit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory

object NetworkService {

    /**
     * Created once when the object loads, so the debug check is read a single time and shared by
     * the one client.
     */
    private val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level =
            if (BuildUtil.isBuildDebug) {
                // The body includes combination of Headers + Body.
                //      Log the {method}, {url}, {headers}, {body}, {time}.
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
    }


    /**
     * Assigned only inside the synchronized block of getNetworkService, which checks isInitialized
     * before building it.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Locking on the object makes the isInitialized check and the assignment one step. Concurrent
     * first calls therefore build only one Retrofit and one client, and later calls just return
     * it.
     */
    fun getNetworkService(context: Context): Retrofit = synchronized(this) {
        if (!this::retrofit.isInitialized) {
            // Interceptors run in the order they are added. V2ApiInterceptor sees each request
            // first, then the logger, then Non200Interceptor, and responses pass back in reverse
            // order. So the logger shows requests as V2ApiInterceptor left them, and responses as
            // Non200Interceptor returned them.
            val client = OkHttpClient.Builder()
                .connectTimeout(30_000, TimeUnit.MILLISECONDS)
                .writeTimeout(30_000, TimeUnit.MILLISECONDS)
                .readTimeout(30_000, TimeUnit.MILLISECONDS)
                .addInterceptor(V2ApiInterceptor(context = context))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(Non200Interceptor())
                .build()

            // Retrofit rejects a base URL that does not end in '/', and the trailing slash after
            // v2 meets that rule. A relative endpoint such as "posts" then resolves to
            // {host}/api/v2/posts.
            retrofit = Retrofit.Builder()
                .baseUrl("${Hosts.apiHost(context = context)}/api/v2/")
                .addConverterFactory(GsonConverterFactory.create(LaterGson.getGson()))
                .client(client)
                .build()
        }
        retrofit
    }

    /**
     * Each getter below asks the shared Retrofit to create a fresh proxy for its interface, all
     * using the same client, base URL and converter.
     */
    fun getDaltaLorService(context: Context): DaltaLorApi {
        return getNetworkService(context).create(DaltaLorApi::class.java)
    }

    fun getBttpService(context: Context): BttpApi {
        return getNetworkService(context).create(BttpApi::class.java)
    }

    fun getDiscoveryListApiService(context: Context): DiscoveryListApi {
        return getNetworkService(context).create(DiscoveryListApi::class.java)
    }

    fun getSavedCaptionApiService(context: Context): SavedCaptionApi {
        return getNetworkService(context).create(SavedCaptionApi::class.java)
    }

    fun getSegmentIdentifyService(context: Context): SegmentIdentifyApi {
        return getNetworkService(context).create(SegmentIdentifyApi::class.java)
    }

    fun getSubscriptionPlanService(context: Context): SubscriptionPlanApi {
        return getNetworkService(context).create(SubscriptionPlanApi::class.java)
    }

    fun getPostApiService(context: Context): PostApi {
        return getNetworkService(context).create(PostApi::class.java)
    }

    fun getHashtagSuggestionsService(context: Context): HashTagSuggestionApi {
        return getNetworkService(context).create(HashTagSuggestionApi::class.java)
    }

    fun getMediaService(context: Context): MediaApi {
        return getNetworkService(context).create(MediaApi::class.java)
    }

    fun getMediaLibraryService(context: Context): MediaLibraryApi {
        return getNetworkService(context).create(MediaLibraryApi::class.java)
    }

    fun getSocialProfileService(context: Context): SocialProfileApi {
        return getNetworkService(context).create(SocialProfileApi::class.java)
    }

    fun getLabelApiService(context: Context): LabelApi {
        return getNetworkService(context).create(LabelApi::class.java)
    }

    fun getAccountService(context: Context): AccountApi {
        return getNetworkService(context).create(AccountApi::class.java)
    }

    fun getLinkinBioApiService(context: Context): LinkinBioApi {
        return getNetworkService(context).create(LinkinBioApi::class.java)
    }

    fun getUsersApiService(context: Context): UsersApi {
        return getNetworkService(context).create(UsersApi::class.java)
    }

    fun getDraraVikApiService(context: Context): DraraVikApi {
        return getNetworkService(context).create(DraraVikApi::class.java)
    }

    fun getTrendsApiService(context: Context): TrendsApi {
        return getNetworkService(context).create(TrendsApi::class.java)
    }

}
