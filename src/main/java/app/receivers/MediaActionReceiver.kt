/*
 * Base receiver that parses a Media from each broadcast's extras and hands it to the subclass only
 * when parsing yields a non-null result.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media

abstract class MediaActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val media = BundleMediaParser(intent?.extras).parse()
        if (media != null) {
            onMediaReceived(media)
        }
    }

    abstract fun onMediaReceived(media: Media)
}
