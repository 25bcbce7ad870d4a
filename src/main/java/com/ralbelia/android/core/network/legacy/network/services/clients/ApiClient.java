/*
 * Lazily builds and caches one process-wide Retrofit implementation of LaterApi. The first
 * getInstance call wires the provider's OkHttp builder, an ApiInterceptor, the shared Gson
 * converter and an RxJava2 call adapter. Later calls return the cached object and ignore their
 * arguments. After clearInstance drops it, the next getInstance rebuilds the client with the
 * context and connectivity flag passed at that point.
 */
package com.ralbelia.android.core.network.legacy.network.services.clients;

import android.content.Context;

import com.ralbelia.android.core.network.endpoints.Hosts;
import com.ralbelia.android.core.network.legacy.network.services.HttpClientProvider;
import com.ralbelia.android.core.network.legacy.network.services.api.LaterApi;
import com.ralbelia.android.core.network.legacy.network.services.interceptors.ApiInterceptor;
import com.ralbelia.android.core.utils.GsonUtils;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the LaterApi instance
 */
public class ApiClient {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed client, not
     * a partly published one.
     */
    private static volatile ApiClient sInstance;
    private LaterApi mLaterApi;

    public static void clearInstance() {
        sInstance = null;
    }

    private ApiClient(Context context, boolean isNetworkConnected) {
        createApiClient(context, isNetworkConnected);
    }


    private void createApiClient(Context context, boolean isNetworkConnected) {

        OkHttpClient httpClient = HttpClientProvider
                .getInstance(isNetworkConnected)
                .getOkHttpClientBuilder()
                .addInterceptor(new ApiInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.apiHost(context))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().getGson()))
                .build();

        // Built once per ApiClient, and getApi hands this same proxy to every caller.
        mLaterApi = retrofit.create(LaterApi.class);

    }

    public static ApiClient getInstance(Context context,boolean isNetworkConnected) {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient(context,isNetworkConnected);
                }
            }
        }
        return sInstance;
    }

    public LaterApi getApi() {
        return mLaterApi;
    }
}
