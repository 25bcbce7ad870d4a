/*
 * Declares a single call that opens the media viewer, plus an implementation backed by an
 * activity. That implementation packs the media and the TikTok create-posts flag into a bundle and
 * starts ViewMediaActivity for a result. The activity is held weakly, so a call made after it is
 * collected does nothing.
 */
package share

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.utils.WeakReferenceDelegate
import bundles.BundleMediaParser
import com.ralbelia.android.core.models.Media
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity

interface MediaViewNavigator {
    fun openMediaViewer(media: Media, isTikTokCreatePostsEnabled: Boolean)

    // Implementation backed by a weakly held activity
    class ActivityNavigator(_activity: AppCompatActivity) : MediaViewNavigator {

        private val activity: AppCompatActivity? by WeakReferenceDelegate(_activity)

        override fun openMediaViewer(media: Media, isTikTokCreatePostsEnabled: Boolean) {
            activity?.let { activity ->
                val intent = Intent(activity, ViewMediaActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        BundleMediaParser(this).putMedia(media)
                        putBoolean("tiktok_create_posts_enabled", isTikTokCreatePostsEnabled)
                    }
                    putExtras(bundle)
                }
                // The result returns to this activity under request code 5840; if the activity is
                // gone, nothing starts.
                activity.startActivityForResult(intent, 5840)
            }
        }
    }
}
