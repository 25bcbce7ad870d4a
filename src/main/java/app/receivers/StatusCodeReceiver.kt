/*
 * Reads the int "status_code" extra and forwards it to the subclass; -1 is the default for a
 * missing extra, so a code of -1 is not forwarded.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class StatusCodeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        val statusCode = intent.getIntExtra("status_code", -1)
        if (statusCode != -1) onStatusCodeReceived(statusCode)
    }

    abstract fun onStatusCodeReceived(statusCode: Int)
}
