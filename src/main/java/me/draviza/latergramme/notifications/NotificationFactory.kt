/*
 * Creates the app's notifications and posts them. Constructing it registers every channel from
 * NotificationChannels on Android O and later, so channels exist once an instance does. The build
 * methods return configured NotificationCompat builders that a caller can still adjust before
 * handing them to showNotification, which builds and posts them. buildFileDownloaderNotification
 * instead wraps a finished notification in a foreground-service config for the file downloader.
 */
package me.draviza.latergramme.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.media.RingtoneManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.network.gson.DeviceInfo
import com.liulishuo.filedownloader.services.ForegroundServiceConfig
import images.ImageLoader
import java.util.concurrent.ExecutionException
import me.draviza.latergramme.R

class NotificationFactory(private val context: Context) : ContextWrapper(context) {

    /**
     * The cast to a nullable type lets a missing service turn channel creation and notify into
     * no-ops through the safe calls below.
     */
    private val notificationManagerLazy = lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    /**
     * Looked up again on each access rather than cached.
     */
    private val defaultSoundUri get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val notificationManager get() = notificationManagerLazy.value

    init {

        // Channels exist only on API 26 and later; on older versions registration is skipped and
        // builders ignore the channel id.
        if (DeviceInfo.isBuildGreaterThanEqualOreo26) {

            val channels = NotificationChannels(context)
            notificationManager?.createNotificationChannels(channels.getChannels())
        }
    }

    /**
     * Declared to throw because the large icon comes from a blocking bitmap load before the
     * builder is returned.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun buildImageNotification(
        title: String,
        body: String,
        image: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // Posts to the navigation channel; otherwise it sets the same fields as buildNotification.
        val notification = NotificationCompat.Builder(
            applicationContext,
            getString(R.string.navigation_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentIntent(pendingIntent)

        // An empty image string skips the load and leaves the large icon unset.
        if (image.isNotEmpty()) {

            notification.setLargeIcon(ImageLoader.loadBitmap(context, image))
        }

        return notification
    }

    fun buildFileDownloaderNotification(): ForegroundServiceConfig {
        // Uses the general channel and sets no title or content intent.
        val notification = NotificationCompat.Builder(
            this,
            getString(R.string.general_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentText(getString(R.string.file_downloader_notification_message))
            .build()

        return ForegroundServiceConfig.Builder().notification(notification).build()
    }

    fun buildNotification(
        title: String,
        body: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            applicationContext,
            getString(R.string.general_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentIntent(pendingIntent)
    }

    fun buildSpannedNotification(
        topLine: String,
        secondLine: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            applicationContext,
            getString(R.string.general_notification_channel_id)
        )
        // Bold spans the whole first line, from index 0 to its length; the exclusive flags keep
        // text inserted at either edge unstyled.
        val spannable = SpannableString(topLine)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // No content text is set, so the second line appears only through the big-text style.
        return builder.setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(spannable)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(secondLine))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentIntent(pendingIntent)
    }

    fun buildPublishNotification(
        title: String,
        body: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // Sets the same fields as buildNotification, but uses the publish channel and high
        // priority, which takes effect on versions without channels.
        return NotificationCompat.Builder(
            applicationContext,
            getString(R.string.publish_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentIntent(pendingIntent)
    }

    /**
     * Tag and id together identify a notification, so posting the same pair again replaces the
     * earlier one.
     */
    fun showNotification(tag: String?, id: Int, notification: NotificationCompat.Builder) {
        notificationManager?.notify(tag, id, notification.build())
    }

}
