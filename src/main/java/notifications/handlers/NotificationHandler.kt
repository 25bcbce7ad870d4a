package notifications.handlers

import com.google.firebase.messaging.RemoteMessage
import me.draviza.latergramme.notifications.NotificationFactory

/**
 *
 * Decouples the notification handling logic.
 *
 */
interface NotificationHandler {
    /**
     *
     * Handles the notification with the given [helper]
     * from the incoming [remotePayload]
     * Returns true in-case of successfully dispatching this notification
     * else false.
     *
     */
    fun handleMessage(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ): Boolean

    /**
     *
     * Returns the boolean based on the [item] that this handler
     * is responsible for handling.
     * If returns true, this will be dispatched to this handler.
     *
     */
    fun <T> canHandle(item: T): Boolean

    /**
     *
     * Handles the intent of an opened notification with the given [helper].
     * Returns true in-case of successfully handling it
     * else false.
     *
     */
    fun handleIntent(helper: NotificationFactory): Boolean
}
