/*
 * Opens the screens reachable from a media item: media note, labels, video playback and
 * scheduled-for. The implementation builds an Intent for each screen and fills a Bundle with the
 * group and media data that screen reads. Three of the screens are started for a result, each with
 * its own request code, so the hosting activity can tell their results apart. The video screen is
 * started without a result.
 */
package media.navigation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.utils.WeakReferenceDelegate
import bundles.BundleMediaParser
import bundles.MediaLabelsParser
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import me.draviza.latergramme.activities.VideoViewActivity
import me.draviza.latergramme.mvvm.labels.MediaLabels
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity
import me.draviza.latergramme.mvvm.medianote.MediaNoteActivity
import me.draviza.latergramme.mvvm.scheduledfor.view.ScheduledForActivity

interface MediaNavigator {
    fun openMediaNote(group: Group, media: Media)
    fun openLabels(group: Group, media: Media)
    fun openVideo(url: String)
    fun openScheduledFor(group: Group, media: Media)

    class MediaNavigatorImpl(
        _activity: AppCompatActivity
    ) : MediaNavigator {
        // Held weakly so the navigator does not leak the activity
        private val activity by WeakReferenceDelegate<AppCompatActivity>(_activity)

        override fun openMediaNote(group: Group, media: Media) {
            // If the activity has already been released, the call does nothing and no screen
            // opens.
            activity?.also { activity ->
                val intent = Intent(activity, MediaNoteActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("group", group)
                // The media goes into the same bundle as the group, so both arrive in one set of
                // extras.
                BundleMediaParser(bundle).putMedia(media)

                intent.putExtras(bundle)
                // The result returns to the calling activity under request code 1000.
                activity.startActivityForResult(intent, 1000)
            }
        }

        override fun openLabels(group: Group, media: Media) {
            activity?.also { activity ->
                val intent = Intent(activity, LabelsActivity::class.java)
                val bundle = Bundle()
                // The labels screen gets only the group id, not the whole group, plus labels
                // derived from the media.
                bundle.putInt("group_id", group.id)
                val mediaLabels = MediaLabels.Factory.fromMedia(media)

                MediaLabelsParser(bundle).putMediaLabels(mediaLabels)
                intent.putExtras(bundle)
                // The result is returned under request code 1500.
                activity.startActivityForResult(intent, 1500)
            }
        }

        override fun openVideo(url: String) {
            activity?.also { activity ->
                val bundle = Bundle().also { it.putString("videoUrl", url) }
                val intent = Intent(activity, VideoViewActivity::class.java)
                intent.putExtras(bundle)
                // Started with startActivity, so no result comes back.
                activity.startActivity(intent)

            }
        }

        override fun openScheduledFor(group: Group, media: Media) {
            activity?.also { activity ->
                val intent = Intent(activity, ScheduledForActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("group", group)
                BundleMediaParser(bundle).putMedia(media)

                intent.putExtras(bundle)
                // Uses request code 900 and the same group and media extras as the media note
                // screen.
                activity.startActivityForResult(intent, 900)
            }
        }
    }
}
