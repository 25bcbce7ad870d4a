/*
 * Lazily creates one process-wide OkHttp builder with a Non200Interceptor, equal connect, write
 * and read timeouts and, in debug builds only, full-body logging. Callers fetch the shared builder
 * through getInstance and build clients from it. clearInstance drops the singleton so that the
 * next getInstance builds a new one.
 */
package com.ralbelia.android.core.network.legacy.network.services;

import com.ralbelia.android.core.network.interceptors.Non200Interceptor;
import com.ralbelia.android.core.utils.BuildUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientProvider {

    private static volatile HttpClientProvider sInstance;
    private OkHttpClient.Builder mOkHttpClientBuilder;

    private HttpClientProvider(boolean quickTimeout) {
        createOkHttpClient(quickTimeout);
    }

    public static void clearInstance(){
        sInstance = null;
    }

    private void createOkHttpClient(boolean quickTimeout) {
        mOkHttpClientBuilder = new OkHttpClient.Builder();
        // Added before the debug logger, so as the outer application interceptor it sees each
        // response after the logger has handled it.
        mOkHttpClientBuilder.addInterceptor(new Non200Interceptor());

        // quickTimeout sets each of the three timeouts to 10 s; otherwise each is 30 s.
        if (!quickTimeout) {
            mOkHttpClientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        } else {
            mOkHttpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
        }

        if (BuildUtil.isBuildDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClientBuilder.addInterceptor(interceptor);
        }
    }

    /**
     * quickTimeout only counts on the call that creates the instance, e.g. getInstance(true) after
     * getInstance(false) still yields 30 s timeouts until clearInstance runs.
     */
    public static HttpClientProvider getInstance(boolean quickTimeout) {

        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (HttpClientProvider.class) {
                if (sInstance == null) {
                    sInstance = new HttpClientProvider(quickTimeout);
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands out the shared mutable builder itself, so any change a caller makes to it is seen by
     * every later user of this instance.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return mOkHttpClientBuilder;
    }
}
