// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadServiceConfig, with the members the app calls.
package net.gotev.uploadservice

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.logger.UploadServiceLogger

/** Settings every upload reads: the notification channel, the notification texts and the threads tasks run on. */
object UploadServiceConfig {
    /** The channel the app named in initialize; null until then. */
    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    private var notificationConfigFactory: ((Context, String) -> UploadNotificationConfig)? = null

    /** Each upload task runs on a thread of its own. */
    internal val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool { Thread(it, "upload-task").apply { isDaemon = true } }
    }

    @JvmStatic
    fun initialize(context: Context, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        UploadServiceLogger.debugEnabled = debug
    }

    /** The factory is asked once per upload, with the upload's id. */
    @JvmStatic
    fun setNotificationConfigFactory(factory: (Context, String) -> UploadNotificationConfig) {
        notificationConfigFactory = factory
    }

    /** The notification texts for one upload, or null when the app set no factory. */
    internal fun notificationConfig(context: Context, uploadId: String) =
        notificationConfigFactory?.invoke(context, uploadId)
}
