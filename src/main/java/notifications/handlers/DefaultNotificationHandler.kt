/*
 * Fallback handler that turns any remote message into a plain notification opening the main
 * screen, with the message id as an extra. canHandle accepts every RemoteMessage and Intent. If
 * this handler were registered with addHandler, it would match every payload checked after it,
 * which is why NotificationDispatcher takes it as the constructor fallback instead.
 */
package notifications.handlers

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory

/**
 *
 * Handles all of the unattached notifications payload from the fcm sdk.
 *
 */
class DefaultNotificationHandler : NotificationHandler {

    companion object {

        /**
         * Used as both the request code and the notification id. Each new default notification
         * therefore replaces the previous one, and FLAG_UPDATE_CURRENT rewrites the message id
         * extra of the existing pending intent.
         */
        private const val notificationId = 10001
    }

    override fun handleMessage(remotePayload: RemoteMessage, helper: NotificationFactory): Boolean {

        val notification = remotePayload.notification
        val data = remotePayload.data
        val title = notification?.title ?: helper.getString(R.string.app_name)
        val message = notification?.body ?: data["message"] ?: ""

        // helper doubles as the Context for the intent and the pending intent.
        val contentIntent = Intent(helper, MainActivity::class.java)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        contentIntent.putExtra("notification_message_id", remotePayload.messageId)

        val pendingIntent =
            PendingIntent.getActivity(helper, notificationId, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val buildNotification = helper.buildNotification(title, message, pendingIntent)
        helper.showNotification(null, notificationId, buildNotification)

        // Always returns true, so dispatch never throws UnsupportedOperationException for payloads
        // that reach this handler.
        return true
    }

    override fun <T> canHandle(item: T): Boolean {
        return item is RemoteMessage || item is Intent
    }

    override fun handleIntent(helper: NotificationFactory): Boolean {
        return true
    }
}
