/*
 * Routes each incoming remote message, and each opened-notification intent, to the first
 * registered handler whose canHandle accepts it. When none does, the handler passed to the
 * constructor is used. Registration order is therefore priority order.
 */
package notifications.handlers

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import me.draviza.latergramme.notifications.NotificationFactory

/**
 *
 * Responsible to dispatch the incoming notifications to the responsible handler
 * based on the incoming data payload.
 * Call [addHandler] to register handlers for dispatching.
 *
 */
class NotificationDispatcher constructor(private val fallbackHandler: NotificationHandler) {
    /**
     * Scanned in insertion order by both dispatch methods. addHandler skips a handler already
     * present by equals, which for the handler classes shown means the same instance.
     */
    private val handlers = mutableListOf<NotificationHandler>()

    fun addHandler(handlerToAdd: NotificationHandler) {
        if (!handlers.contains(handlerToAdd)) {
            handlers.add(handlerToAdd)
        }
    }

    @Throws(UnsupportedOperationException::class)
    fun dispatch(
        remotePayload: RemoteMessage,
        helper: NotificationFactory,
    ) {
        // A payload with neither a notification block nor data is reported and dropped before any
        // handler sees it.
        if (remotePayload.notification == null &&
            remotePayload.data.isEmpty()) {
            AppLogger.reportException(RuntimeException("No notification and data to process"))
            return
        }

        val dispatchedHandler = this.handlers.firstOrNull {
            it.canHandle(remotePayload)
        } ?: this.fallbackHandler

        // A false result, even from the fallback, reaches the caller as
        // UnsupportedOperationException. For example, the caption handler returns false when its
        // gate is closed, even after canHandle chose it.
        if (!dispatchedHandler.handleMessage(remotePayload, helper)) {
            throw UnsupportedOperationException()
        }
    }

    fun dispatchIntent(intent: Intent?, helper: NotificationFactory): Boolean {
        if (intent == null) {
            AppLogger.reportException(RuntimeException("No notification and data to process"))
            return false
        }

        val dispatchedHandler = this.handlers.firstOrNull {
            it.canHandle(intent)
        } ?: this.fallbackHandler

        // The intent is used only for matching; the chosen handler receives just the helper.
        return dispatchedHandler.handleIntent(helper)
    }
}
