/*
 * Routes errors and messages by build type: debug builds print stack traces or write to logcat,
 * and other builds send both to Crashlytics.
 */
package com.ralbelia.android.core.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

private const val TAG = "Core_Exception_Helper"

object ExceptionHelper {

    fun log(throwable: Throwable, message: String?) {
        val buildDebug = BuildUtil.isBuildDebug()
        when {
            buildDebug -> throwable.printStackTrace()
            // The message is logged first so Crashlytics holds it before the exception; debug
            // builds drop the message.
            !buildDebug -> {
                logMessage(message)
                log(throwable)
            }
        }
    }

    fun logMessage(message: String?) {
        // Null messages are ignored in every build.
        message ?: return
        val buildDebug = BuildUtil.isBuildDebug()
        when {
            buildDebug -> Log.d(TAG, message)
            !buildDebug -> FirebaseCrashlytics.getInstance().log(message)
        }
    }

    fun log(throwable: Throwable) {
        val buildDebug = BuildUtil.isBuildDebug()
        when {
            buildDebug -> throwable.printStackTrace()
            !buildDebug -> FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
