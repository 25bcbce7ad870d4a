/*
 * Builds one Retrofit instance rooted at the API host's api/v2/ path and creates both V2Api and
 * V2ApiObservable from it. The two therefore share one OkHttp client with V2ApiInterceptor
 * attached and the same Gson from GsonSettings. Like the other clients, it is a lazily created
 * singleton that clearInstance drops so it can be rebuilt.
 */
package me.draviza.latergramme.network.services.clients;

import android.content.Context;
import android.net.ConnectivityManager;

import retrofit2.Retrofit;

import util.GsonSettings;
import util.NetworkStatus;

import jm.g_2;

import km.a_2;

import me.draviza.latergramme.network.Hosts;
import me.draviza.latergramme.network.services.HttpClientProvider;
import me.draviza.latergramme.network.services.api.V2Api;
import me.draviza.latergramme.network.services.api.V2ApiObservable;
import me.draviza.latergramme.network.services.interceptors.V2ApiInterceptor;

import okhttp3.OkHttpClient;

public class V2ApiClient {
    private static volatile V2ApiClient sInstance;

    private V2Api mV2Api;
    private V2ApiObservable mV2ApiObservable;

    private V2ApiClient(Context context) {
        ConnectivityManager manager = ((ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkStatus status = new NetworkStatus(manager);
        OkHttpClient okHttpClient = HttpClientProvider.getInstance(status.isConnected()).getOkHttpClientBuilder()
                .a(new V2ApiInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.apiHost(context) + "/api/v2/")
                .client(okHttpClient)
                .a(g_2.d())
                .b(a_2.g(GsonSettings.getInstance().create()))
                .build();

        mV2Api = retrofit.create(V2Api.class);
        mV2ApiObservable = retrofit.create(V2ApiObservable.class);
    }

    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * context is read only when no instance exists. Otherwise the cached client is returned as is.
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
