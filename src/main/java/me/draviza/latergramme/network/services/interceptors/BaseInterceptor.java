/*
 * Stamps each request passing through with Accept, User-Agent and the app and device header
 * values. The values are read and URL-encoded once in the constructor and reused for every
 * request, so a change such as a new time zone appears only after a new interceptor is built.
 * Subclasses take provideRequestBuilder and add their own changes before building.
 */
package me.draviza.latergramme.network.services.interceptors;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.AppInfo;
import util.DeviceIds;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import device.DeviceInfo;

class BaseInterceptor extends ContextWrapper implements Interceptor {

    private final String mUserAgent;
    private final String mAndroidOS;
    private final String mVersionName;
    private final String mBuildNumber;
    private final String mUUID;
    private final String mDeviceName;
    private final String mTimeZone;

    BaseInterceptor(Context context) {
        // Holding the application context means the interceptor, which lives as long as its
        // client, does not keep an activity alive.
        super(context.getApplicationContext());
        //noinspection ConstantConditions
        mUserAgent = encodeHeader(AppInfo.getUserAgent());
        mAndroidOS = encodeHeader(AppInfo.getAndroidOs());
        mVersionName = encodeHeader(AppInfo.getVersionName());
        mBuildNumber = encodeHeader(String.valueOf(AppInfo.getBuildNumber()));
        mUUID = encodeHeader(DeviceIds.getUuid(getApplicationContext()));
        mDeviceName = encodeHeader(DeviceInfo.getDeviceName());
        mTimeZone = encodeHeader(DeviceInfo.getTimeZone());
    }

    /**
     * Percent-encodes the value for use in a header, so "a b/c" becomes "a+b%2Fc", and null stays
     * null. The one-argument fallback uses the platform default charset and runs only if UTF-8
     * were unsupported.
     */
    private String encodeHeader(String header) {
        if(header == null) return null;

        try {
            return URLEncoder.encode(header, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
            return URLEncoder.encode(header);
        }
    }

    private Request request(Request request) {
        return provideRequestBuilder(request).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(request(chain.request()));
    }

    /**
     * Copies the request with its own method and body, then passes each header name from Headers
     * with its stored value to e. It is package-private so V2ApiInterceptor can extend the
     * returned builder.
     */
    Request.Builder provideRequestBuilder(Request request) {
        return request.newBuilder()
                .method(request.method(), request.body())
                .e(Headers.ACCEPT, HeaderValues.ACCEPT)
                .e(Headers.USER_AGENT, mUserAgent)
                .e(Headers.BUILD_NUMBER, mBuildNumber)
                .e(Headers.VERSION, mVersionName)
                .e(Headers.OS, mAndroidOS)
                .e(Headers.NAME, mDeviceName)
                .e(Headers.UDID, mUUID)
                .e(Headers.TIME_ZONE, mTimeZone);
    }
}
