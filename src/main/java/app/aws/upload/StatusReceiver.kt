/*
 * Forwards a broadcast's status_code, defaulting to -1, and its bundle to the callback; intents
 * lacking a bundle are ignored.
 */
package app.aws.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

class StatusReceiver(private val callback: (code: Int, bundle: Bundle) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val code = intent.getIntExtra("status_code", -1)
        val bundle: Bundle = intent.getParcelableExtra("bundle") ?: return
        callback(code, bundle)
    }
}
