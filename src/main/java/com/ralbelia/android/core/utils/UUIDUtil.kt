/*
 * Produces identifiers: a new random UUID string on each call, or the device's ANDROID_ID read
 * from secure settings through the context's content resolver.
 */
package com.ralbelia.android.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.UUID

object UUIDUtil {
    fun randomUUID(): String {
        return UUID.randomUUID().toString()
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }
}
