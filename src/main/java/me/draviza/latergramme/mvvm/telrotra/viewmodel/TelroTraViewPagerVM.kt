/*
 * Holds the state of a pager that composes one post per selected social profile and then schedules
 * those posts. On creation, the profile list comes from the saved-state arguments or, when local
 * posts exist, from the profiles of those posts. The pager observes socialProfiles, pageCount and
 * croppableItems. schedulePost reads one snapshot of the local posts, pairs each post with its
 * profile from socialProfiles and passes them in order to scheduleSinglePost. That step uses the
 * time from setScheduledTime and the flag from markAsDraft, so those two calls must come first.
 * isScheduling drives a spinner, and scheduledModel reports the result of the last post.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import app.aspect.Croppable
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.data.DefaultAccountInfoRepository
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.post.domain.model.makeCopy
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.asEpochSecond
import com.ralbelia.android.core.utils.isReel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.take

class TelroTraViewPagerVM(
    val postRepository: PostRepository,
    val accountRepo: AccountInfoRepository,
    private val daltaLorRepository: DaltaLorRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Set only by markAsDraft and never cleared here, so once it is true every later scheduled
     * post goes out as a draft.
     */
    private var isDraft: Boolean = false
    private val socialProfile = savedStateHandle.get<SocialProfile?>("social_profile")
    private val isLocalPostExist = savedStateHandle.get<Boolean?>("is_local_post_exist") ?: false
    /**
     * When set by setScheduledTime, this time replaces each post's own scheduled time; while it is
     * null, each post keeps its own.
     */
    private var scheduledTime: Long? = null

    private val mutableSocialProfiles = MutableLiveData<List<SocialProfile>>()
    val socialProfiles: LiveData<List<SocialProfile>> = mutableSocialProfiles

    private val mutableScheduledModel = MutableLiveData<PostScheduledModel>()
    val scheduledModel: LiveData<PostScheduledModel> = mutableScheduledModel

    private val mutableIsScheduling = MutableLiveData<Boolean>(false)
    val isScheduling: LiveData<Boolean> = mutableIsScheduling

    /**
     * Snapshot of the profile list taken by checkIfAnySocialProfileRemoved; a profile in it that
     * is missing from the current list has its local posts deleted.
     */
    private var previousProfiles = arrayListOf<SocialProfile>()

    private val mutablePageCount = MutableLiveData<Int>(0)
    val pageCount: LiveData<Int> = mutablePageCount

    val mutableCroppableItems = MutableLiveData<ArrayList<Croppable>>()
    val croppableItems: LiveData<ArrayList<Croppable>> = mutableCroppableItems

    /**
     * Page indexes are only ever added, so a page stays marked as loaded even after the profile
     * list shrinks.
     */
    private val loadedPages = HashSet<Int>()

    fun isPageLoaded(pageIndex: Int): Boolean {
        return loadedPages.contains(pageIndex)
    }

    fun markPageLoaded(pageIndex: Int) {
        loadedPages.add(pageIndex)
    }

    /** The page the pager shows now (pages are keyed from 1) counts as loaded. */
    fun updateCurrentPage(pageIndex: Int) = markPageLoaded(pageIndex)

    /**
     * Called once the pager has been rebuilt for a new profile list: the local posts of profiles
     * no longer selected are dropped and the list becomes the new snapshot.
     */
    fun resetSelectedPlatformState() = checkIfAnySocialProfileRemoved()

    /** The schedule result has been handled: the spinner goes away. */
    fun resetPostScheduledResult() {
        mutableIsScheduling.value = false
    }

    init {
        // Without local posts the list is the single profile passed in, or empty; with them it is
        // rebuilt asynchronously from the posts.
        if (!isLocalPostExist) {
            if (socialProfile == null) mutableSocialProfiles.value = emptyList()
            else mutableSocialProfiles.value = listOf(socialProfile)
        } else {
            viewModelScope.launch {
                val localPosts = postRepository.getLocalPostListData()

                val list = arrayListOf<SocialProfile>()
                // Adds one entry per local post, so two posts of one profile list that profile
                // twice; posts whose profile is not active are skipped.
                localPosts?.filterNotNull()?.forEach {
                    val sp = findSocialProfile(it.socialProfileId.toInt())
                    if (sp == null) return@forEach
                    list.add(sp)
                }
                updateSocialProfileList(list)
            }
        }
    }


    fun scheduleAsDraft() {
        markAsDraft()
        schedulePost()
    }

    /**
     * Returns null both when the active profiles have not loaded yet and when no active profile
     * has this id.
     */
    fun findSocialProfile(socialProfileId: Int): SocialProfile? {
        val activeSocialProfiles =
            accountRepo.activeSocialProfiles.value ?: return null
        return activeSocialProfiles.find { it.id == socialProfileId }
    }

    fun deleteAllAiCaptions() {
        viewModelScope.launch {
            daltaLorRepository.deleteAllCaptions()
        }
    }

    private suspend fun scheduleSinglePost(
        post: Post,
        profile: SocialProfile?,
        isLast: Boolean
    ) {
        // Times are in epoch seconds; without a time or a profile type the post is not sent and
        // the spinner is cleared. For example, a time of 100 when now is 150 is sent as 150.
        val scheduledT = scheduledTime ?: post.scheduledTime
        if (scheduledT == null) {
            mutableIsScheduling.postValue(false)
            return
        }
        val type = profile?.profileType
        if (type == null) {
            mutableIsScheduling.postValue(false)
            return
        }

        // A time in the past is moved forward to now
        val postToSchedule =
            post.makeCopy(
                scheduledTime = scheduledT.coerceAtLeast(System.currentTimeMillis().asEpochSecond()),
                isDraft = isDraft
            )
        // One post after the other, so the last post's model (which closes the composer) comes
        // after every other post is on the server.
        withContext(Dispatchers.Main) {
            val isPostingReel = postToSchedule.isReel()
            val isScheduled = postRepository.schedulePost(postToSchedule)
            val model =
                PostScheduledModel(
                    false,
                    false,
                    isReel = isPostingReel
                )
            // Only the last post publishes its model, so the observer sees one result per
            // schedulePost call; every success also adds to the posts-left count of that profile
            // type and clears all AI captions without waiting for it.
            if (isScheduled is RepositoryRemoteResult.Success) {
                mutableIsScheduling.value = false
                if (!isDraft)
                    model.isScheduled = true
                else {
                    model.isDraft = true
                    model.postId = post.id
                }
                if (isLast)
                    mutableScheduledModel.value = model
                accountRepo.updatePostsLeft(
                    SocialProfileType.fromString(type),
                    DefaultAccountInfoRepository.UpdateType.Add
                )
                deleteAllAiCaptions()

            } else if (isScheduled is RepositoryRemoteResult.Error)
                mutableIsScheduling.value = false
        }
    }


    /**
     * Adds or removes one with no bounds, so the count can go below zero; a null value stays null.
     */
    fun updatePage(increment: Boolean = false) {
        if (increment) {
            mutablePageCount.value = mutablePageCount.value?.plus(1)
        } else {
            mutablePageCount.value = mutablePageCount.value?.minus(1)
        }
    }

    fun checkIfAnySocialProfileRemoved() {
        // With no current list, the snapshot is left as it is and nothing is deleted.
        val currentProfiles = mutableSocialProfiles.value ?: return

        val itemsToRemove = arrayListOf<SocialProfile>()

        // Profiles are matched by id, so a replaced object with the same id counts as kept.
        for (prevItem in previousProfiles) {
            val exists = currentProfiles.any { it.id == prevItem.id }
            if (!exists) {
                itemsToRemove.add(prevItem)
            }
        }

        itemsToRemove.forEach {
            // A profile with id -1 is skipped, so no delete is issued for it.
            if (it.id == -1) return@forEach

            viewModelScope.launch {
                postRepository.deleteLocalPostWithSocialProfile(it.id.toLong())
            }
        }

        // Taking the snapshot after the deletes means the next call compares against this list.
        previousProfiles = ArrayList(currentProfiles)

        return
    }

    fun deleteAllLocalPost() {
        viewModelScope.launch(Dispatchers.IO) {
            postRepository.deleteAllLocalPost()
        }
    }

    /**
     * The callback runs on an IO dispatcher thread, so a caller touching views must switch to the
     * main thread first.
     */
    fun getFirstPostItem(callback: (Post?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            callback.invoke(
                postRepository.getFirstLocalPost(postStatus = com.ralbelia.android.core.post.PostStatus.LOCAL)
            )
        }
    }

    /**
     * Returns a new list on each call, so the caller can change it without affecting
     * socialProfiles.
     */
    fun copySocialProfiles(): ArrayList<SocialProfile> {
        return ArrayList(mutableSocialProfiles.value ?: emptyList())
    }

    /** Schedules the local posts, or of them only those of [localIds] (the pages' posts). */
    fun schedulePost(localIds: Set<Long>? = null) {
        // Set on the calling thread before the IO work starts, so the spinner appears at once.
        mutableIsScheduling.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val postListData =
                postRepository.getPostList(com.ralbelia.android.core.post.PostStatus.LOCAL)

            // Only the current local post list is scheduled; later emissions are ignored.
            postListData.take(1).collect { all ->
                val posts = if (localIds == null) all else all.filter { post -> post?.localId in localIds }
                val size = posts.size
                posts.forEachIndexed { index, post ->
                    val sp =
                        socialProfiles.value?.find { it.id == post?.socialProfileId?.toInt() }
                    if (post != null) {
                        // With three posts, only index 2 counts as the last.
                        val isLast = (size - 1) == index
                        scheduleSinglePost(post, sp, isLast)
                    }
                }
            }
        }

    }

    fun markAsDraft() {
        isDraft = true
    }

    fun setScheduledTime(l: Long) {
        this.scheduledTime = l
    }

    fun updateSocialProfileList(selectedProfiles: ArrayList<SocialProfile>) {
        val copy = arrayListOf<SocialProfile>()

        selectedProfiles.forEach {
            // Entries typed non-null can still be null when the list comes from Java, so they are
            // dropped before publishing.
            if (it == null) return@forEach
            copy.add(it)
        }
        viewModelScope.launch {
            // postValue delivers the list later on the main thread, so socialProfiles.value has
            // not changed when this method returns.
            mutableSocialProfiles.postValue(copy.toList()) // Return a fixed immutable copy
        }
    }
}
