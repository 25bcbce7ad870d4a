/*
 * Backs a preview screen that shows a profile's scheduled posts next to Instagram preview items,
 * lets the user drag posts into new order, insert draft posts and publish the result. Posts and
 * Instagram items come from saved state, and basePosts, reorderedPosts and addedPosts feed
 * displayedPosts through MergedMediatorLiveData. Every displayedPosts change is turned into
 * postsSource by comparing the shared timeSlots list against the current post order. The timeSlots
 * list is the positional schedule: slot i supplies the time for whatever post sits at index i.
 * Publishing either emits one event per draft, whose later auto-schedule result feeds
 * updateTimeSlots, or hands the slots to the inherited payload dispatcher.
 */
package me.draviza.latergramme.mvvm.visualplanner.vm

import app.analytics.AnalyticsEventFactory
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.toLaterNetworkException
import com.ralbelia.android.core.media.data.MergedMediatorLiveData
import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi
import com.ralbelia.android.core.draravik.domain.AutoScheduleReqBody
import com.ralbelia.android.core.draravik.domain.AutoScheduledPost
import com.ralbelia.android.core.draravik.model.DraftPreviewPost
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.asDisplayedDateTime
import app.utils.Event
import kotlinx.coroutines.launch
import logging.debug
import logging.error
import logging.info
import logging.verbose
import me.draviza.latergramme.service.EditPreviewPostServiceWorker
import onboarding.OnBoardingPrefs
import org.parceler.Parcels
import payload.PayloadDispatcher
import app.utils.asLiveData
import app.schedule2.MixedPostList
import app.schedule2.PostsSource
import app.schedule2.PostTimeSlot
import java.util.Collections

/**
 * Construction requires "social_profile" in the saved state and throws IllegalArgumentException
 * without it.
 */
class DefaultPreviewVM(
    savedStateHandle: SavedStateHandle,
    private val onBoardingPrefs: OnBoardingPrefs,
    val analyticsFactory: AnalyticsEventFactory,
    val accountInfoRepository: AccountInfoRepository,
    private val workerManager: WorkManager
) : PayloadDispatcher() {

    /*model*/
    private val socialProfile: SocialProfile =
        savedStateHandle["social_profile"] ?: throw IllegalArgumentException("Social profile null")
    /**
     * Unwrapped from a Parcels-wrapped value stored under "combined_posts"; both post lists below
     * are read from it once.
     */
    private val combinedPosts: CombinedPostsInterface =
        Parcels.unwrap(savedStateHandle.get<Parcelable>("combined_posts"))
    /**
     * A null post list becomes empty, which also leaves timeSlots empty.
     */
    private val originalPosts: List<Publishable> =
        combinedPosts.postsResponseBody.posts ?: emptyList()
    private val instagramPosts: List<InstagramResponseBodyInterface.Companion.Item> =
        combinedPosts.previewInstagramResponseBody.getPosts() ?: emptyList()
    /**
     * Starts with the original posts, and abortChanges restores displayedPosts from this value.
     */
    private val basePosts = MutableLiveData<List<Publishable>?>(originalPosts)
    private val reorderedPosts = MutableLiveData<List<Publishable>?>()
    private val addedPosts = MutableLiveData<List<Publishable>?>()

    private val previewInstagramPosts = instagramPosts
    /**
     * Reorder results and added drafts are combined here before being combined again with
     * basePosts below.
     */
    private val reorderedAndAddedPosts =
        MergedMediatorLiveData(reorderedPosts, addedPosts)
    /**
     * Emits an Event of true when onboarding has not been shown, with a null preference also
     * treated as not shown.
     */
    override val negatedOnBoarding = onBoardingPrefs.onBoardingShown().asLiveData()
        .map { shown -> Event(shown != true) }
    override val displayedPosts: MutableLiveData<List<Publishable>?> =
        MergedMediatorLiveData(basePosts, reorderedAndAddedPosts)
    // ^ combine base with reordered posts

    private var isUpdatingTimeSlots = false
    /**
     * One slot per original post, kept in the same order as displayedPosts so index i of each list
     * belongs together.
     */
    private var timeSlots = PostTimeSlot.toTimeSlots(originalPosts)

    /*view*/
    override val profile = MutableLiveData(socialProfile)
    /**
     * Every change to displayedPosts is rebuilt into a PostsSource, which also updates
     * postsModifiedCount as a side effect.
     */
    override val postsSource: LiveData<PostsSource> = displayedPosts.map(::buildPostsSource)
    override val postsModifiedCount = MutableLiveData<Int>()
    override val movementLocked = MutableLiveData<Boolean>()
    override val editPreviewPostsEvent = MutableLiveData<Event<List<Publishable>>>() // publish posts
    override val postsWithSameScheduleTimeExistEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the full slot list together with one draft so the receiver can schedule that draft.
     */
    override val draraVikPostEvent = MutableLiveData<Event<Pair<List<PostTimeSlot>, DraftPreviewPost>>>()

    // # publish modified only
    private fun buildPostsSource(newList: List<Publishable>?): PostsSource {
        // While a draft is being inserted the previous PostsSource is reused unchanged, so
        // postsSource must already hold a value at that point.
        return if (!isUpdatingTimeSlots) {
            val posts = newList ?: emptyList()
            debug(":> originalTimeSlots.size -> ${timeSlots.size}")
            debug(":> posts.size -> ${posts.size}")
            val newTimeSlots =
                timeSlots.mapIndexed { index, oldSlot ->
                    debug(":> index [${index}] slot [${oldSlot.postId}]")
                    // Each slot takes the identifier of the post now at its index, so slots
                    // [10,20,30] with posts reordered to [20,10,30] become [20,10,30], while draft
                    // slots and slots beyond the post list get -1.
                    oldSlot.copy(postId = (if (oldSlot.draft) {
                        // postId for draft posts should stay undefined
                        -1
                    } else if (index < posts.size) {
                        posts[index].identifier
                    } else {
                        -1
                    }))
                }
            // posts modified by reorder event
            var modifiedFlags = buildModifiedFlags(posts, timeSlots, newTimeSlots)
            // There is one flag per slot, so when there are more posts than slots a single true
            // flag is put first; three slots and four posts give [true, f0, f1, f2].
            if (modifiedFlags.size < posts.size) {
                // flag the extra post at the front: append to the reversed list, then restore order
                modifiedFlags = (modifiedFlags.reversed().toMutableList() + true).reversed()
            }
            // Feeds the count of changed posts shown to the user.
            postsModifiedCount.value = modifiedFlags.count { modified -> modified }
            MixedPostList(modifiedFlags, posts, previewInstagramPosts)
        } else {
            postsSource.value!!
        }
    }

    /**
     * Indexes posts by slot index, so posts must have at least as many entries as newTimeSlots; a
     * draft is always counted as modified, and a non-draft only when its slot's identifier
     * changed, e.g. old [10,20] and new [20,10] give [true, true].
     */
    private fun buildModifiedFlags(
        posts: List<Publishable>,
        originalTimeSlots: List<PostTimeSlot>,
        newTimeSlots: List<PostTimeSlot>
    ): List<Boolean> {
        return newTimeSlots.mapIndexed { index, newSlot ->
            val post = posts[index]
            val modified = if (post !is DraftPreviewPost) {
                val oldIdentifier = originalTimeSlots[index].postId
                oldIdentifier != newSlot.postId
            } else {
                true
            }
            modified
        }
    }

    // # from scheduled posts
    override fun updateTimeSlots(
        originalTimeSlots: List<PostTimeSlot>,
        post: AutoScheduledPost?
    ) {
        // Logs the displayed posts and slots before the comparison.
        displayedPosts.value?.forEachIndexed { index, scheduledPost ->
            verbose(":> scheduledPosts [${index}]\t${scheduledPost}")
        }
        originalTimeSlots.forEachIndexed { index, timeSlot ->
            verbose(":> timeSlot [${index}]\t${timeSlot}")
        }

        // first, map new post identifiers to updated scheduled times
        val newPostIdTimeSlots = originalTimeSlots.mapIndexed { index, slot ->
            val scheduledPost = displayedPosts.value?.get(index)
            // A slot becomes null when displayedPosts has no value, or when the post is a draft
            // and no auto-scheduled post was passed.
            scheduledPost?.run {
                // Identifier -1 marks a draft, whose identifier comes from the auto-schedule
                // response; other posts keep their own identifier in this slot.
                val newPostIdTimeSlot =
                    if (scheduledPost.identifier == -1) {
                        // new post and time slot returned from AutoScheduleItem API call
                        post?.let { autoScheduledPost -> slot.copy(postId = autoScheduledPost.postId) }
                    } else {
                        val postId: Int = scheduledPost.identifier
                        slot.copy(postId = postId)
                    }
                newPostIdTimeSlot
            } ?: run {
                // post deleted
                null
            }
        }

        // # change only changed post identifiers and times
        val changedPostIdTimeSlots = mutableListOf<PostTimeSlot?>()
        // Only slots whose identifier differs from the original are kept, so posts that did not
        // move are left out of the payload.
        for ((index, timeSlot) in newPostIdTimeSlots.withIndex()) {
            val original = originalTimeSlots[index]
            if (timeSlot?.postId != original.postId) {
                changedPostIdTimeSlots.add(timeSlot)
            }
        }

        // # convert PostTimeSlot to Post
        val changedPosts = changedPostIdTimeSlots.map { timeSlot ->
            val post = Post(timeSlot!!.postId)
            // The time comes from the slot, not the post, so a post moved into slot 0 takes slot
            // 0's scheduled time.
            post.scheduledTime = timeSlot.scheduledTime
            post
        }

        debug(":> changedPosts (payload) count   : ${changedPosts.size}")
        changedPosts.forEachIndexed { index, post ->
            verbose(":> [${index}]\t$post")
        }

        // Each post always matches itself, so a group larger than one means at least two changed
        // posts share the same formatted date-time.
        var hasDuplicate = false
        for (post in changedPosts) {
            val filteredPosts = changedPosts.filter { filterPost ->
                filterPost.scheduledTime.asDisplayedDateTime() ==
                        post.scheduledTime.asDisplayedDateTime()
            }
            if (filteredPosts.size > 1) {
                hasDuplicate = true
            }
        }

        // Exactly one of the two events fires: the duplicate warning, or the list of changed posts
        // to send.
        if (hasDuplicate) {
            postsWithSameScheduleTimeExistEvent.value =
                Event(true) // show error message
        } else {
            editPreviewPostsEvent.value =
                Event(changedPosts) // build api payload
        }
    }

    /**
     * Moves a post from one position to another.
     *
     * @param fromPosition The current position of the post.
     * @param toPosition   The new position of the post.
     * @return `True` if the item was moved, `false` otherwise.
     */
    override fun movePost(fromPosition: Int, toPosition: Int): Boolean {
        // With no displayed posts the move works on an empty list and therefore returns false.
        val srcList: List<Publishable> = emptyList()
        val fromList = displayedPosts.value ?: srcList

        // A copy is rotated so the current LiveData value is not changed in place before the new
        // list is set.
        val updatedList = ArrayList(fromList)

        // When movement is locked nothing changes and false is returned.
        if (movementLocked.value == true) {
            return false
        }

        // Either position at or past the list size returns false without a change.
        if (fromPosition < updatedList.size && toPosition < updatedList.size) {
            if (fromPosition < toPosition) {
                // Shift the items between the source and target positions down by one.
                val subList = updatedList.subList(fromPosition, toPosition + 1)
                // Moving down: [A,B,C,D] from 1 to 3 rotates [B,C,D] left to [C,D,B], giving
                // [A,C,D,B].
                Collections.rotate(subList, -1)
            } else {
                // Shift the items between the target and source positions up by one.
                val subList = updatedList.subList(toPosition, fromPosition + 1)
                // Moving up: [A,B,C,D] from 3 to 1 rotates [B,C,D] right to [D,B,C], giving
                // [A,D,B,C].
                Collections.rotate(subList, 1)
            }
            // trigger updated array list
            reorderedPosts.value = updatedList
            // reorderedPosts now holds the new order, which reaches displayedPosts through the
            // merged LiveData.
            return true
        }
        return false
    }

    /**
     * reset changes
     */
    override fun abortChanges() {
        // Clears the reorder, zeroes the counter and drops draft slots so slot indexes line up
        // with the base posts again.
        info(":> abortChanges")
        reorderedPosts.value = null
        postsModifiedCount.value = 0
        timeSlots = timeSlots.filter { !it.draft }
        // trigger redraw to reset draft posts
        displayedPosts.value = basePosts.value
    }

    /**
     * Suppresses the CheckResult lint warning for this method.
     */
    @SuppressLint("CheckResult")
    override fun addDraftPost(
        context: Context,
        autoScheduleApi: AutoScheduleApi,
        draftPost: DraftPreviewPost
    ) {
        // The search for a free slot starts now, converted with DateTimeUtil, unless a displayed
        // post exists, in which case the first post's scheduled time is used.
        var scheduleTimeEpoch = with(DateTimeUtil) { System.currentTimeMillis().toEpoch() }
        val scheduledPosts = displayedPosts.value
        if (!scheduledPosts.isNullOrEmpty()) {
            val recentPostIndex = 0
            scheduleTimeEpoch = scheduledPosts[recentPostIndex].scheduledTime
        }
        // profile is created from socialProfile, so it has a value unless something else clears
        // it.
        val profileId = this@DefaultPreviewVM.profile.value!!.id

        // get upcoming time slot
        viewModelScope.launch {
            // Network failures are logged and give null, which ends the coroutine without adding
            // the draft.
            val times = try {
                autoScheduleApi.getAutoScheduleTimes(
                    profileId = profileId,
                    startTime = scheduleTimeEpoch,
                    numberOfSlots = 1
                )
            } catch (e: Exception) {
                error(e.toLaterNetworkException().message)
                null
            }
            times?.let {
                // add draft post to preview screen
                // set to next slot and add new time slot
                val upcomingTime = times.times.firstOrNull() ?: return@let
                // An empty times list also ends the insert, leaving all state unchanged.
                draftPost.scheduledTime = upcomingTime

                // first, track draft post modification and add to scheduled posts
                isUpdatingTimeSlots = true
                // the draft goes first: append to the reversed list, then restore order
                val newTimeSlots = timeSlots.reversed().toMutableList()
                // The draft's slot is flagged so buildModifiedFlags, abortChanges and
                // autoScheduleItemApiCall can tell it apart from imported posts.
                val newTimeSlot = PostTimeSlot.fromPublishable(draftPost)
                newTimeSlot.draft = true
                // Reversing, appending and reversing back puts the new draft slot at index 0,
                // matching the draft's place at the front of displayedPosts.
                timeSlots = (newTimeSlots + newTimeSlot).reversed()
                // The same front insert is applied to addedPosts through safe calls, so a null
                // addedPosts stays null.
                this@DefaultPreviewVM.addedPosts.value =
                    this@DefaultPreviewVM.addedPosts.value?.reversed()?.toMutableList()?.plus(draftPost)?.reversed()
                // The flag is cleared before displayedPosts is set so that assignment triggers a
                // full rebuild using the new slot list.
                isUpdatingTimeSlots = false
                displayedPosts.value =
                    displayedPosts.value?.reversed()?.toMutableList()?.plus(draftPost)?.reversed()
            }
        }
    }

    /**
     * Asks the auto-schedule service to schedule one draft's media at the draft's current
     * scheduled time, then feeds the result into updateTimeSlots.
     */
    override fun autoScheduleItemApiCall(
        autoScheduleApi: AutoScheduleApi,
        profileId: Int,
        draftPost: DraftPreviewPost,
        timeSlots: List<PostTimeSlot>
    ) {
        // A null media id is sent as an empty string.
        val mediaIds = arrayOf(draftPost.draftMedia.id.orEmpty())
        val timestamps = longArrayOf(draftPost.scheduledTime)
        val reqBody = AutoScheduleReqBody(profileId, mediaIds, timestamps);
        viewModelScope.launch {
            // Failures are logged and give null, so no slots are updated.
            val response = try {
                autoScheduleApi.autoScheduleItem(
                    profileId,
                    body = reqBody
                )
            } catch (e: Exception) {
                error(e.toLaterNetworkException().message)
                null
            }
            response?.let {
                // An empty response changes nothing; otherwise only its first post is used.
                if (response.grams.isNotEmpty()) {
                    val autoScheduledPost =
                        response.grams[0] // response returns one post with time slot scheduled
                    // Every draft slot is replaced by a slot with the returned post's identifier
                    // and time, while non-draft slots pass through unchanged.
                    val autoScheduledTimeSlots =
                        timeSlots.map { originalTimeSlot -> // draft post to have new time slot assigned
                            if (originalTimeSlot.draft) {
                                val newPostId = autoScheduledPost.postId
                                val newScheduledTime = autoScheduledPost.scheduledTime
                                PostTimeSlot(newScheduledTime, newPostId)
                            } else {
                                originalTimeSlot
                            }
                        }
                    // schedule draft post
                    updateTimeSlots(
                        originalTimeSlots = autoScheduledTimeSlots,
                        post = autoScheduledPost
                    )
                }
            }

        }
    }

    /**
     * Publish modified posts. Dispatch API call.
     */
    override fun publishPosts() {
        // Does nothing when there are no displayed posts.
        val posts: List<Publishable> = displayedPosts.value ?: return // null
        // separate draft and imported posts
        val draftPosts = posts.filterIsInstance<DraftPreviewPost>()
        val nonDraftPosts = posts.filterNot { post -> post is DraftPreviewPost }

        debug(":> totalPosts count   : ${posts.size}")
        debug(":> draftPosts count   : ${draftPosts.size}")
        debug(":> nonDraftPosts count: ${nonDraftPosts.size}")

        timeSlots.forEachIndexed { index, timeSlot ->
            verbose(":> [${index}]\t$timeSlot")
        }

        // When any draft exists only draft events are sent, one per draft and each with the full
        // slot list; reordered non-draft posts are not dispatched on this path.
        if (draftPosts.isNotEmpty()) {
            debug(":> Publish Draft Post first")
            draftPosts.forEach { post ->
                val postEvent = Pair(timeSlots, post)
                draraVikPostEvent.value = Event(postEvent)

                // track user signup event
                val email = accountInfoRepository.activeUser.value?.email
                // Signup tracking is skipped for this draft when there is no active user or the
                // user has no id, while the draft event has already been sent.
                val user = accountInfoRepository.activeUser.value ?: return@forEach
                val id = user.id ?: return@forEach
                // The id is converted with toInt before tracking.
                analyticsFactory.trackUserSignup(
                    userId = id.toInt(),
                    email = email
                ).send()
            }
        } else {
            debug(":> Just update time slots")
            // Without drafts the current slots go straight to the inherited payload builder.
            buildAndDispatchPayload(timeSlots)
        }
    }

    override fun setOnBoardingShown() {
        // Stores the flag so negatedOnBoarding later emits false.
        onBoardingPrefs.onBoardingShown().set(true)
    }

    override fun enqueueEditWork(bundle: Bundle) {
        // Builds the edit-preview worker request from the bundle and hands it to WorkManager to
        // run.
        val request = EditPreviewPostServiceWorker.createRequest(bundle)
        workerManager.enqueue(request)
    }

}
