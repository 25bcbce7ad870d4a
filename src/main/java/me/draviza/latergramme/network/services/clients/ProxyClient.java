/*
 * Builds one shared ProxyApi for the proxy host. It attaches ProxyApiInterceptor to the OkHttp
 * client and registers the RxJava 2 call adapter and a Gson converter on Retrofit. The instance
 * lives until clearInstance, after which the next getInstance builds a new client against whatever
 * Hosts.proxyHost then returns.
 */
package me.draviza.latergramme.network.services.clients;

import android.content.Context;
import android.net.ConnectivityManager;

import retrofit2.Retrofit;

import util.GsonSettings;
import util.NetworkStatus;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import me.draviza.latergramme.network.Hosts;
import me.draviza.latergramme.network.services.HttpClientProvider;
import me.draviza.latergramme.network.services.api.ProxyApi;
import me.draviza.latergramme.network.services.interceptors.ProxyApiInterceptor;

import okhttp3.OkHttpClient;

public class ProxyClient {

    /**
     * volatile pairs with the double-checked locking in getInstance so other threads never see a
     * half-built client.
     */
    private static volatile ProxyClient sInstance;

    private final ProxyApi mProxyApi;

    private ProxyClient(Context context) {
        // The application context's connectivity service backs NetworkStatus. Its isConnected
        // result is the value this client passes to HttpClientProvider.getInstance.
        ConnectivityManager manager = ((ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkStatus status = new NetworkStatus(manager);
        OkHttpClient okHttpClient = HttpClientProvider.getInstance(status.isConnected()).getOkHttpClientBuilder()
                .addInterceptor(new ProxyApiInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.proxyHost(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonSettings.getInstance().create()))
                .client(okHttpClient)
                .build();

        mProxyApi = retrofit.create(ProxyApi.class);
    }

    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * context is used only on the first call after startup or clearInstance. Later calls return
     * the cached client.
     */
    public static ProxyClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProxyClient.class) {
                if (sInstance == null) {
                    sInstance = new ProxyClient(context);
                }
            }
        }

        return sInstance;
    }

    public ProxyApi getApi() {
        return mProxyApi;
    }
}
