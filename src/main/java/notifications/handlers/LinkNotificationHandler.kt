/*
 * Shows a plain notification for a payload carrying link_url. It opens the main screen with the
 * link, an optional copy_text and the message id as extras. canHandle needs a non-blank link_url
 * field on a message or the link_url extra on an intent, and handleIntent accepts every opened
 * intent. The link's hash keys both the pending intent and the notification, so two payloads with
 * the same link share one notification slot.
 */
package notifications.handlers

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory

class LinkNotificationHandler: NotificationHandler {

    override fun handleMessage(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ): Boolean {
        val notification = remotePayload.notification
        val data = remotePayload.data
        val title = notification?.title ?: helper.getString(R.string.app_name)
        val message = notification?.body ?: data["message"] ?: ""
        // Returns false without showing anything when link_url is absent. Through the dispatcher,
        // canHandle has already required it.
        val linkUrl = data["link_url"] ?: return false
        // copy_text may be absent, in which case a null extra is put on the intent.
        val copyText = data["copy_text"]

        val contentIntent = Intent(helper, MainActivity::class.java)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        contentIntent.putExtra("notification_link_url", linkUrl)
        contentIntent.putExtra("notification_copytext", copyText)
        contentIntent.putExtra("notification_message_id", remotePayload.messageId)

        // The request code is the hash of the link, so FLAG_UPDATE_CURRENT only rewrites the
        // extras of an earlier pending intent for the same link.
        val pendingIntent = PendingIntent.getActivity(helper,
            linkUrl.hashCode(),
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val buildNotification = helper.buildNotification(title, message, pendingIntent)
        // Uses the same hash as the request code, so the notification and its pending intent are
        // replaced together for a repeated link.
        helper.showNotification(null, linkUrl.hashCode(), buildNotification)
        return true
    }

    override fun <T> canHandle(item: T): Boolean {
        if (item is RemoteMessage)
        {
            val data = item.data
            val linkUrl = data["link_url"]
            return linkUrl != null && linkUrl.isNotBlank()
        }
        else if (item is Intent)
        {
            return item.hasExtra("link_url")
        }

        return false
    }

    override fun handleIntent(helper: NotificationFactory): Boolean {
        return true
    }
}
