/*
 * Defines the six notification channels the app posts to, each with an id, name and importance
 * taken from string and platform constants. getChannels builds new NotificationChannel objects on
 * each call. NotificationFactory registers the returned list on Android O and later.
 */
package me.draviza.latergramme.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import me.draviza.latergramme.R

/**
 * Extends ContextWrapper so getString resolves resources through the given context.
 */
class NotificationChannels(context: Context): ContextWrapper(context) {

    /**
     * Token refresh uses high importance, like the feature, navigation and publish channels.
     */
    private fun createTokenRefreshChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.fb_token_refresh_channel_id),
            getString(R.string.fb_token_refresh_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = getString(R.string.fb_token_refresh_channel_description) }
    }

    private fun createFeatureChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.feature_notification_channel_id),
            getString(R.string.feature_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = getString(R.string.feature_notification_channel_description) }
    }

    /**
     * The only channel at default importance and the only one created without a description.
     */
    private fun createGeneralChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.general_notification_channel_id),
            getString(R.string.general_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    private fun createNavigationChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.navigation_notification_channel_id),
            getString(R.string.navigation_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = getString(R.string.navigation_notification_channel_description) }
    }

    private fun createPublishChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.publish_notification_channel_id),
            getString(R.string.publish_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = getString(R.string.publish_notification_channel_description) }
    }

    /**
     * Minimum importance keeps upload notifications silent and out of the status bar.
     */
    private fun createUploadChannel(): NotificationChannel {
        return NotificationChannel(
            getString(R.string.upload_notification_channel_id),
            getString(R.string.upload_notification_channel_name),
            NotificationManager.IMPORTANCE_MIN
        ).apply {description = getString(R.string.upload_notification_channel_description)}
    }

    /**
     * NotificationFactory builders name channels by the same id resources, so an id changed here
     * must still match there.
     */
    fun getChannels(): List<NotificationChannel> {
        return listOf(
            createGeneralChannel(),
            createPublishChannel(),
            createTokenRefreshChannel(),
            createUploadChannel(),
            createFeatureChannel(),
            createNavigationChannel()
        )
    }
}
