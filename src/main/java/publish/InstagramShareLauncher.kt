/*
 * Hands a post to Instagram: share picks by post type between just launching the app and sending a
 * single photo or video through a chooser limited to the Instagram package. The context is held
 * weakly, so every path re-reads it and stops, or skips launching, once it has been cleared.
 */
package publish

import android.content.Context
import android.content.Intent
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.FileUtil
import java.io.File
import java.lang.ref.WeakReference
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.providers.ShareFileProvider

/**
 * Launch Instagram into share intent for various medias
 */
class InstagramShareLauncher(
    context: Context,
) {
    private val contextRef = WeakReference(context)
    val context: Context?
        get() = contextRef.get()

    fun openInstagram() {
        val ctx = context
        // Null when the package is not installed or has no launch intent, in which case nothing
        // happens.
        val intent = ctx?.getPackageManager()?.getLaunchIntentForPackage("com.instagram.android")
        if (intent != null) ctx?.startActivity(intent)
    }

    private fun shareImage(
        path: String,
        item: Publishable,
    ) {
        val ctx = context ?: return
        val instagramIntent = Intent(Intent.ACTION_SEND)
        instagramIntent.type = "image/*"
        // The read permission flag lets the receiving app open the content URI.
        instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Photos go through the media store and need a live context, so nothing is shared once
        // the reference is cleared.
        val mediaUri =
            FileUtil.insertImageToMediaStore(
                ctx.contentResolver,
                File(path),
            )
        // If the media store insert returns null, the photo share is dropped without any feedback.
        if (mediaUri != null) {
            instagramIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)
            instagramIntent.putExtra(Intent.EXTRA_TEXT, item.getCaption())
            instagramIntent.setPackage("com.instagram.android")
            val chooserTitle = ctx.getString(R.string.share_to_intent_title)
            val chooserIntent = Intent.createChooser(instagramIntent, chooserTitle)
            chooserIntent?.let { ctx.startActivity(it) }
        }
    }

    private fun shareVideo(
        path: String,
        item: Publishable,
    ) {
        val ctx = context
        val instagramIntent = Intent(Intent.ACTION_SEND)
        instagramIntent.type = "video/*"
        instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Videos use a ShareFileProvider URI instead of the media store; with no context the extra
        // is null, but no activity is started.
        val mediaUri = ctx?.let { ShareFileProvider(it).createShareUri(File(path)) }
        instagramIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)
        instagramIntent.putExtra(Intent.EXTRA_TEXT, item.getCaption())
        instagramIntent.setPackage("com.instagram.android")
        val chooserTitle = ctx?.getString(R.string.share_to_intent_title)
        val chooserIntent = Intent.createChooser(instagramIntent, chooserTitle)
        if (chooserIntent != null && ctx != null) {
            ctx.startActivity(chooserIntent)
        }
    }

    fun share(
        filePath: String,
        post: Publishable,
    ) {
        // Checks run in this order and the first match wins; a post matching none of them is
        // ignored, and carousel, story and reel posts only open the app without passing the file.
        if (post.isCarousel() || post.isInstagramStory() || post.isReel()) {
            openInstagram()
        } else if (post.isSinglePhoto()) {
            shareImage(
                filePath,
                post,
            )
        } else if (post.isSingleVideo()) {
            shareVideo(
                filePath,
                post,
            )
        }
    }
}
