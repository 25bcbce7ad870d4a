/*
 * Shows an image notification that opens the main screen with a navigation_tab extra naming the
 * target tab. canHandle picks this handler for a non-empty navigation_tab field or for that extra
 * on an intent. handleMessage returns false without a notification when the field is absent, and
 * logs and returns false on any exception. The fixed value 2700 serves as both request code and
 * notification id, so a newer navigation notification replaces the older one.
 */
package notifications.handlers

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.R
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory

/**
 *
 * Handles the navigation push notifications.
 *
 * Target tabs are supported via navigation_tab key.
 * Will show nothing if the key is not presents.
 *
 */
class NavigationNotificationHandler : NotificationHandler {
    /**
     * Lists the tab strings this feature knows. handleMessage forwards the raw navigation_tab
     * value without matching it against these entries.
     */
    enum class NavigationTab constructor(val tab: String) {
        MediaTab("media"),
        ScheduleTab("schedule"),
        TrendsTab("trends"),
        AccountTab("account")
    }

    override fun handleMessage(remotePayload: RemoteMessage, helper: NotificationFactory): Boolean {
        try {

            val notification = remotePayload.notification
            val data = remotePayload.data
            val title = notification?.title ?: helper.getString(R.string.app_name)
            val message = notification?.body ?: data["message"] ?: ""
            // A missing image url becomes an empty string passed to buildImageNotification.
            val imageUrl = notification?.imageUrl?.toString() ?: ""
            val navigationTab = data["navigation_tab"] ?: return false

            val contentIntent = Intent(helper, MainActivity::class.java)
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            contentIntent.putExtra("navigation_tab", navigationTab)

            val pendingIntent = PendingIntent.getActivity(helper,
                2700,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val buildNotification =
                helper.buildImageNotification(title, message, imageUrl, pendingIntent)

            helper.showNotification(null, 2700, buildNotification)
            return true

        } catch (e: Exception) {
            ExceptionHelper.log(e)
        }

        return false
    }

    override fun <T> canHandle(item: T): Boolean {

        if (item is RemoteMessage) {
            val data = item.data
            val navigationTab = data["navigation_tab"]
            // isNotEmpty accepts a whitespace-only value, unlike the isNotBlank checks in the link
            // and gram handlers.
            return navigationTab != null && navigationTab.isNotEmpty()
        } else if (item is Intent) {
            return item.hasExtra("navigation_tab")
        }

        return false
    }

    override fun handleIntent(helper: NotificationFactory): Boolean {
        return true
    }
}
