/*
 * Adds a fixed set of device and app headers to every outgoing OkHttp request. The constructor
 * reads each value once, URL-encodes it and keeps it for the interceptor's lifetime, so later
 * changes such as a new time zone are not seen until a new instance is built. Each call to
 * intercept copies the request through provideRequestBuilder, builds it and passes it down the
 * chain. provideRequestBuilder is package-visible and returns the unbuilt builder, so a subclass
 * can add more to it before building.
 */
package com.ralbelia.android.core.network.legacy.network.services.interceptors;

import android.content.Context;
import android.content.ContextWrapper;

import com.ralbelia.android.core.utils.BuildUtil;
import com.ralbelia.android.core.utils.Helper;

import app.utils.DeviceIds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts the API calls made by the app. Attaches headers and other data to the request
 */
class BaseInterceptor extends ContextWrapper implements Interceptor {
    /**
     * Each of these fields holds an already-encoded value, or null when its source returned null.
     */
    private final String mUserAgent;
    private final String mAndroidOS;
    private final String mVersionName;
    private final String mBuildNumber;
    private final String mUUID;
    private final String mDeviceName;
    private final String mTimeZone;

    BaseInterceptor(Context context) {
        // Keeps only the application context, so the interceptor does not hold on to the context
        // it was created from.
        super(context.getApplicationContext());
        mUserAgent = encodeHeader(BuildUtil.getUserAgentAppInfo());
        mAndroidOS = encodeHeader(BuildUtil.getOS());
        mVersionName = encodeHeader(BuildUtil.getVersion());
        mBuildNumber = encodeHeader(String.valueOf(BuildUtil.getBuildNumber()));
        mUUID = encodeHeader(DeviceIds.INSTANCE.getAndroidId(getApplicationContext()));
        mDeviceName = encodeHeader(Helper.getDeviceName());
        mTimeZone = encodeHeader(Helper.getTimeZoneName());
    }

    /**
     * Returns null for null input; otherwise a UTF-8 form encoding, for example "Europe/London"
     * becomes "Europe%2FLondon" and spaces become '+'.
     */
    private String encodeHeader(String name) {
        if (name == null) return null;

        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //fallback to old encoding
            return URLEncoder.encode(name);
        }
    }

    /**
     * Builds the finished request from the builder that provideRequestBuilder returns.
     */
    private Request request(Request request) {
        Request.Builder builder = provideRequestBuilder(request);
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(request(chain.request()));
    }

    /**
     * header() replaces any existing value with the same name instead of adding a second one, and
     * method() keeps the original verb and body.
     */
    Request.Builder provideRequestBuilder(Request request) {
        return request.newBuilder()
                .method(request.method(), request.body())
                .header(Headers.ACCEPT, HeaderValues.ACCEPT)
                .header(Headers.USER_AGENT, mUserAgent)
                .header(Headers.BUILD_NUMBER, mBuildNumber)
                .header(Headers.VERSION, mVersionName)
                .header(Headers.OS, mAndroidOS)
                .header(Headers.NAME, mDeviceName)
                .header(Headers.UDID, mUUID)
                .header(Headers.TIME_ZONE, mTimeZone);
    }
}
