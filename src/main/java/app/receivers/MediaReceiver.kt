/*
 * Abstract receiver that passes each broadcast's extras to BundleMediaParser and gives a non-null
 * Media to the subclass hook; a null result drops the broadcast.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media

abstract class MediaReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        BundleMediaParser(intent?.extras).parse()?.let { onMediaReceived(it) }
    }

    abstract fun onMediaReceived(media: Media)
}
