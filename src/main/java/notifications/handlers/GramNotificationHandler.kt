/*
 * Builds a publish notification for a payload whose gram data field holds a JSON object with an
 * integer id. The notification opens the main screen with that id and the message id as extras.
 * canHandle selects this handler when a message has a non-blank gram field or an intent has a gram
 * extra, and handleIntent accepts every opened intent. Parsing and posting run inside one try
 * block, so any failure is logged and reported as false.
 */
package notifications.handlers

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.R
import logging.AppLogger
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory
import org.json.JSONObject

/**
 *
 * Handles the notification of [Gram] payload.
 *
 */
class GramNotificationHandler : NotificationHandler {
    override fun handleMessage(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ): Boolean {
        val notification = remotePayload.notification
        val data = remotePayload.data
        val title = notification?.title ?: helper.getString(R.string.app_name)
        val message = notification?.body ?: data["message"] ?: ""
        val gramJson = data["gram"]

        try {
            // Parsing happens inside the try, so malformed JSON lands in the catch and the method
            // returns false.
            val postObject = JSONObject(gramJson)
            // The cast needs an Int value in the JSON. For example, {"id": 42} gives 42, while a
            // quoted "42" or a number beyond Int range fails the cast and is logged.
            val postId = postObject.get("id") as Int
            val contentIntent = Intent(helper, MainActivity::class.java)
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            contentIntent.putExtra("notification_post_id", postId)
            contentIntent.putExtra("notification_message_id", remotePayload.messageId)

            // The post id is both the request code and the notification id. Each post gets its own
            // notification, and a repeat for the same post replaces it.
            val pendingIntent = PendingIntent.getActivity(helper, postId, contentIntent
                ,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val buildNotification = helper.buildPublishNotification(title, message, pendingIntent)
            helper.showNotification(null, postId, buildNotification)
            return true
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        return false
    }

    override fun <T> canHandle(item: T): Boolean {
        if (item is RemoteMessage) {
            val data = item.data
            val gram = data["gram"]
            // isBlank also rejects whitespace-only values, which would otherwise reach the JSON
            // parser.
            return gram != null && !gram.isBlank()
        } else if (item is Intent) {
            return item.hasExtra("gram")
        }

        return false
    }

    override fun handleIntent(helper: NotificationFactory): Boolean {
        return true
    }
}
