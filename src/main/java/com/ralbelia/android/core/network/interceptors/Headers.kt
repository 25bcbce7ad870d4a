/*
 * Header names used by the interceptors; the X- prefixed ones carry the app and device details
 * that BaseInterceptor sets.
 */
package com.ralbelia.android.core.network.interceptors

internal object Headers {
    val ACCEPT = "Accept"
    val Referer = "Referer"
    val AUTHORIZATION = "Authorization"
    val USER_AGENT = "User-Agent"
    val BUILD_NUMBER = "X-Later-Build-Number"
    val VERSION = "X-Later-Version"
    val OS = "X-Later-OS"
    val UDID = "X-Later-Device-UDID"
    val NAME = "X-Later-Device-Name"
    val TIME_ZONE = "X-Later-Time-Zone"
}
