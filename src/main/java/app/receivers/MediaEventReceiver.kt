/*
 * Base receiver that turns the broadcast's extras into a Media and calls onMediaReceived only when
 * parsing returns non-null; otherwise the broadcast is ignored.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media

abstract class MediaEventReceiver : BroadcastReceiver() {
    abstract fun onMediaReceived(media: Media)

    override fun onReceive(context: Context, intent: Intent?) {
        BundleMediaParser(intent?.extras).parse()?.let { onMediaReceived(it) }
    }
}
