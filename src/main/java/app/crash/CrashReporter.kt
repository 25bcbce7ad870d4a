/*
 * Once reporting is switched on, records each object a crash is reported for. When the Facebook
 * SDK is initialized, it also hands the exception to the SDK's exception analysis and saves
 * crash-shield instrument data. The recorded set holds its objects weakly, so entries vanish once
 * the objects are collected.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var crashShieldEnabled = false

    @JvmStatic
    fun enableCrashReporting() {
        crashShieldEnabled = true
    }

    @JvmStatic
    fun reportCrash(exception: Throwable?, o: Any) {
        // Until enableCrashReporting is called, reports are dropped and nothing is recorded.
        if (!crashShieldEnabled) {
            return
        }
        reportedObjects.add(o)
        if (FacebookSdk.isInitialized()) {
            ExceptionAnalyzer.execute(exception)
            InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield).save()
        }

        postCrashOnMainThread(exception)
    }

    @JvmStatic
    fun isReported(o: Any) = reportedObjects.contains(o)

    @JvmStatic
    fun isDebugMode() = false

    @JvmStatic
    fun postCrashOnMainThread(z: Throwable?) {
        if (isDebugMode()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(z) }
        }
    }
}
