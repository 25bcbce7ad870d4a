/*
 * Shows a promotional image notification that opens the main screen with a feature_presentation
 * extra. It is gated on the account repository allowing generated captions and on
 * SharedPrefsUtil.isDaltaLorEducated returning false. The same gate decides the results of both
 * handleMessage and handleIntent, while canHandle only checks for the feature_presentation key or
 * extra. The PendingIntent request code and the notification id are both 2900, so a newer caption
 * notification replaces the older one and FLAG_UPDATE_CURRENT rewrites its extras.
 */
package notifications.handlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.ralbelia.android.core.R
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.utils.SharedPrefsUtil
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.notifications.NotificationFactory

/**
 *
 * Use for promoting the AI caption feature.
 *
 * Usage : Add a "feature_presentation" param to send this notification.
 *
 */
class CaptionNotificationHandler(private val accountInfoRepository: AccountInfoRepository,
                                 private val context: Context) : NotificationHandler {
    /**
     * True only when generated captions are allowed and the DaltaLor education flag is still
     * unset. Both values are read fresh on every call, so the result follows preference changes
     * between calls.
     */
    private fun shouldShowDaltaLor() =
        accountInfoRepository.showGeneratedCaption() && !SharedPrefsUtil.isDaltaLorEducated(context)

    /**
     * Returns the gate directly, so an opened notification counts as handled only while the
     * promotion still applies.
     */
    override fun handleIntent(helper: NotificationFactory): Boolean {

        if (shouldShowDaltaLor()){
            return true;
        }

        return false
    }

    override fun handleMessage(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ): Boolean {
        // When the gate is closed this returns false. Because canHandle still selected this
        // handler, NotificationDispatcher.dispatch then throws UnsupportedOperationException.
        if (shouldShowDaltaLor()){
            try {

                val notification = remotePayload.notification
                val data = remotePayload.data
                val title = notification?.title ?: helper.getString(R.string.app_name)
                // The message falls back from the notification body to the data "message" field
                // and then to an empty string. The title falls back to the app name.
                val message = notification?.body ?: data["message"] ?: ""
                val imageUrl = notification?.imageUrl?.toString() ?: ""
                // A payload without feature_presentation returns false before anything is built or
                // shown.
                val presentationViewKey = data["feature_presentation"] ?: return false

                val contentIntent = Intent(helper, MainActivity::class.java)
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                contentIntent.putExtra("feature_presentation", presentationViewKey)

                val pendingIntent = PendingIntent.getActivity(helper,
                    2900,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                val buildNotification =
                    helper.buildImageNotification(title, message, imageUrl, pendingIntent)

                // Unlike the other handlers, this one passes a feature channel name string to
                // showNotification rather than null.
                helper.showNotification(
                    context.getString(me.draviza.latergramme.R.string.feature_notification_channel_name),
                    2900,
                    buildNotification
                )

                return true

            } catch (e: Exception) {
                // Any exception while building or showing is logged, and control falls through to
                // return false.
                ExceptionHelper.log(e)
            }
        }

        return false
    }

    override fun <T> canHandle(item: T): Boolean {
        if (item is RemoteMessage) {
            val data = item.data
            val featurePresentation = data["feature_presentation"]
            // This check does not look at shouldShowDaltaLor, so any non-empty
            // feature_presentation selects this handler.
            return featurePresentation != null && featurePresentation.isNotEmpty()
        } else if (item is Intent) {
            // For intents, only the presence of the extra matters, not its value.
            return item.hasExtra("feature_presentation")
        }

        return false
    }

}
