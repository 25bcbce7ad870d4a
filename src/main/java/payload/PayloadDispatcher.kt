package payload

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.schedule2.PostsSource
import app.schedule2.PostTimeSlot
import app.utils.Event
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi
import com.ralbelia.android.core.draravik.domain.AutoScheduledPost
import com.ralbelia.android.core.draravik.model.DraftPreviewPost
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

/**
 * What the visual planner screen reads and asks of its view model: the grid of scheduled and
 * Instagram posts, moving posts between time slots, quick-scheduling a draft into the next free
 * slot, and sending the changed schedule times to the server.
 */
abstract class PayloadDispatcher : ViewModel() {
    abstract val negatedOnBoarding: LiveData<Event<Boolean>>
    abstract val displayedPosts: MutableLiveData<List<Publishable>?>
    abstract val profile: LiveData<SocialProfile>
    abstract val postsSource: LiveData<PostsSource>
    abstract val postsModifiedCount: LiveData<Int>
    abstract val movementLocked: LiveData<Boolean>
    abstract val editPreviewPostsEvent: LiveData<Event<List<Publishable>>>
    abstract val postsWithSameScheduleTimeExistEvent: LiveData<Event<Boolean>>
    abstract val draraVikPostEvent: LiveData<Event<Pair<List<PostTimeSlot>, DraftPreviewPost>>>

    abstract fun updateTimeSlots(originalTimeSlots: List<PostTimeSlot>, post: AutoScheduledPost?)
    abstract fun movePost(fromPosition: Int, toPosition: Int): Boolean
    abstract fun abortChanges()
    abstract fun addDraftPost(context: Context, autoScheduleApi: AutoScheduleApi, draftPost: DraftPreviewPost)
    abstract fun autoScheduleItemApiCall(
        autoScheduleApi: AutoScheduleApi,
        profileId: Int,
        draftPost: DraftPreviewPost,
        timeSlots: List<PostTimeSlot>
    )
    abstract fun publishPosts()
    abstract fun setOnBoardingShown()
    abstract fun enqueueEditWork(bundle: Bundle)

    /**
     * Sends the posts whose slot changed as the edit payload (editPreviewPostsEvent).
     */
    fun buildAndDispatchPayload(timeSlots: List<PostTimeSlot>) = updateTimeSlots(timeSlots, null)
}
