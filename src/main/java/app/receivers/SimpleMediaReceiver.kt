/*
 * Abstract receiver that accepts a nullable context and intent; it parses the extras into a Media
 * and calls onMediaReceived only when the parser returns one.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media

abstract class SimpleMediaReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        BundleMediaParser(intent?.extras).parse()?.let {
            onMediaReceived(it)
        }
    }

    abstract fun onMediaReceived(media: Media)
}
