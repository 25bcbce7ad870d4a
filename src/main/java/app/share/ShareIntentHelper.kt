/*
 * Builds a new intent from a share intent on every access. With ACTION_SEND_MULTIPLE, the streams
 * go into a "uris" list extra; with ACTION_SEND, the single stream becomes the data; any other
 * action yields an empty intent.
 */
package app.share

import android.content.Intent

class ShareIntentHelper(private val sourceIntent: Intent) {
    val shareIntent: Intent get() = Intent().apply {
        if (sourceIntent.action == Intent.ACTION_SEND_MULTIPLE)
            putParcelableArrayListExtra("uris", sourceIntent.extras?.getParcelableArrayList(Intent.EXTRA_STREAM))
        else if (sourceIntent.action == Intent.ACTION_SEND)
            data = sourceIntent.getParcelableExtra(Intent.EXTRA_STREAM)
    }
}
