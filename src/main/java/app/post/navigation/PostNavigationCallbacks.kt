/*
 * Callbacks that a host implements so post and schedule screens can ask to open post lists, grids,
 * editors and viewers. The screens also use them to report events such as an updated Instagram
 * token, a manual post-now request or a chosen schedule tab.
 */
package app.post.navigation

import app.analytics.events.ScheduleViewType
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.presentables.Publishable

interface PostNavigationCallbacks {

    fun startReadyPostsListActivity(socialProfile: SocialProfile, dataSource: ArrayList<Publishable>)
    fun startPreviewGridActivity(socialProfile: SocialProfile, combinedPostsList: CombinedPostsInterface)

    fun startEditPostActivity(viewType: ScheduleViewType, post: Publishable)
    fun startViewPostedActivity(socialProfile: SocialProfile, publishable: Publishable, viewType: ScheduleViewType)
    fun startViewStoryActivity(socialProfile: SocialProfile, publishable: Publishable, viewType: ScheduleViewType)

    fun startViewPostedListActivity(socialProfile: SocialProfile)
    fun onStartViewPostedActivity(publishable: Publishable)
    fun onInstagramTokenUpdated(profileId: Int, instagramToken: String)
    /**
     * Receives the time the new post should be scheduled at, as a Long.
     */
    fun createNewPost(scheduledTime: Long)
    fun onManualPostNow(ready: Publishable)
    fun onScheduleTabSelected(position: Int)
}
