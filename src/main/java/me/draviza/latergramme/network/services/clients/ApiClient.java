/*
 * Builds one shared LaterApi for the main API host. An OkHttp client with ApiInterceptor attached
 * feeds a Retrofit instance whose converter factory gets the Gson from GsonSettings. getInstance
 * creates the client lazily, and clearInstance discards it so the next getInstance rebuilds with
 * fresh arguments.
 */
package me.draviza.latergramme.network.services.clients;

import android.content.Context;

import retrofit2.Retrofit;

import util.GsonSettings;

import jm.g_2;

import km.a_2;

import me.draviza.latergramme.network.Hosts;
import me.draviza.latergramme.network.services.HttpClientProvider;
import me.draviza.latergramme.network.services.api.LaterApi;
import me.draviza.latergramme.network.services.interceptors.ApiInterceptor;

import okhttp3.OkHttpClient;

public class ApiClient {
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile ApiClient sInstance;

    private LaterApi mLaterApi;

    private ApiClient(Context context, boolean enableAllLogs) {
        createApiClient(context, enableAllLogs);
    }

    public static void clearInstance() {
        sInstance = null;
    }

    private void createApiClient(Context context, boolean enableAllLogs) {
        OkHttpClient okHttpClient = HttpClientProvider.getInstance(enableAllLogs).getOkHttpClientBuilder()
                .a(new ApiInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.apiHost(context))
                .client(okHttpClient)
                .a(g_2.d())
                .b(a_2.g(GsonSettings.getInstance().create()))
                .build();

        mLaterApi = retrofit.create(LaterApi.class);
    }

    /**
     * context and enableAllLogs matter only on the first call after startup or clearInstance.
     * Later calls return the existing client and ignore both arguments.
     */
    public static ApiClient getInstance(Context context, boolean enableAllLogs) {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient(context, enableAllLogs);
                }
            }
        }

        return sInstance;
    }

    public LaterApi getApi() {
        return mLaterApi;
    }
}
