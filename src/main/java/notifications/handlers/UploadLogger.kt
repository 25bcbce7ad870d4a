/*
 * Forwards upload service log events to the app's loggers. Debug events go to AppLogger, and info
 * and error events go to ExceptionHelper, each message built from the component, the upload id and
 * the text.
 */
package notifications.handlers

import com.ralbelia.android.core.errors.ExceptionHelper
import logging.AppLogger
import net.gotev.uploadservice.logger.UploadServiceLogger

/**
 *
 * Logs the events that are reported by the upload service.
 *
 */
object UploadLogger : UploadServiceLogger.Delegate {
    override fun debug(component: String, uploadId: String, message: String) {
        AppLogger.logDebug("UploadService debug: $component, $uploadId, $message")
    }

    override fun error(
        component: String,
        uploadId: String,
        message: String,
        throwable: Throwable?,
    ) {
        // An error reported without a throwable is not logged at all.
        throwable?.let { ExceptionHelper.log(it, "$component $uploadId $message") }
    }

    override fun info(component: String, uploadId: String, message: String) {
        ExceptionHelper.logMessage("UploadService info: $component, $uploadId, $message")
    }
}
