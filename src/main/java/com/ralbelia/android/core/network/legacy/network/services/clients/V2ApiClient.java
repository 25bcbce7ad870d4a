/*
 * Lazily builds and caches one Retrofit instance rooted at the API host's /api/v2/ path, and
 * creates two interfaces from it: V2Api, whose methods return Call objects, and V2ApiObservable,
 * whose methods return RxJava Observables through the RxJava2 call adapter. Both share the same
 * OkHttp client, V2ApiInterceptor and Gson converter. Unlike ApiClient, the constructor reads
 * connectivity itself from the system ConnectivityManager instead of taking a flag. clearInstance
 * drops the cache so that the next getInstance rebuilds everything.
 */
package com.ralbelia.android.core.network.legacy.network.services.clients;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralbelia.android.core.network.endpoints.Hosts;
import com.ralbelia.android.core.network.legacy.network.services.HttpClientProvider;
import com.ralbelia.android.core.network.legacy.network.services.api.V2Api;
import com.ralbelia.android.core.network.legacy.network.services.api.V2ApiObservable;
import com.ralbelia.android.core.network.interceptors.V2ApiInterceptor;
import com.ralbelia.android.core.utils.GsonUtils;

import app.utils.NetworkInfoHolder;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This class holds the V2Api and V2ApiObservable instances
 */
public class V2ApiClient {


    private V2Api mV2Api;
    private V2ApiObservable mV2ApiObservable;

    private static volatile V2ApiClient sInstance;

    public static void clearInstance() {
        sInstance = null;
    }

    private V2ApiClient(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // headers, bodies and query strings carry auth tokens, so none of them are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The connectivity flag is read once here and stays built into the client until
        // clearInstance forces a rebuild.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfoHolder networkInfoHolder = new NetworkInfoHolder(connectivityManager);
        boolean isNetworkConnected = networkInfoHolder.connectionInfo();
        OkHttpClient httpClient = HttpClientProvider
                .getInstance(isNetworkConnected)
                .getOkHttpClientBuilder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new V2ApiInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.apiHost(context) + "/api/v2/")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().getGson()))
                .build();

        mV2Api = retrofit.create(V2Api.class);

        mV2ApiObservable = retrofit.create(V2ApiObservable.class);
    }

    /**
     * The context is used only on the first call, or the first call after clearInstance.
     * Double-checked locking on the volatile field lets only one thread run the constructor.
     */
    public static V2ApiClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (V2ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new V2ApiClient(context);
                }
            }
        }
        return sInstance;
    }

    public V2Api getV2Api() {
        return mV2Api;
    }

    public V2ApiObservable getV2ApiObservable() {
        return mV2ApiObservable;
    }

}
