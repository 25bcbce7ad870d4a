/*
 * A logging tree whose isLoggable accepts only warning priority and above; log sends each message
 * to Crashlytics and records any attached throwable as an exception.
 */
package app.attrs

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger

class CrashlyticsTree : AppLogger.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        t?.let { crashlytics.recordException(it) }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN
}
