/*
 * Supplies the notification setup for uploads run by the upload service library. One shared
 * function builds a config whose progress, success, error and cancelled states share one title and
 * carry library placeholders that the library fills with live upload figures.
 */
package me.draviza.latergramme.notifications

import android.content.Context
import me.draviza.latergramme.R
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.placeholders.Placeholder

object NotificationConfigs {
    /**
     * Only code inside this object can replace the factory. The String argument is ignored. The
     * default channel must be set on UploadServiceConfig before the first call, or the !! throws.
     */
    @JvmStatic
    var notificationConfigFactory: (Context, String) -> UploadNotificationConfig = { context, _ ->
        val title = context.getString(R.string.media_upload)
        val channelId = UploadServiceConfig.defaultNotificationChannel!!
        UploadNotificationConfig(
            notificationChannelId = channelId,
            isRingToneEnabled = false,
            progress = UploadNotificationStatusConfig(
                title = title,
                message = Placeholder.Progress.toString() + ", " + Placeholder.UploadedFiles + "/" + Placeholder.TotalFiles + " done @ " + Placeholder.UploadRate + " "
            ),
            success = UploadNotificationStatusConfig(
                title = title,
                message = "Upload completed successfully in " + Placeholder.ElapsedTime
            ),
            error = UploadNotificationStatusConfig(
                title = title,
                message = "Error during upload."
            ),
            cancelled = UploadNotificationStatusConfig(
                title = title,
                message = "Upload cancelled " + Placeholder.UploadedFiles + "/" + Placeholder.TotalFiles + " uploaded."
            )
        )
    }
        private set
}
