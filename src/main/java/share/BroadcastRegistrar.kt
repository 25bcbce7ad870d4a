/*
 * Registers six local broadcast receivers against a weakly held activity and turns each event into
 * calls on the Host callback. Post-status events are dispatched by their status string to refresh
 * or update the schedule screens, and new or unfinished posts also get a PostObserverService job.
 * Media and profile events go to the media library fragment, the main activity or the Host.
 * registerReceivers and unregisterReceivers must be called in pairs. Both return without doing
 * anything once the activity has been collected.
 */
package share

import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import app.receivers.MediaActionReceiver
import app.receivers.MediaEventReceiver
import app.receivers.MediaReceiver
import app.receivers.PostStatusReceiver
import app.receivers.SimpleMediaReceiver
import app.receivers.SocialProfileReceiver
import app.utils.WeakReferenceDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbelia.android.core.constants.PostStatusEvent
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import logging.AppLogger
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment
import me.draviza.latergramme.service.PostObserverService

class BroadcastRegistrar(
    _activity: AppCompatActivity,
    private val callback: Host
) {

    // Held weakly so the registrar does not keep the activity alive
    private val activity: AppCompatActivity? by WeakReferenceDelegate(_activity)

    /**
     * Fragment getters may return null; every caller uses a safe call, so that fragment's update
     * is skipped when it is absent.
     */
    interface Host {
        fun getMainActivity(): MainActivity
        fun getScheduleTabFragment(): ScheduleTabFragment?
        fun getMediaLibraryFragment(): MediaLibraryFragment?
        fun refreshSchedule()
        fun showStatusMessage(status: String)
        fun onSocialProfileAdded(socialProfile: SocialProfile)
    }

    private val socialProfileListener = object : SocialProfileReceiver() {
        override fun onSocialProfileReceived(socialProfile: SocialProfile) {
            callback.onSocialProfileAdded(socialProfile)
        }
    }

    private val mediaUpdateListener = object : MediaEventReceiver() {
        override fun onMediaReceived(media: Media) {
            // Handle media update
            callback.getMediaLibraryFragment()?.openMedia(media)
        }
    }

    /**
     * Registered for "delete-media"; the received media's selection is toggled in the library
     * fragment, when it exists.
     */
    private val mediaDeleteListener = object : MediaReceiver() {
        override fun onMediaReceived(media: Media) {
            callback.getMediaLibraryFragment()?.toggleMediaSelection(media)
        }
    }

    private val mediaLabelListener = object : SimpleMediaReceiver() {
        override fun onMediaReceived(media: Media) {
            callback.getMediaLibraryFragment()?.openMedia(media)
        }
    }

    /**
     * Registered for "media-uploaded"; the media is ignored and only the main activity is told
     * that an upload completed.
     */
    private val uploadListener = object : MediaActionReceiver() {
        override fun onMediaReceived(media: Media) {
            callback.getMainActivity().onImageUploadCompleted()
        }
    }

    /**
     * Dispatches on the status string carried by each post-status broadcast; only these five
     * strings change any state.
     */
    private val postStatusReceiver = PostStatusReceiver { postStatus ->
        when (val status = postStatus.status) {
            "post-created" -> {
                // The observer job is enqueued before the screens are refreshed and the new post
                // is opened.
                startObserverService(postStatus.post)
                notifyPostCreated(status, postStatus.post, postStatus.showMessage)
            }
            "post-processed" -> {
                callback.getScheduleTabFragment()?.updatePost(postStatus.post)
            }
            "post-edited" -> {
                // An edited post whose update is not complete has its id unregistered from
                // PostObserverService before a new observer job is enqueued for it; completed
                // updates skip both steps.
                if (!postStatus.post.isUpdateCompleted()) {
                    PostObserverService.unregisterPostId(postStatus.post.identifier)
                    startObserverService(postStatus.post)
                }
                callback.getScheduleTabFragment()?.updatePost(postStatus.post)

                if (postStatus.showMessage) {
                    callback.showStatusMessage(status)
                }
                callback.getScheduleTabFragment()?.refreshChildFragments()
            }
            "post-deleted" -> {
                callback.getScheduleTabFragment()?.updatePost(postStatus.post)

                if (postStatus.showMessage) {
                    callback.showStatusMessage(status)
                }
                callback.getScheduleTabFragment()?.refreshChildFragments()
            }
            "post-published" -> {
                callback.getScheduleTabFragment()?.updatePostInLists(postStatus.post)
            }
            else -> {
                // Any other status is logged as an UnsupportedOperationException carrying that
                // status, and no screen is touched.
                AppLogger.logError(UnsupportedOperationException(status))
            }
        }
    }

    /**
     * Does nothing if the activity is gone; otherwise enqueues an observer job with the post
     * identifier under "post_id", using the application context.
     */
    private fun startObserverService(post: Publishable) {
        activity?.let { activity ->
            val data = Intent()
            data.putExtra("post_id", post.identifier)
            val observer = PostObserverService()
            observer.enqueue(activity.application, data)
        }
    }

    /**
     * Refreshes the schedule, optionally shows the status text, then refreshes the child fragments
     * and opens the new post.
     */
    private fun notifyPostCreated(status: String, post: Publishable, showMessage: Boolean) {
        callback.refreshSchedule()

        if (showMessage) {
            callback.showStatusMessage(status)
        }
        callback.getScheduleTabFragment()?.refreshChildFragments()
        callback.getScheduleTabFragment()?.openPost(post)

        // Resource items without a media id are dropped; the rest count one more post they are
        // used in.
        val mediaIds = post.resourceItems.mapNotNull { it.mediaItemId }
        // For example, items with media ids 7, null and 9 pass [7, 9].
        callback.getMediaLibraryFragment()?.addMediaToPost(mediaIds, 1)
    }

    /**
     * When the activity has been collected, nothing is registered.
     */
    fun registerReceivers() {
        val activity = this.activity ?: return
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)

        // Post events use the filter from PostStatusEvent; the other five receivers each listen to
        // a single action string.
        localBroadcastManager.registerReceiver(
            postStatusReceiver,
            PostStatusEvent.intentFilter
        )
        localBroadcastManager.registerReceiver(mediaUpdateListener, IntentFilter("media-note-updated"))
        localBroadcastManager.registerReceiver(mediaDeleteListener, IntentFilter("delete-media"))
        localBroadcastManager.registerReceiver(socialProfileListener, IntentFilter("social-profile-added"))
        localBroadcastManager.registerReceiver(mediaLabelListener, IntentFilter("media-label-updated"))
        localBroadcastManager.registerReceiver(uploadListener, IntentFilter("media-uploaded"))
    }

    /**
     * Removes the same six receivers; it returns early, with nothing unregistered, when the
     * activity reference is already cleared.
     */
    fun unregisterReceivers() {
        val activity = this.activity ?: return
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)

        localBroadcastManager.unregisterReceiver(postStatusReceiver)
        localBroadcastManager.unregisterReceiver(mediaUpdateListener)
        localBroadcastManager.unregisterReceiver(mediaDeleteListener)
        localBroadcastManager.unregisterReceiver(socialProfileListener)
        localBroadcastManager.unregisterReceiver(mediaLabelListener)
        localBroadcastManager.unregisterReceiver(uploadListener)
    }
}
