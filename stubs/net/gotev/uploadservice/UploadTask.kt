// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadTask, with the members the app calls.
package net.gotev.uploadservice

import android.content.Context
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.data.UploadTaskParameters
import net.gotev.uploadservice.logger.UploadServiceLogger
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.placeholders.Placeholder

/**
 * One upload. A subclass sends params.files in upload(), which runs on a background thread; it
 * reports sent bytes through onProgress and the end through onResponseReceived, from any thread
 * and also after upload() has returned. Progress, success and errors show in the upload
 * notification (UploadServiceConfig's factory) and go to the UploadServiceLogger delegate.
 */
abstract class UploadTask {
    protected lateinit var context: Context
        private set
    protected lateinit var params: UploadTaskParameters
        private set

    /** The bytes of the whole upload; the subclass sets it before it reports progress. */
    protected var totalBytes: Long = 0

    /** Stays true: the app stops transfers itself, not through the upload service. */
    val shouldContinue = true

    private var uploadedBytes: Long = 0
    private var startTime: Long = 0
    private var finished = false
    private var notification: UploadNotificationConfig? = null

    protected val successfullyUploadedFiles: List<UploadFile>
        get() = params.files.filter { it.successfullyUploaded }

    abstract fun upload(httpStack: HttpStack)

    protected fun resetUploadedBytes() {
        uploadedBytes = 0
    }

    /** bytesSent is what was sent since the last call. */
    @Synchronized
    fun onProgress(bytesSent: Long) {
        if (finished) return
        uploadedBytes += bytesSent
        UploadServiceLogger.debug(TAG, params.id, "uploaded $uploadedBytes of $totalBytes bytes")
        notify(notification?.progress, ongoing = true)
    }

    @Synchronized
    fun onResponseReceived(response: ServerResponse) {
        if (finished) return
        finished = true
        if (!response.isSuccessful) {
            onError(IllegalStateException("server answered ${response.code}"))
            return
        }
        if (params.autoDeleteSuccessfullyUploadedFiles) {
            successfullyUploadedFiles.forEach { it.handler.delete(context) }
        }
        UploadServiceLogger.info(TAG, params.id, "upload completed in ${elapsedSeconds()} s")
        notify(notification?.success, ongoing = false)
    }

    internal fun start(context: Context, params: UploadTaskParameters) {
        this.context = context
        this.params = params
        notification = UploadServiceConfig.notificationConfig(context, params.id)
        startTime = SystemClock.elapsedRealtime()
        // The task runs on a plain daemon thread pool, whereas the library runs its upload tasks
        // inside its own UploadService.
        UploadServiceConfig.executor.execute(::run)
    }

    private fun run() {
        UploadServiceLogger.info(TAG, params.id, "starting upload of ${params.files.size} files")
        var attempt = 0
        while (true) {
            try {
                upload(object : HttpStack {})
                return
            } catch (e: Exception) {
                // A failed attempt is run again at once, whereas the library waits between
                // attempts as its retry policy sets, with the wait growing on each retry.
                if (attempt++ >= params.maxRetries) {
                    synchronized(this) {
                        finished = true
                        onError(e)
                    }
                    return
                }
                UploadServiceLogger.error(TAG, params.id, "upload failed, retry $attempt of ${params.maxRetries}", e)
            }
        }
    }

    private fun onError(error: Throwable) {
        UploadServiceLogger.error(TAG, params.id, "upload failed", error)
        notify(notification?.error, ongoing = false)
    }

    private fun elapsedSeconds() = (SystemClock.elapsedRealtime() - startTime) / 1000

    private fun notify(status: UploadNotificationStatusConfig?, ongoing: Boolean) {
        val config = notification ?: return
        status ?: return
        val percent = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0
        val builder = NotificationCompat.Builder(context, config.notificationChannelId)
            .setSmallIcon(if (ongoing) android.R.drawable.stat_sys_upload else android.R.drawable.stat_sys_upload_done)
            .setContentTitle(fill(status.title, percent))
            .setContentText(fill(status.message, percent))
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
        if (ongoing) builder.setProgress(100, percent, totalBytes <= 0)
        if (!ongoing && config.isRingToneEnabled) builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        NotificationManagerCompat.from(context).notify(params.id.hashCode(), builder.build())
    }

    private fun fill(text: String, percent: Int): String {
        val seconds = elapsedSeconds()
        val kbitPerSecond = if (seconds > 0) uploadedBytes * 8 / 1000 / seconds else 0
        return text
            .replace(Placeholder.Progress.toString(), "$percent%")
            .replace(Placeholder.UploadedFiles.toString(), successfullyUploadedFiles.size.toString())
            .replace(Placeholder.TotalFiles.toString(), params.files.size.toString())
            .replace(Placeholder.UploadRate.toString(), "$kbitPerSecond kbit/s")
            .replace(Placeholder.ElapsedTime.toString(), "$seconds s")
    }

    private companion object {
        const val TAG = "UploadTask"
    }
}
