// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadNotificationConfig, with the members the app calls.
package net.gotev.uploadservice.data

/** The channel and the texts of the notification an upload shows while it runs and when it ends. */
class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig,
)
