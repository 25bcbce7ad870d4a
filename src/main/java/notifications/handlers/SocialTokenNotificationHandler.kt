package notifications.handlers

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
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

            // Only expired_facebook_token with a social_profile_id is claimed. Other
            // notification_type values fall through.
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
        // Claimed payloads show nothing but still count as handled, so the dispatcher does not
        // throw.
        return true
    }

    private companion object {

    }
}
