package me.draviza.latergramme.mvvm.telrotra.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.telrotra.viewmodel.OriginalMediaInfo
import app.aspect.Croppable
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.bttp.domain.BttpRepository
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.network.legacy.network.services.api.PinterestApi
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.post.domain.model.makeCopy
import com.ralbelia.android.core.raws.pinterest.PinterestBoard
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.DeletionFlag
import com.ralbelia.android.core.utils.asEpochMillisecond
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import schedule.ScheduleUpdateState

/**
 * View model of one composer page (one selected profile) in TelroTraViewPagerActivity. It creates
 * the page's local post from the page arguments, keeps it in postLiveData and schedules it, saves
 * it as a draft or saves the edits of an existing post.
 */
class TelroTraFragmentVM(
    val postRepository: PostRepository,
    private val socialProfileRepository: SocialProfileRepository,
    val accountInfoRepository: AccountInfoRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    val bttpRepository: BttpRepository,
    private val pinterestApi: PinterestApi,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    enum class PostAction { SCHEDULE_POST, UPDATE_LINKIN_BIO }

    val socialProfile: SocialProfile? = savedStateHandle.get<SocialProfile>("social_profile")
    val postType: PostType = PostType.fromString(savedStateHandle.get<String>("post_type") ?: "")
    private val mediaIds = savedStateHandle.get<LongArray>("media_id_list")?.toList() ?: emptyList()
    private var postLocalId = savedStateHandle.get<Long>("post_local_id") ?: 0L
    val userId: Int = savedStateHandle.get<Int>("user_id") ?: 0
    private val savedCaption = savedStateHandle.get<String>("saved_caption_bundle")
    private val scheduledTime = savedStateHandle.get<Long>("scheduled_time")?.takeIf { it != -1L }
    private val isCopyPost = savedStateHandle.get<Boolean>("is_copy_post") ?: false
    val showScheduleButton = savedStateHandle.get<Boolean>("SHOW_SCHEDULE_BUTTON") ?: true
    val pageIndex = savedStateHandle.get<Int>("INDEX") ?: 1

    val postLiveData = MutableLiveData<Post>()
    val profileLiveData = MutableLiveData<InstagramSocialProfile>()
    val booleanLiveData = MutableLiveData<Boolean>()
    val bestTimesLiveData = MutableLiveData<List<BttpTime>>()
    val subscriptionSuccessLiveData = MutableLiveData<Boolean>()
    val originalMediaLiveData = MutableLiveData<List<Media?>>()
    val filteredMediaLiveData = MutableLiveData<List<OriginalMediaInfo>>()
    /** The profile's boards, handed to SelectPinterestBoardFragment as "pinterest_board". */
    val pinterestBoard = MutableLiveData<List<PinterestBoard>>()
    /** The post's board, or the failure of the last board load. */
    val pinterestResult = MutableLiveData<Result<PinterestBoard>>()
    val isLoading = MutableLiveData<Boolean>()
    val scheduleResult = MutableLiveData<PostScheduledModel>()
    val actionError = MutableLiveData<Pair<RemoteError?, PostAction>>()
    val scheduleUpdateState = MutableLiveData<ScheduleUpdateState>()
    private val selectedMedia = MutableLiveData<List<PostMediaItem>>(emptyList())

    /** The post as it was loaded, before any edit on this page; saveEditPost compares with it. */
    var originalPost: Post? = null
        private set
    var isPostLoaded = false
        private set
    var isDraftMode = false
        private set
    var isScheduleNow = false
        private set
    var scheduling = false
    private var selectedBoardId: String? = null
    private var boardUpdate: kotlinx.coroutines.Job? = null

    /** The profiles the post goes to; one page a profile. */
    val mProfileSelection: List<SocialProfile> = listOfNotNull(socialProfile)

    init {
        viewModelScope.launch {
            flow { emit(createLocalPost()) }
                .flatMapLatest { localId -> postRepository.getPost(localId, postType) }
                .filterNotNull()
                .collect(PostFlowCollector(this@TelroTraFragmentVM))
        }
    }

    private suspend fun createLocalPost(): Long {
        if (postLocalId != 0L && !isCopyPost) return postLocalId
        val profile = socialProfile
        val isAutoPublish = profile != null &&
            (profile.hasBusinessAccountSetup() && profile.isBusinessAutoPublishable() && mediaIds.size <= 1 ||
                profile.hasTikTokBusinessSetup())
        postLocalId = postRepository.createPostLocally(
            profile?.id?.toLong() ?: -1L,
            postType,
            isAutoPublish,
            mediaIds,
            savedCaption,
            scheduledTime,
            isCopyPost,
            if (isCopyPost) postLocalId else null,
            isDraft = false
        )
        return postLocalId
    }

    /** Called by PostFlowCollector with the first post read from the database. */
    fun onPostLoaded() {
        val post = postLiveData.value ?: return
        isPostLoaded = true
        originalPost = post
        selectedMedia.value = post.postMediaItems
        // Later changes of the stored post are still followed, without resetting originalPost.
        viewModelScope.launch {
            postRepository.getPost(post.localId, postType).filterNotNull().collect {
                postLiveData.value = it
                selectedMedia.value = it.postMediaItems
            }
        }
    }

    fun observePost(): LiveData<Post> = postLiveData

    fun observeSelectedMedia(): LiveData<List<PostMediaItem>> = selectedMedia

    fun currentDraft(): Post? = postLiveData.value

    /** Adds media picked from the library to this page's post. */
    fun insertMedia(mediaList: List<Media>) {
        val post = postLiveData.value ?: return
        viewModelScope.launch {
            postRepository.insertMedia(post.localId, mediaList.mapNotNull { it.id?.toLong() }, post.caption, postType)
        }
    }

    /** Media copied from another page: the items are stored in this page's post. */
    fun updatePost(mediaList: List<PostMediaItem>) {
        val post = postLiveData.value ?: return
        viewModelScope.launch {
            postRepository.insertMedia(post.localId, mediaList.map { it.mediaItemId }, post.caption, postType, isMultiPostCopy = true)
        }
    }

    fun updatePostMediaAndCaption(mediaList: List<PostMediaItem>, caption: String) {
        val post = postLiveData.value ?: return
        viewModelScope.launch {
            postRepository.insertMedia(post.localId, mediaList.map { it.mediaItemId }, caption, postType, isMultiPostCopy = true)
            postRepository.updateCaption(caption, post.localId)
        }
    }

    fun observeCaption(caption: String, postId: Long) {
        viewModelScope.launch { postRepository.updateCaption(caption, postId) }
    }

    fun removeMedia(item: PostMediaItem) {
        viewModelScope.launch { postRepository.removeMedia(item.localId) }
    }

    fun deleteMedia(post: Post?, item: PostMediaItem) {
        post ?: return
        viewModelScope.launch { postRepository.removeMedia(item.localId) }
    }

    fun saveCropModules(list: ArrayList<PostMediaItemCropModuleUpdates>) {
        viewModelScope.launch { CropModuleSaveContinuation(this@TelroTraFragmentVM, list).invoke() }
    }

    /** The croppables the crop screen reads back by the post's local id; then [onSaved]. */
    fun saveCroppables(croppables: List<Croppable>, onSaved: () -> Unit) {
        viewModelScope.launch {
            postRepository.saveCroppables(croppables.map { it.toCroppableLocal() })
            onSaved()
        }
    }

    /** The video's cover frame applies to the first media item. */
    fun updateVideoCoverPhoto(coverPhotoPosition: Long) {
        val firstPostMediaItem = postLiveData.value?.postMediaItems?.firstOrNull() ?: return
        viewModelScope.launch { postRepository.updateVideoCoverPhoto(firstPostMediaItem.localId, coverPhotoPosition) }
    }

    /** The media in the order the list shows them after a drag. */
    fun updateMediaOrder(mediaItems: List<PostMediaItem>) {
        val post = postLiveData.value ?: return
        viewModelScope.launch { postRepository.updatePost(post.makeCopy(postedMediaItems = mediaItems)) }
    }

    fun loadOriginalMedia(mediaIds: ArrayList<Long>) {
        viewModelScope.launch { OriginalMediaLoader(mediaIds, this@TelroTraFragmentVM).load() }
    }

    fun setBoardId(boardId: String) {
        selectedBoardId = boardId
        // The boards may have loaded before the post named its board.
        publishSelectedBoard()
    }

    private fun publishSelectedBoard() {
        pinterestBoard.value?.find { it.id == selectedBoardId }?.let { pinterestResult.value = Result.success(it) }
    }

    fun updateSelectedBoard(boardId: String) {
        selectedBoardId = boardId
        val post = postLiveData.value ?: return
        val board = pinterestBoard.value?.find { it.id == boardId }
        boardUpdate = viewModelScope.launch {
            postRepository.updatePinterestBoard(boardId, post.localId, board?.imageThumbnailUrl, board?.name)
        }
    }

    /**
     * Loads the Pinterest profile's boards again (first load, or the retry of a failed one). A
     * failure goes to pinterestResult; on success it gets the post's board when the list has it.
     */
    fun retry() {
        val profileId = socialProfile?.takeIf { it.isPinterest }?.id ?: return
        viewModelScope.launch {
            runCatching { pinterestApi.getPinterestBoards(profileId).boards }
                .onSuccess { boards ->
                    pinterestBoard.value = boards
                    publishSelectedBoard()
                }
                .onFailure { pinterestResult.value = Result.failure(it) }
        }
    }

    fun setPostVariant(type: VariantType) {
        val post = postLiveData.value ?: return
        viewModelScope.launch { setPostVariantSuspend(post, type) }
    }

    fun fetchSubscriptionPlan() {
        viewModelScope.launch {
            subscriptionPlanRepository.getSubscriptionPlan().collect {
                SubscriptionPlanContinuation(viewModelScope, this@TelroTraFragmentVM).invoke(it)
            }
        }
    }

    fun fetchBestTimes() {
        val profileId = socialProfile?.id?.toString() ?: return
        viewModelScope.launch {
            bttpRepository.getBttpReport(profileId).collect { report ->
                BttpTimesContinuation(this@TelroTraFragmentVM).invoke(report)
                    .collect(BttpTimesCollector(this@TelroTraFragmentVM))
            }
        }
    }

    fun fetchBttpRecommendation() {
        val profileId = socialProfile?.id?.toString() ?: return
        viewModelScope.launch {
            bttpRepository.getBttpShouldRecommend(profileId).collect(RemoteBooleanCollector(this@TelroTraFragmentVM))
        }
    }

    fun fetchInstagramProfile() {
        val profile = socialProfile?.takeIf { it.isInstagram } ?: return
        viewModelScope.launch {
            socialProfileRepository.getInstagramSocialProfile(profile.id.toLong()).filterNotNull().collect {
                InstagramProfileContinuation(this@TelroTraFragmentVM).invoke(it)
            }
        }
    }

    fun setTikTokComment(isEnabled: Boolean) = updateLocalPost { postRepository.updateTikTokAllowComments(it, isEnabled) }

    fun setTikTokDuet(isEnabled: Boolean) = updateLocalPost { postRepository.updateTikTokAllowDuet(it, isEnabled) }

    fun setTikTokStitch(isEnabled: Boolean) = updateLocalPost { postRepository.updateTikTokAllowStitch(it, isEnabled) }

    fun setReelsShareToFeed(isEnabled: Boolean) = updateLocalPost { postRepository.updateShareToFeed(it, isEnabled) }

    private fun updateLocalPost(update: suspend (Long) -> Unit) {
        val post = postLiveData.value ?: return
        viewModelScope.launch { update(post.localId) }
    }

    /**
     * The picked date and time, in epoch seconds, is stored on the post before scheduling. A time
     * more than five minutes in the past is not stored: InPast is reported instead.
     */
    fun updateScheduledTime(epochSeconds: Long) {
        if (isScheduleTimeInPast(epochSeconds)) {
            scheduleUpdateState.value = ScheduleUpdateState.InPast
            return
        }
        val post = postLiveData.value?.makeCopy(scheduledTime = epochSeconds) ?: return
        postLiveData.value = post
        viewModelScope.launch { postRepository.updatePost(post) }
    }

    /** Schedules the post (or saves it as a draft) unless a schedule is already running. */
    fun schedulePost(isDraft: Boolean = false, scheduleNow: Boolean = false) {
        if (scheduling) return
        val current = postLiveData.value ?: return
        // With no time picked, nothing is scheduled.
        if (!scheduleNow && current.scheduledTime == null) return
        // A time that has passed since it was picked (a draft opened later) must be picked again.
        if (!scheduleNow && isScheduleTimeInPast(current.scheduledTime!!)) {
            scheduleUpdateState.value = ScheduleUpdateState.InPast
            return
        }
        scheduling = true
        isDraftMode = isDraft
        isScheduleNow = scheduleNow
        val post = current.makeCopy(
            scheduledTime = if (scheduleNow) System.currentTimeMillis() / 1000 else current.scheduledTime,
            isDraft = isDraft,
            scheduledForBttp = current.scheduledForBttp
        )
        val postRef = Ref.ObjectRef<Post>().apply { element = post }
        viewModelScope.launch {
            postRepository.updatePost(post)
            schedulePostSuspend(postRef, socialProfile?.profileType ?: "")
        }
    }

    /**
     * Publishes the post after a Pinterest board was chosen for it: once the board is stored, with
     * the post read back, so the board goes with it.
     */
    fun publishPost() {
        val localId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            boardUpdate?.join()
            postLiveData.value = postRepository.getPost(localId, postType).filterNotNull().first()
            schedulePost()
        }
    }

    private fun isScheduleTimeInPast(epochSeconds: Long): Boolean =
        DateTimeUtil.isScheduleTimeInPast(System.currentTimeMillis(), epochSeconds.asEpochMillisecond())

    /** A copied post is stored as a new post on the server. */
    fun shouldScheduleAsNew(): Boolean = isCopyPost

    fun saveDraft(post: Post, isNew: Boolean) {
        viewModelScope.launch { postRepository.saveAsLocal(post) }
    }

    fun refreshProfiles() {
        val profileId = socialProfile?.id?.toLong() ?: return
        viewModelScope.launch { socialProfileRepository.refreshSocialProfile(profileId) }
    }

    fun onScheduled(post: Post?, isNewPost: Boolean, isCopy: Boolean) {
        post?.let { originalPost = it }
    }

    fun clearState() {
        isDraftMode = false
        isScheduleNow = false
    }

    fun finishScheduling() {
        isLoading.value = false
    }

    /** Deletes the post here and on the server; [onDeleted] runs once it is gone. */
    fun deletePost(onDeleted: () -> Unit) {
        val localId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            if (postRepository.deletePost(localId, DeletionFlag.LOCAL_REMOTE) is RepositoryRemoteResult.Success) onDeleted()
        }
    }
}
