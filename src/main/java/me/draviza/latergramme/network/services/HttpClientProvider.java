/*
 * Keeps one shared HTTP client builder whose timeouts depend on the offline flag given at first
 * creation, and adds full body logging in debug builds. Later getInstance calls return that same
 * builder whatever flag they pass, until clearInstance drops it.
 */
package me.draviza.latergramme.network.services;

import cm.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import jl.PlaybackEnded;

import nl.HttpClient;

public class HttpClientProvider {
    private HttpClient.Builder mOkHttpClientBuilder;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static HttpClientProvider sInstance;

    private HttpClientProvider(boolean offlineWork)
    {
        createOkHttpClient(offlineWork);
    }

    public static void clearInstance() {
        // The next getInstance call then builds a fresh builder using the flag it is given.
        sInstance = null;
    }

    private void createOkHttpClient(boolean offlineWork)
    {
        mOkHttpClientBuilder = new HttpClient.Builder();

        // Online work waits 30 s each for connect, read and write. Offline work waits 10 s each.
        if (!offlineWork) {
            mOkHttpClientBuilder.setConnectTimeout(30000L, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.setReadTimeout(30000L, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.setWriteTimeout(30000L, TimeUnit.MILLISECONDS);
        } else {
            mOkHttpClientBuilder.setConnectTimeout(10000L, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.setReadTimeout(10000L, TimeUnit.MILLISECONDS);
            mOkHttpClientBuilder.setWriteTimeout(10000L, TimeUnit.MILLISECONDS);
        }

        if (PlaybackEnded.isDebugBuild()) {
            LoggingInterceptor interceptor = new LoggingInterceptor();
            interceptor.setLevel(LoggingInterceptor.Level.BODY);
            mOkHttpClientBuilder.addInterceptor(interceptor);
        }
    }

    public static HttpClientProvider getInstance(boolean offlineWork) {
        // Checked again inside the lock, so two threads racing here build only one instance.
        if (sInstance == null) { //if there is no instance available... create new one
            synchronized (HttpClientProvider.class) {
                if (sInstance == null) sInstance = new HttpClientProvider(offlineWork);
            }
        }

        return sInstance;
    }

    public HttpClient.Builder getOkHttpClientBuilder() {
        return mOkHttpClientBuilder;
    }
}
