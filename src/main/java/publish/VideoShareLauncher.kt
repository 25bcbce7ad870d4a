/*
 * Shares a video file to the first installed supported app through a chooser restricted to that
 * package, after copying the file into the media store.
 */
package publish

import android.content.Context
import android.content.Intent
import com.ralbelia.android.core.utils.FileUtil
import java.io.File
import java.lang.ref.WeakReference
import me.draviza.latergramme.R

class VideoShareLauncher(
    context: Context,
) {
    private val contextRef = WeakReference(context)
    val context: Context?
        get() = contextRef.get()

    fun shareVideoToTargetApp(
        filePath: String,
    ) {
        // Each guard returns quietly: a cleared context, no supported app, a missing file or a
        // null media store URI all end without user feedback.
        val ctx = context ?: return
        val targetPkg = findInstalledTargetPackage(ctx) ?: return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val file = File(filePath)
        if (file.exists()) {
            // Uses a media store URI rather than a file provider URI.
            val mediaUri = FileUtil.insertVideoToMediaStore(ctx.contentResolver, file)
            if (mediaUri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)
                shareIntent.setPackage(targetPkg)
                val chooserTitle = ctx.getString(R.string.share_to_intent_title)
                val chooser = Intent.createChooser(shareIntent, chooserTitle)
                chooser?.let { ctx.startActivity(it) }
            }
        }
    }
}
