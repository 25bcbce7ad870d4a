/*
 * Checks the broadcast's action, then reads a status code, a show-message flag and a Publishable
 * from the extras and passes them to the constructor callback as one PostStatus. A wrong action is
 * logged as a warning, and a missing status code or Publishable is logged as an exception; in both
 * cases the callback is not called.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import bundles.BundlePublishableParser
import logging.AppLogger
import com.ralbelia.android.core.presentables.Publishable

// Forwards "post-status-changed" broadcasts to the callback.
class PostStatusReceiver(private val callback: (PostStatus) -> Unit) : BroadcastReceiver() {

    /**
     * showMessage defaults to true, so a PostStatus built without it asks for the message to be
     * shown.
     */
    data class PostStatus(val status: String, val post: Publishable, val showMessage: Boolean = true)

    override fun onReceive(context: Context, intent: Intent) {
        if ("post-status-changed" != intent.action) {
            AppLogger.warn("Receiver registered with wrong action, " + intent.action)
            return
        }

        val intentExtras: Bundle? = intent.extras
        val statusCode = intentExtras?.getString("status_code")
        /**
         * Without extras the flag is true, the same value getBoolean returns when the key is
         * absent.
         */
        val showMessage = if (intentExtras == null) true else intentExtras.getBoolean("show_message", true)
        val publishable = BundlePublishableParser(intentExtras).parse()
        if (statusCode != null && publishable != null) {
            callback.invoke(PostStatus(statusCode, publishable, showMessage))
        } else {
            AppLogger.logException(NullPointerException("Missing payload"))
        }
    }
}
