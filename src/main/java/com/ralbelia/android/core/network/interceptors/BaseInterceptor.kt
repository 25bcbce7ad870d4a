/*
 * Adds a fixed set of app and device headers to every request that passes through an OkHttp chain.
 * The header values are computed once, URL-encoded, when the interceptor is built. intercept
 * copies the incoming request through provideRequestBuilder before handing it on, and subclasses
 * can call provideRequestBuilder to add their own headers on top.
 */
package com.ralbelia.android.core.network.interceptors

import android.content.Context
import android.content.ContextWrapper
import com.ralbelia.android.core.utils.BuildUtil
import com.ralbelia.android.core.utils.Helper
import com.ralbelia.android.core.utils.UUIDUtil
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class BaseInterceptor internal constructor(context: Context) : ContextWrapper(context.applicationContext), Interceptor {

    /**
     * Each value is encoded once at construction; a null source value stays null here.
     */
    private val userAgent: String?  = encodeHeader(BuildUtil.userAgentAppInfo)
    private val androidOS: String?  = encodeHeader(BuildUtil.OS)
    private val versionName: String?= encodeHeader(BuildUtil.version)
    private val buildNumber: String?= encodeHeader(BuildUtil.buildNumber.toString())
    private val UUID: String?       = encodeHeader(UUIDUtil.getAndroidId(context))
    private val deviceName: String? = encodeHeader(Helper.deviceName)
    private val timeZone: String?   = encodeHeader(Helper.timeZoneName)

    /**
     * Percent-encodes with UTF-8, so a space becomes + and é becomes %C3%A9; null input returns
     * null.
     */
    private fun encodeHeader(input: String?): String? {
        return try {
            if (input == null) null else URLEncoder.encode(input, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            URLEncoder.encode(input)
        }
    }

    private fun request(original: Request): Request{
        return provideRequestBuilder(original).build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(request(chain.request()))
    }

    fun provideRequestBuilder(original: Request): Request.Builder {
        // Keeps the original method and body, and replaces each header rather than appending to
        // it; any cached value that is null throws NullPointerException at this point.
        return original.newBuilder().method(original.method, original.body)
            .header(Headers.ACCEPT, HeaderValues.ACCEPT)
            .header(Headers.USER_AGENT, userAgent!!)
            .header(Headers.BUILD_NUMBER, buildNumber!!)
            .header(Headers.VERSION, versionName!!)
            .header(Headers.OS, androidOS!!)
            .header(Headers.NAME, deviceName!!)
            .header(Headers.UDID, UUID!!)
            .header(Headers.TIME_ZONE, timeZone!!)
    }
}
