/*
 * Exposes fixed build details and builds an OS label and a user-agent string from the device SDK
 * level.
 */
package com.ralbelia.android.core.utils

import android.os.Build

object BuildUtil {
    private val buildSdkVersion: Int
        get() = Build.VERSION.SDK_INT

    @JvmStatic
    val OS: String
        get() = "Android SDK $buildSdkVersion"

    @JvmStatic
    val isBuildDebug: Boolean
        get() = false

    @JvmStatic
    val version: String get() = "1.0-dev"

    @JvmStatic
    val buildNumber: Int get() = 1

    @JvmStatic
    val userAgentAppInfo: String
        get() = "sampleapp-android/${version} (${buildNumber}) (Android OS $buildSdkVersion)"
}
