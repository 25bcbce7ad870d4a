/*
 * Shows a plain notification telling the user that the token of a social profile has expired. It
 * opens the main screen with the profile id, the notification type and the message id as extras.
 * For messages, canHandle needs a social_profile_id and a notification_type equal to
 * expired_facebook_token; for intents, it needs only both extras to be present, with any value.
 * The profile id's hash keys the pending intent and the notification, so repeat notices for one
 * profile replace each other while different profiles show separately.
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
 * Handles the notifications that are dispatched from the server to notify the user
 * about the expired token for a given social channel.
 *
 */
class SocialTokenNotificationHandler : NotificationHandler {
    override fun <T> canHandle(item: T): Boolean {
        if (item is RemoteMessage) {
            val data = item.data

            // For example, a payload with social_profile_id "7" and notification_type "other" is
            // not handled here and passes to the next handler or the fallback.
            if(data["social_profile_id"] != null && data["notification_type"] == "expired_facebook_token")
            {
                return true
            }

        } else if (item is Intent) {

            if(item.hasExtra("social_profile_id") && item.hasExtra("notification_type"))
            {
                return true
            }
        }

        return false
    }

    override fun handleIntent(helper: NotificationFactory): Boolean {
        return true
    }

    override fun handleMessage(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ): Boolean {
        val notification = remotePayload.notification
        val data = remotePayload.data
        val title = notification?.title ?: helper.getString(R.string.app_name)
        val message = notification?.body ?: data["message"] ?: ""
        // Returns false when the profile id is missing. Through the dispatcher, canHandle has
        // already required it.
        val socialProfileId = data["social_profile_id"] ?: return false

        // The main screen opens the token refresh for the profile named in these extras.
        val contentIntent = Intent(helper, MainActivity::class.java)
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        contentIntent.putExtra("social_profile_id", socialProfileId)
        contentIntent.putExtra("notification_type", data["notification_type"])
        contentIntent.putExtra("notification_message_id", remotePayload.messageId)

        val pendingIntent = PendingIntent.getActivity(helper,
            socialProfileId.hashCode(),
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        helper.showNotification(null, socialProfileId.hashCode(), helper.buildNotification(title, message, pendingIntent))
        return true
    }

    private companion object {

    }
}
