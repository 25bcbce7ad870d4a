// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadServiceLogger, with the members the app calls.
package net.gotev.uploadservice.logger

/** Hands the upload service's log lines to the delegate the app sets; without one they are dropped. */
object UploadServiceLogger {
    interface Delegate {
        fun error(component: String, uploadId: String, message: String, throwable: Throwable?)
        fun debug(component: String, uploadId: String, message: String)
        fun info(component: String, uploadId: String, message: String)
    }

    @Volatile
    private var current: Delegate? = null

    /** Debug lines pass only when UploadServiceConfig.initialize was given debug = true. */
    internal var debugEnabled = false

    @JvmStatic
    fun setDelegate(delegate: Delegate?) {
        current = delegate
    }

    internal fun debug(component: String, uploadId: String, message: String) {
        if (debugEnabled) current?.debug(component, uploadId, message)
    }

    internal fun info(component: String, uploadId: String, message: String) {
        current?.info(component, uploadId, message)
    }

    internal fun error(component: String, uploadId: String, message: String, throwable: Throwable?) {
        current?.error(component, uploadId, message, throwable)
    }
}
