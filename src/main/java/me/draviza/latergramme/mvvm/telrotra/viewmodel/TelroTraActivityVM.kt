/*
 * Drives a post-compose screen. It reads navigation arguments from SavedStateHandle, packs them
 * with the repositories into a Builder, and the cold `flow` either reuses the existing local post
 * or creates one, then emits that post's local id. `init` collects this flow once, loads the post
 * for the id and puts it in `postLiveData`, which nearly every other member reads as the current
 * post. Edit methods write to `PostRepository` and do not set `postLiveData` themselves, so it
 * changes here only through that single load. Validation getters recompute from the loaded post
 * and push results to LiveData, the schedule time is built in a DateTime from a date step and then
 * a time step, and the active-group observer added in `init` is removed in `onCleared`.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.account.domain.AccountRepository
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.caption.limits.CaptionLimitPolicy
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.caption.limits.InstagramCaptionPolicy
import app.caption.limits.LargeCaptionPolicy
import app.caption.limits.MinimumCaptionPolicy
import app.caption.limits.ShortCaptionPolicy
import app.caption.limits.StrictCaptionPolicy
import app.caption.limits.TweetCaptionPolicy
import app.caption.limits.UnboundedCaptionPolicy
import com.ralbelia.android.core.bttp.domain.BttpRepository
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostDeleteModel
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropArray
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.domain.model.getPostType
import com.ralbelia.android.core.post.domain.model.makeCopy
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.utils.DateTimeUtil
import com.ralbelia.android.core.utils.DeletionFlag
import com.ralbelia.android.core.utils.SharedPrefsUtil
import com.ralbelia.android.core.utils.asEpochMillisecond
import com.ralbelia.android.core.utils.asEpochSecond
import app.aspect.Croppable
import compose.PostPresenter
import cropping.CropValueConverter
import cropping.PostWarning
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import navigation.PostSource
import schedule.ScheduleUpdateState
import tracking.PostAnalytics
import util.DateTimeFactory
import util.FirstCommentCounter
import util.LiveDataFactory
import validation.PostValidation
import validation.PostValidator
import validators.ProfileValidatorFactory
import java.util.Calendar
import java.util.Locale

/**
 * The constructor parameters are not properties; they are used only to build `composeState`, and
 * every member later reads the repositories back from it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TelroTraActivityVM(
    postRepository: PostRepository,
    socialProfileRepository: SocialProfileRepository,
    analyticsFactory: PostAnalytics,
    accountRepo: AccountRepository,
    subscriptionPlanRepo: SubscriptionPlanRepository,
    bttpRepository: BttpRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Snapshot of the post taken by cachePost. It is the baseline for trackPostUpdate and for the
     * link-in-bio comparison in updateLinkinBioData.
     */
    var cachedPost: Post? = null
    var shareToFeedEnabled: Boolean = false
        private set
    var superShareEnabled: Boolean = false
        private set
    /**
     * Set through setHasUnsavedChanges; trackDiscard sends its event only while this is true.
     */
    private var hasDraftChanges: Boolean = false

    /**
     * Missing arguments fall back to defaults. A local id of 0L means no existing post (see
     * Builder.hasPostLocalId), and a scheduled time of -1L means no time.
     */
    private val socialProfileParameter = savedStateHandle.get<SocialProfile>("social_profile")
    private val postTypeParameter = PostType.fromString(savedStateHandle.get<String>("post_type") ?: "")
    private val mediaItemsParameter = savedStateHandle.get<LongArray>("media_id_list")?.toList() ?: emptyList()
    private val postLocalIdParameter = savedStateHandle.get<Long>("post_local_id") ?: 0L
    private val userIdParameter = savedStateHandle.get<Int>("user_id") ?: 0
    private val emailParameter = savedStateHandle.get<String>("email") ?: ""
    private val viewTypeParameter = savedStateHandle.get<String>("from_view_type") ?: ""
    private val savedCaptionParameter = savedStateHandle.get<String>("saved_caption_bundle") ?: ""
    private val scheduledTimeParameter = savedStateHandle.get<Long>("scheduled_time") ?: -1L
    private val copyPostParameter = savedStateHandle.get<Boolean>("is_copy_post") ?: false

    /**
     * Turns the -1L default into null, so Builder.scheduledTime is either a real value or null.
     */
    private val scheduledTimeValue: Long? = if (scheduledTimeParameter != -1L) scheduledTimeParameter else null
    /**
     * Runs during construction, so an INSTAGRAM_STORY post type makes initValidator throw and the
     * view model cannot be created.
     */
    private val captionValidator: CaptionLimitPolicy = initValidator(postTypeParameter)
    /**
     * `postLocalIdParameter` is passed twice: once as the mutable postLocalId that `flow`
     * overwrites, and once as postToBeCopied, which keeps the id of the source post when copying.
     * The properties read from composeState below are initialised in declaration order, so they
     * must stay after this line.
     */
    private val composeState = Builder(
        postLocalIdParameter, socialProfileParameter, postTypeParameter, mediaItemsParameter,
        postRepository, socialProfileRepository, captionValidator, analyticsFactory,
        userIdParameter, emailParameter, savedCaptionParameter, scheduledTimeValue,
        viewTypeParameter, accountRepo, subscriptionPlanRepo, bttpRepository, copyPostParameter,
        postLocalIdParameter
    )
    /**
     * Starts with every field at -1, so isValid is false until setScheduleDate and then
     * setScheduleTime have both run.
     */
    var scheduleDateTime = DateTime()
        private set
    private val mutableScheduledModelLiveData = MutableLiveData<PostScheduledModel>()
    private val mutableDeleteModelLiveData = MutableLiveData<PostDeleteModel>()
    private val scheduleUpdateStateLiveData = MutableLiveData<ScheduleUpdateState>()
    private val mutableIsSaving = MutableLiveData<Boolean>()
    private val mutableValidations = MutableLiveData<ArrayList<PostValidation>>(ArrayList())
    private val mutableValidationState = MutableLiveData<PostValidation>()
    private val mutableValidationErrors = MutableLiveData<ArrayList<PostValidation>>(ArrayList())
    private val mutableScheduleForm = MutableLiveData<List<BttpTime>>(emptyList())

    val postRepository = composeState.postRepository
    private val socialProfileRepository = composeState.socialProfileRepository
    private val subscriptionPlanRepository = composeState.subscriptionPlanRepo
    private val analytics = composeState.analyticsFactory
    private val email = composeState.emailId
    private val userId = composeState.userId
    /**
     * Null when no view type was passed; trackPostSave only compares it with PostSource.CALENDAR.
     */
    private var scheduleSource: PostSource? =
        if (composeState.fromViewType.isNotEmpty()) PostSource.fromString(composeState.fromViewType) else null
    private val accountRepository = composeState.accountRepo
    private val coreRepository = composeState.bttpRepository
    /**
     * True for a new post or a copy. Example: local id 0 gives true; local id 42 with isCopyPost
     * false gives false.
     */
    val isDraftFlow = composeState.postLocalId == 0L || composeState.isCopyPost
    val socialProfile = composeState.socialProfile
    private val postType = composeState.postType
    val presenter = composeState.captionRules
    val scheduledModelLiveData: LiveData<PostScheduledModel> = LiveDataFactory.immutable(mutableScheduledModelLiveData)
    val deleteModelLiveData: LiveData<PostDeleteModel> = LiveDataFactory.immutable(mutableDeleteModelLiveData)
    val scheduleUpdateState: LiveData<ScheduleUpdateState> = LiveDataFactory.immutable(scheduleUpdateStateLiveData)
    val savingFlow: LiveData<Boolean> = LiveDataFactory.immutable(mutableIsSaving)
    val scheduleTimeFlowLiveData: LiveData<List<BttpTime>> = LiveDataFactory.immutable(mutableScheduleForm)
    /**
     * Null when there is no social profile, so observers must handle a missing flow.
     */
    val linkinBioFlow: LiveData<Boolean>? = socialProfile?.let {
        socialProfileRepository.isLinkinBioEnabled(it.id).asLiveData().distinctUntilChanged()
    }

    val postLiveData = MutableLiveData<Post>()
    private val validityFlag = MutableLiveData<Boolean>()
    /**
     * Emits the subscription plan's hashtag-suggestions flag, which only onHashtagSuggestionsClick
     * writes.
     */
    val activeAccountFlow: LiveData<Boolean> = validityFlag
    private val scheduledCalendarFlow = MutableLiveData<Group>()
    private val scheduleTimeFlow: LiveData<Group> = scheduledCalendarFlow
    /**
     * Forwards each active group into scheduledCalendarFlow. It is registered with observeForever
     * in init and must be removed in onCleared.
     */
    private val scheduleTimeObserver = Observer<Group> { group -> updateActiveAccount(group) }
    /**
     * Receives the full validation list that isPostValid posts when it is not in draft mode.
     */
    val shareToFeedEnabledValidityFlow: LiveData<ArrayList<PostValidation>> = mutableValidations
    private val scheduleValidationFlow: LiveData<PostValidation> = mutableValidationState
    val validationErrorsFlow: LiveData<ArrayList<PostValidation>> = mutableValidationErrors
    private val bestTimesFlowLiveData: MutableLiveData<ArrayList<PostWarning>> = MutableLiveData()
    val croppablesFlow: LiveData<ArrayList<PostWarning>> = bestTimesFlowLiveData
    private val imagesFlowLiveData: MutableLiveData<ArrayList<Media>> = MutableLiveData()
    val imagesFlow: LiveData<ArrayList<Media>> = imagesFlowLiveData
    private val activeGroupFlow: MutableLiveData<InstagramSocialProfile> = MutableLiveData()
    private val errorLiveData: MutableLiveData<RemoteError?> = MutableLiveData()
    /**
     * Carries the remote error from updateLinkinBioData, or null after a success or a
     * non-Instagram save.
     */
    val mediaItemsAndActiveAccountFlow: LiveData<RemoteError?> = errorLiveData

    // region ------------------- LiveData observable -------------------------

    // Creates the local post when needed and emits its local id
    val flow: Flow<Long> = flow {
        // `&&` binds tighter than `||`, so the test is (has id and not a copy) or no profile.
        // Cases: an existing id that is not a copy reuses the post; no profile and no id creates a
        // template post with profile id -1; no profile with an id reuses it; any other case
        // (profile present, and either new or copy) creates the post under the profile below.
        if (composeState.hasPostLocalId() && !composeState.isCopyPost || composeState.socialProfile == null) { // NB: handle null social profile
            if (!composeState.hasPostLocalId() && composeState.socialProfile == null) {
                val postLocalId = postRepository.createPostLocally(
                    -1L,
                    composeState.postType,
                    false,
                    composeState.mediaList,
                    composeState.caption,
                    composeState.scheduledTime,
                    composeState.isCopyPost,
                    isDraft = false
                )
                // NB: set local id of template
                composeState.postLocalId = postLocalId
            }
        } else {
            // Only reached when the profile is non-null, because a null profile always takes the
            // branch above.
            with(composeState.socialProfile!!) {
                val isAutoPublishPost = if (composeState.isCopyPost) {
                    // A copy ignores the media count. A new post auto-publishes through the
                    // business path only with at most one media item, while TikTok business setup
                    // is enough on its own in both cases. Example: business-ready with 3 items
                    // gives false unless TikTok business is set up.
                    hasBusinessAccountSetup() && isBusinessAutoPublishable() || hasTikTokBusinessSetup()
                } else {
                    (hasBusinessAccountSetup() && isBusinessAutoPublishable() && composeState.mediaList.size <= 1) || hasTikTokBusinessSetup()
                }

                // Reads the draft flag of the id held before creation (0 for a new post, or the id
                // of the post being copied); null counts as false.
                val isDraft = postRepository.getPostDraftBoolean(composeState.postLocalId) ?: false
                // Only this path passes postToBeCopied, so copies made under a profile can draw on
                // the source post.
                val postLocalId = postRepository.createPostLocally(
                    this.id.toLong(),
                    composeState.postType,
                    isAutoPublishPost,
                    composeState.mediaList,
                    composeState.caption,
                    composeState.scheduledTime,
                    composeState.isCopyPost,
                    composeState.postToBeCopied,
                    isDraft
                )
                composeState.postLocalId = postLocalId
            }
        }

        // Re-reads the flag for the id now in use; the compose-source event is tracked only for
        // drafts.
        val isDraft = postRepository.getPostDraftBoolean(composeState.postLocalId)

        if (isDraft == true) {
            trackSourceView()
        }

        // The flow emits exactly one id, and each new collection repeats the create-or-reuse step
        // above.
        emit(composeState.postLocalId)
    }

    init {
        // mapLatest would cancel an unfinished lookup if a new id came in; with a single emission
        // it loads once, and distinctUntilChanged drops a post equal to the previous one.
        viewModelScope.launch {
            flow
                .mapLatest { postLocalId -> postRepository.getPostByLocalId(postLocalId) }
                .distinctUntilChanged()
                .collect { post -> postLiveData.value = post }
        }

        // observeForever is not bound to any lifecycle, so the observer stays registered until
        // onCleared removes it.
        composeState.accountRepo.getActiveGroup().observeForever(scheduleTimeObserver)
    }

    // endregion ----------------- LiveData observable  end --------------------------

    // region ------------------- Validation -------------------------

    /**
     * Check if caption is valid
     */
    private val captionValidation: PostValidation
        get() {
            // Unchecked until the post has loaded. An empty caption passes the whitespace test and
            // is measured like any other caption.
            val post = postLiveData.value ?: return PostValidation.Unchecked

            // whitespace-only caption
            if (post.caption.isNotEmpty() && post.caption.trim().isEmpty()) return PostValidation.Empty

            // Only Instagram posts get a real hashtag check, which also takes a count derived from
            // the first comment; all other post types are treated as having a valid hashtag count.
            val hashtagsCountCheck = when (post) {
                is InstagramPost -> captionValidator.checkHashTags(
                    post.caption,
                    FirstCommentCounter.count(post.firstComment)
                )
                else -> HashTagCountResult.ValidHashTagCount(post.caption)
            }
            val captionCheck = captionValidator.measure(post.caption)

            // A caption over the limit counts as Error when media is attached, and as
            // Missing when there is none. Hashtag errors matter only when the caption is within
            // the limit.
            return when (captionCheck) {
                is CaptionMeasure.OverCaptionLimit -> if (post.postMediaItems.isEmpty()) {
                    PostValidation.Missing
                } else {
                    PostValidation.Error
                }

                else -> if (hashtagsCountCheck is HashTagCountResult.OverHashTagLimit) PostValidation.Error else PostValidation.Valid
            }
        }

    /**
     * Check if media items is valid
     */
    private val platformValidations: List<PostValidation>
        get() {
            // Returns a one-item Unchecked list before load. Unknown post types give an empty
            // list, which adds nothing to collectValidations.
            val post = postLiveData.value ?: return listOf(PostValidation.Unchecked)
            val validator = PostValidator()

            return when (post) {
                is InstagramPost -> when {
                    // Instagram posts are platform-validated only while auto-publish is on;
                    // otherwise they count as Valid.
                    post.isAutoPublish || (post.isReel && post.isAutoPublish) -> validator.validate(
                        SocialProfileType.INSTAGRAM, post
                    )

                    else -> listOf(PostValidation.Valid)
                }

                is LinkedInPost -> validator.validate(SocialProfileType.LINKEDIN, post)
                is TikTokPost -> validator.validate(SocialProfileType.TIKTOK, post)
                is FacebookPost -> validator.validate(SocialProfileType.FACEBOOK, post)
                is TwitterPost -> validator.validate(SocialProfileType.TWITTER, post)
                is PinterestPost -> validator.validate(SocialProfileType.PINTEREST, post)

                else -> listOf()
            }
        }

    /**
     * Check if selected profile is valid
     */
    private val profileValidation: PostValidation
        get() {
            // Four early exits to Unchecked, in order: no profile, no loaded post, no active
            // account, no validator for this profile.
            socialProfile ?: return PostValidation.Unchecked

            val post = postLiveData.value ?: return PostValidation.Unchecked
            val validationFactory = ProfileValidatorFactory()
            val activeGroup = activeAccountValue ?: return PostValidation.Unchecked
            val validator = validationFactory.create(socialProfile)?.validator ?: return PostValidation.Unchecked

            return validator.isValidForCreatePost(post, activeGroup, socialProfile)
        }

    /**
     * The when covers every PostType with no else branch, so a new PostType value will not compile
     * until it gets a branch here.
     */
    private fun initValidator(postType: PostType): CaptionLimitPolicy = when (postType) {
        PostType.INSTAGRAM, PostType.INSTAGRAM_REEL -> InstagramCaptionPolicy(0)
        PostType.FACEBOOK -> LargeCaptionPolicy()
        PostType.TWITTER -> TweetCaptionPolicy()
        PostType.TIKTOK -> MinimumCaptionPolicy()
        PostType.PINTEREST -> ShortCaptionPolicy()
        PostType.LINKEDIN -> StrictCaptionPolicy()
        PostType.NONE -> UnboundedCaptionPolicy()
        PostType.INSTAGRAM_STORY -> throw IllegalArgumentException("Invalid post type $postType")
    }

    /**
     * REEL stores the reel preference; every other variant stores the feed preference.
     */
    private fun saveLastSelectedVariant(variant: VariantType, context: Context) {
        if (variant == VariantType.REEL) {
            SharedPrefsUtil.setLastSelectedVariantReel(context)
        } else {
            SharedPrefsUtil.setLastSelectedVariantFeed(context)
        }
    }

    private fun updateActiveAccount(group: Group) {
        scheduledCalendarFlow.value = group
    }

    /**
     * True only for an Instagram profile whose post is a reel with auto-publish and at least one
     * media item. It throws if an Instagram profile has a post that is not an InstagramPost.
     * isMediaValid uses a true result to skip the profile validator.
     */
    private fun validateReel(socialProfile: SocialProfile, post: Post): Boolean {
        if (socialProfile.isInstagram()) {
            val instagramPost =
                post as? InstagramPost ?: throw TypeCastException(
                    "Expecting type ${
                        InstagramPost::class.simpleName
                    }"
                )
            if (instagramPost.isReel && instagramPost.isAutoPublish) {
                return post.postMediaItems.isNotEmpty()
            }
        }
        return false
    }

    /**
     * In draft mode, one result goes to the validation state: the first Blocking entry if the
     * draft itself is valid, otherwise the draft result. Outside draft mode the whole list goes to
     * shareToFeedEnabledValidityFlow. postValue delivers later on the main thread, not before this
     * method returns.
     */
    fun isPostValid(presenter: PostPresenter, isDraft: Boolean = false): Boolean {
        val post = postLiveData.value ?: return false
        val otherValidations = collectValidations(presenter)
        val draftValidation = presenter.validateDraft(post)

        if (isDraft) {
            if (draftValidation is PostValidation.Valid) {
                val blockingValidations = otherValidations.filterIsInstance<PostValidation.Blocking>()
                if (blockingValidations.isNotEmpty()) {
                    mutableValidationState.postValue(blockingValidations.first())
                } else {
                    mutableValidationState.postValue(draftValidation)
                }
            } else {
                mutableValidationState.postValue(draftValidation)
            }
        } else {
            mutableValidations.postValue(otherValidations)
        }

        return if (isDraft) {
            draftValidation is PostValidation.Valid &&
                otherValidations.filterIsInstance<PostValidation.Blocking>().isEmpty()
        } else {
            // Every entry must be Valid. Example: [Valid, Valid, Error] counts 2, which is not 3,
            // so false.
            otherValidations.count { it is PostValidation.Valid } == otherValidations.size
        }
    }

    /**
     * Same test as the non-draft branch of isPostValid, but it posts nothing to LiveData.
     */
    fun isPostReady(presenter: PostPresenter): Boolean {
        val otherValidations = collectValidations(presenter)
        return otherValidations.count { it is PostValidation.Valid } == otherValidations.size
    }

    val isScheduleTimeInPast: Boolean
        get() {
            // Builds epoch seconds from the picker fields and converts them to milliseconds to
            // compare with the current time.
            val scheduledTime = scheduleDateTime.toEpochSecond()
            return DateTimeUtil.isScheduleTimeInPast(System.currentTimeMillis(), scheduledTime.asEpochMillisecond())
        }

    val hasBlockingValidation: Boolean
        get() {
            // True only when the profile validator returns Valid. No profile or no post gives
            // false, and no validator gives Unchecked and so false. The single result also
            // replaces whatever refreshValidations last posted to validationErrorsFlow.
            val socialProfileValidation = socialProfile ?: return false
            val post = postLiveData.value ?: return false
            val validator = ProfileValidatorFactory().create(socialProfileValidation)?.validator
            val result = validator?.validatePost(post) ?: PostValidation.Unchecked

            mutableValidationErrors.postValue(arrayListOf(result))

            return (result is PostValidation.Valid)
        }

    fun refreshValidations() {
        // The profile result comes first, then the platform results, all posted together as one
        // list.
        val profileCheck = profileValidation
        val validations = arrayListOf(profileCheck).apply {
            addAll(platformValidations)
        }
        mutableValidationErrors.postValue(validations)
    }

    private fun collectValidations(presenter: PostPresenter): ArrayList<PostValidation> {
        // Result order: profile, caption, presenter check, then the platform entries. When the
        // profile check is Skipped, caption and platform are forced to Valid, giving [Skipped,
        // Valid, other, Valid].
        val post = postLiveData.value ?: return arrayListOf(PostValidation.Unchecked)

        val profileCheck = profileValidation
        val captionCheck = if (profileCheck is PostValidation.Skipped) {
            // NB: don't check caption if profile validation returns SKIPPED
            PostValidation.Valid
        } else {
            captionValidation
        }
        val platformChecks = if (profileCheck is PostValidation.Skipped) {
            listOf(PostValidation.Valid)
        } else {
            platformValidations
        }
        val otherValidations = presenter.otherValidation(post)
        return arrayListOf(profileCheck, captionCheck, otherValidations).apply {
            addAll(platformChecks)
        }
    }

    // endregion ------------------- Validation  end --------------------------

    // region ------------------- SCHEDULE POST -------------------------

    fun setScheduleDate(y: Int, m: Int, d: Int) {
        // Clears hour and minute, so every new date needs setScheduleTime again before isValid
        // passes. Calling the two setters in the opposite order loses the time.
        scheduleDateTime = scheduleDateTime.copy(year = y, month = m, dayOfMonth = d, hourOfDay = -1, minute = -1)
    }

    val scheduledCalendar: Calendar
        get() = Calendar.getInstance().apply {
            // Uses the current time when the post has no scheduled time. Otherwise it converts
            // stored seconds to milliseconds, for example 1,000 s to 1,000,000 ms.
            val scheduledTime = postLiveData.value?.scheduledTime
            if (scheduledTime != null) {
                timeInMillis = scheduledTime * 1000
            }
        }

    fun setScheduleTime(hourOfDay: Int, minute: Int) {
        scheduleDateTime = scheduleDateTime.copy(hourOfDay = hourOfDay, minute = minute)
    }

    fun isScheduled(): Boolean {
        // True if the loaded post already has a time, or if the picker has all five fields set.
        return postLiveData.value?.scheduledTime != null || scheduleDateTime.isValid()
    }

    val profileType: String?
        get() {
            return socialProfile?.profileType
        }

    private fun DateTime.toEpochSecond(): Long {
        return DateTimeFactory.create(year, month, dayOfMonth, hourOfDay, minute).asEpochSecond()
    }

    fun onHashtagSuggestionsClick() {
        // Each call starts another collection, and every collection writes the same flag. A null
        // plan yields false.
        viewModelScope.launch {
            subscriptionPlanRepository.getSubscriptionPlan()
                .collect { subscriptionPlan ->
                    validityFlag.value = subscriptionPlan?.hasHashtagSuggestions() ?: false
                }
        }
    }

    // endregion ------------------- SCHEDULE POST  end --------------------------

    // region ------------------- UPDATE POST -------------------------

    fun insertCaption(savedCaption: String) {
        val post = postLiveData.value ?: return
        // Appends to the current caption (for example "Hi" + " there" gives "Hi there") and writes
        // only to the repository.
        val updatedPost = post.makeCopy(caption = postLiveData.value?.caption + savedCaption)

        viewModelScope.launch {
            postRepository.updatePost(updatedPost)
        }
    }

    fun insertMedia(mediaItems: List<Media>) {
        val post = postLiveData.value ?: return
        // Ids that are null or not numeric are dropped. The repository is called even for an empty
        // list, but analytics runs only when at least one item was given.
        val imagePostMediaList = mediaItems.mapNotNull { it.id?.toLongOrNull() }

        viewModelScope.launch {
            postRepository.insertMedia(post.localId, imagePostMediaList, post.caption)
        }

        if (mediaItems.isEmpty()) {
            return
        }
        // Analytics uses the first item's media type, or an empty string when it has none.
        val mediaType = mediaItems[0].mediaType ?: ""
        val postType = (socialProfile?.postType() ?: PostType.NONE)
        analytics.trackMediaAdded(SocialProfileType.fromPostType(postType).toString(), mediaType)
            .send()
    }

    fun insertHashtag(hashtagsSelected: ArrayList<String>) {
        val post = postLiveData.value ?: return
        socialProfile ?: return
        // Does nothing without a profile. The event is sent before the tags are built, even for an
        // empty selection.
        var hashtagsString = ""

        val profileType = SocialProfileType.fromPostType(socialProfile.postType())
        analytics.trackHashtagSuggestions(profileType.toString()).send()

        // Each tag gets a '#' prefix and a trailing space: ["sun", "sea"] gives "#sun #sea ",
        // which is appended directly to the caption.
        for (hashtag in hashtagsSelected) {
            hashtagsString += "#" + hashtag + " "
        }
        val updatedPost = post.makeCopy(caption = postLiveData.value?.caption + hashtagsString)

        viewModelScope.launch {
            postRepository.updatePost(updatedPost)
        }
    }

    fun updateMedia(mediaItems: List<PostMediaItem>) {
        val post = postLiveData.value ?: return
        // Replaces the whole media list rather than merging with it.
        val updatedPost = post.makeCopy(postMediaItems = mediaItems)

        viewModelScope.launch {
            postRepository.updatePost(updatedPost)
        }
    }

    fun updateScheduleTime() {
        val postLocalId = postLiveData.value?.localId ?: return
        val scheduledTime: Long = scheduleDateTime.toEpochSecond()
        val isScheduledTimeInvalid =
            DateTimeUtil.isScheduleTimeInPast(System.currentTimeMillis(), scheduledTime.asEpochMillisecond())

        if (isScheduledTimeInvalid) {
            // A past time clears the picker so isScheduled no longer counts it. InPast is reported
            // and nothing is written.
            scheduleDateTime = scheduleDateTime.reset()
            scheduleUpdateStateLiveData.value = ScheduleUpdateState.InPast
        } else {
            // Ready is emitted only after the repository write finishes, with the same seconds
            // value that was written.
            viewModelScope.launch {
                postRepository.updateScheduledTime(scheduledTime, postLocalId)
                scheduleUpdateStateLiveData.value = ScheduleUpdateState.Ready(scheduledTime)
            }
        }
    }

    fun updateVideoCoverPhoto(coverPhotoPosition: Long) {
        // Only the first media item's cover is changed; without any media the call does nothing.
        val firstPostMediaItem = postLiveData.value?.postMediaItems?.firstOrNull() ?: return
        val firstPostMediaItemId = firstPostMediaItem.localId

        viewModelScope.launch {
            postRepository.updateVideoCoverPhoto(
                firstPostMediaItemId,
                coverPhotoPosition
            )
        }
    }

    fun removeMedia(mediaItem: PostMediaItem) {
        val post = postLiveData.value ?: return
        // The new ordering comes from list position. With orderings 0, 1, 2 and item 1 removed,
        // positions 0, 1, 2 become 0, 1, 1, and removeMedia then deletes the removed item's row,
        // leaving 0 and 1.
        val removedOrdering = mediaItem.ordering
        // items after the removed one move up by one position
        val reorderedMediaItems = post.postMediaItems.mapIndexed { index, item ->
            item.copy(ordering = if (index > removedOrdering) index - 1 else index)
        }
        val updatedPost = post.makeCopy(postMediaItems = reorderedMediaItems.toMutableList())

        viewModelScope.launch {
            // updatePost runs before removeMedia inside the same coroutine, so the reordering is
            // written first.
            postRepository.updatePost(updatedPost)
            postRepository.removeMedia(mediaItem.localId)
        }
    }

    fun reschedulePost() {
        val post = postLiveData.value ?: return
        // Clears the remote id on the post and on each media item, along with the scheduled time,
        // published time, permalink and failure reason. schedulePost then needs an explicit time,
        // because it returns when both the argument and the stored time are null.
        val mediaItems = ArrayList(post.postMediaItems.map { it.copy(id = null) })
        val updatedPost = post.makeCopy(
            id = null,
            scheduledTime = null,
            publishedTime = null,
            permalink = null,
            failureReason = null,
            postMediaItems = mediaItems
        )

        viewModelScope.launch {
            postRepository.updatePost(updatedPost)
        }
    }

    fun saveCroppables(croppables: ArrayList<Croppable>) {
        // Requires a loaded post, although the post itself is not used.
        postLiveData.value ?: return
        val cropArrays = ArrayList<PostMediaItemCropArray>()
        for (croppable in croppables) {
            // Values are converted in the order x, y, width, height, and each croppable yields one
            // crop entry keyed by its media item id.
            var cropValues = arrayListOf(
                CropValueConverter.convert(croppable.cropX()),
                CropValueConverter.convert(croppable.cropY()),
                CropValueConverter.convert(croppable.cropWidth()),
                CropValueConverter.convert(croppable.cropHeight())
            )
            // all-zero values mean the media is not cropped
            if (cropValues.all { it == 0 }) {
                cropValues = ArrayList()
            }
            cropArrays.add(PostMediaItemCropArray(croppable.mediaItemId(), cropValues, croppable.cropRatio()))
        }

        viewModelScope.launch {
            // All crop entries are written in a single repository call.
            postRepository.updateMediaItemsCropArrayValue(cropArrays.toList())
        }
    }

    fun updateLinkinBioData() {
        val post = postLiveData.value ?: return

        if (post is InstagramPost) {
            // cachePost must have run while an Instagram post was loaded, or this cast throws.
            val originalLinkinBio = (cachedPost as InstagramPost).linkinBioPostData
            val linkinBioData = post.linkinBioPostData
            // Only Simple link data has a URL; any other kind gives null here.
            val newLinkUrl = (linkinBioData?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl
            val originalLinkUrl = (originalLinkinBio?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl

            viewModelScope.launch {
                mutableIsSaving.value = true
                // Cases in order: link removed while the original had a remote id deletes it
                // remotely; a new link with no id and no original id creates one; a changed URL
                // updates it; anything else succeeds without a call. Example: URLs "a" and "b"
                // with both ids present gives an update.
                val result = when {
                    linkinBioData == null && originalLinkinBio?.id != null -> postRepository.deleteLinkinBioRemotely(
                        originalLinkinBio.id
                    )

                    linkinBioData != null && linkinBioData.id == null && originalLinkinBio?.id == null -> postRepository.createLinkinBio(
                        post
                    )

                    newLinkUrl != originalLinkUrl -> postRepository.updateLinkinBio(post)
                    else -> RepositoryRemoteResult.Success(Unit)
                }

                when (result) {
                    is RepositoryRemoteResult.Success -> {
                        mutableIsSaving.value = false
                        // After a successful remote step the local working copy is deleted and any
                        // earlier error is cleared.
                        postRepository.deletePost(post.localId, DeletionFlag.LOCAL)
                        errorLiveData.value = null
                    }

                    is RepositoryRemoteResult.Error -> {
                        mutableIsSaving.value = false
                        // On failure the local post is kept and the error is exposed through
                        // mediaItemsAndActiveAccountFlow.
                        errorLiveData.value = result.remoteError
                    }
                }
            }
        } else {
            // Non-Instagram posts only drop the local copy; the error is cleared right away,
            // without waiting for the deletion.
            viewModelScope.launch {
                postRepository.deletePost(post.localId, DeletionFlag.LOCAL)
            }
            errorLiveData.value = null
        }
    }

    fun setPostVariant(variantType: VariantType, context: Context) {
        // The preference is saved at once, even when no post is loaded yet and the repository
        // update is skipped.
        saveLastSelectedVariant(variantType, context)
        viewModelScope.launch {
            val post = postLiveData.value ?: return@launch
            postRepository.setPostVariant(variantType, post.localId, post)
        }
    }

    fun setReelsShareToFeed(isEnabled: Boolean) {
        // Like the TikTok toggles below, this writes one flag by local id and does nothing before
        // the post has loaded.
        val postLocalId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            postRepository.updateShareToFeed(postLocalId, isEnabled)
        }
    }

    fun setTikTokComment(isEnabled: Boolean) {
        val postLocalId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            postRepository.updateTikTokAllowComments(postLocalId, isEnabled)
        }
    }

    fun setTikTokDuet(isEnabled: Boolean) {
        val postLocalId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            postRepository.updateTikTokAllowDuet(postLocalId, isEnabled)
        }
    }

    fun setTikTokStitch(isEnabled: Boolean) {
        val postLocalId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            postRepository.updateTikTokAllowStitch(postLocalId, isEnabled)
        }
    }

    // endregion ------------------- UPDATE POST  end --------------------------

    // region ------------------- DELETE POST -------------------------

    fun deletePost(flag: DeletionFlag) {
        // The id is taken before launching, while the post is read again inside the coroutine.
        val postLocalId = postLiveData.value?.localId ?: return
        viewModelScope.launch {
            val post = postLiveData.value
            // Only Success emits a delete model; any other result is ignored and the UI gets no
            // event.
            when (val result = postRepository.deletePost(postLocalId, flag)) {
                is RepositoryRemoteResult.Success -> {
                    val deleteModel = PostDeleteModel(
                        fromLocal = true,
                        fromRemote = false
                    )
                    // Remote deletion is reported as an update event (not a create), from the
                    // local side.
                    if (flag == DeletionFlag.LOCAL_REMOTE && post != null) {
                        deleteModel.setFromRemote(true)
                        trackPostSave(post, false, true)
                    }
                    if (post?.isDraft == true) {
                        trackPostTypeUsed(post)
                    }
                    mutableDeleteModelLiveData.value = deleteModel
                }

                else -> {}
            }
        }
    }

    // endregion ------------------- DELETE POST  end --------------------------

    // region ------------------- SAVE POST -------------------------

    fun savePostAsDraft() {
        val post = postLiveData.value ?: return

        // Published posts are never saved back as drafts.
        if (post.postStatus != PostStatus.PUBLISHED) {
            viewModelScope.launch {
                postRepository.saveAsDraft(post)
            }
        }
    }

    fun schedulePost(isDraft: Boolean = false, isScheduleNow: Boolean = false, scheduledTime: Long? = null) {
        val originalPost = postLiveData.value ?: return
        // The argument wins over the stored time; if neither exists nothing is scheduled.
        val selectedTime = scheduledTime ?: originalPost.scheduledTime ?: return
        val currentTime = System.currentTimeMillis().asEpochSecond()
        // Example with now = 1000: selected 900 becomes 1000, selected 1500 stays 1500, and
        // isScheduleNow gives 1000 whatever was selected.
        val finalScheduleTime = if (isScheduleNow) {
            currentTime
        } else {
            selectedTime.coerceAtLeast(currentTime)
        }
        val updatedPost = originalPost.makeCopy(isDraft = isDraft, scheduledTime = finalScheduleTime)

        viewModelScope.launch {
            // The saving flag covers only the repository call, and the scheduled model is emitted
            // after it is cleared.
            mutableIsSaving.value = true
            val scheduledModel = postRepository.schedulePost(updatedPost, isDraft, isScheduleNow)
            mutableIsSaving.value = false
            mutableScheduledModelLiveData.value = scheduledModel
        }
    }

    fun fetchMediaItems(mediaIds: ArrayList<Long>) {
        viewModelScope.launch {
            // Each call replaces imagesFlow with a new list.
            imagesFlowLiveData.value = ArrayList(postRepository.getMediaByIds(mediaIds))
        }
    }

    fun updateSuperShare(isEnabled: Boolean) {
        // Only stored; nothing in this view model reads it.
        superShareEnabled = isEnabled
    }

    // endregion ------------------- SAVE POST  end --------------------------

    // region ------------------- TRACK ANALYTICS -------------------------

    private fun trackPostTypeUsed(post: Post?) {
        post ?: return
        // Locale.ROOT keeps lowercasing independent of the device language.
        val postTypeName = post.getPostType().name.lowercase(Locale.ROOT)
        analytics.trackPostTypeUsed(postTypeName).send()
    }

    fun trackPostEdit(post: Post, isFromLocal: Boolean) {
        val postType = post.getPostType()
        val postTypeName = postType.name.lowercase(Locale.ROOT)

        // Local edits report only the post type; remote edits also report the lowercased gram
        // type.
        if (isFromLocal) {
            analytics.trackPostEditDraft(postTypeName).send()
        } else {
            val gramTypeName = post.gramType.name.lowercase(Locale.ROOT)
            analytics.trackPostEditTypes(postTypeName, gramTypeName).send()
        }
    }

    fun trackPostSave(post: Post, isCreatePost: Boolean, isFromLocal: Boolean) {
        // Without a profile no event is sent at all.
        val profile = socialProfile ?: return

        if (isCreatePost) {
            analytics.trackPostCreate(
                post,
                profile,
                userId,
                email,
                post.isDraft
            ).send()
        } else {
            // An update event needs the cachedPost baseline; if cachePost never ran, nothing is
            // sent.
            val originalPost = cachedPost
            if (originalPost != null) {
                val isCalendarSchedulePost = scheduleSource == PostSource.CALENDAR
                analytics.trackPostUpdate(
                    userId,
                    originalPost,
                    post,
                    profile,
                    isCalendarSchedulePost,
                    isFromLocal
                ).send()
            }
        }
    }

    private fun trackSourceView() {
        // Sends the lowercased view type together with the raw value.
        val sourceName = viewTypeParameter.lowercase(Locale.ROOT)
        analytics.trackComposeSource(sourceName, viewTypeParameter).send()
    }

    // endregion ------------------- TRACK ANALYTICS  end --------------------------

    // region ------------------- CONTROL VARIABLES -------------------------

    fun cachePost() {
        // The first snapshot wins, so the baseline stays as it was when first cached, even after
        // later edits.
        if (cachedPost != null) {
            // Post already cached
            return
        }
        cachedPost = postLiveData.value
    }

    val isAutoPublishEnabled: Boolean
        get() {
            val post = postLiveData.value ?: return false
            // Instagram and TikTok depend on the post's own flag, the other listed types always
            // auto-publish, and unknown types never do.
            return when (post) {
                is InstagramPost -> post.isAutoPublish
                is FacebookPost -> true
                is PinterestPost -> true
                is TwitterPost -> true
                is LinkedInPost -> true
                is TikTokPost -> post.isAutoPublish
                else -> false
            }
        }

    val isCopyPostState: Boolean
        get() = composeState.isCopyPost

    val postStatus: PostStatus?
        get() = postLiveData.value?.postStatus

    fun trackDiscard() {
        if (hasDraftChanges) analytics.trackDiscard().send()
    }

    fun getBestTimesToPost() {
        // A null report is published as an empty list. Each call starts another collection.
        val socialProfileId = socialProfile?.id ?: return
        viewModelScope.launch {
            coreRepository.getBttpReport(socialProfileId.toString())
                .mapLatest { bttpReport -> bttpReport?.bestTimes ?: emptyList() }
                .collect { bestTimes -> mutableScheduleForm.value = bestTimes }
        }
    }

    fun fetchLocalIGSocialProfile() {
        // Without a profile the lookup uses id 0L.
        val socialProfileId = socialProfile?.id?.toLong() ?: 0L
        viewModelScope.launch {
            socialProfileRepository.getInstagramSocialProfile(socialProfileId)
                .collect { instagramSocialProfile -> onActiveGroupChanged(instagramSocialProfile) }
        }
    }

    fun isMediaValid(): Boolean {
        // Anything that cannot be checked counts as valid: no profile, no post, or no validator
        // for the profile.
        val profile = socialProfile ?: return true
        val post = postLiveData.value ?: return true
        if (validateReel(profile, post)) {
            return true
        }
        val validator = ProfileValidatorFactory().create(profile)?.validator ?: return true
        return validator.areMediaItemsValid(post.postMediaItems)
    }

    fun isSelectedSocialProfile(selectedSocialProfile: SocialProfile): Boolean {
        val profile = socialProfile ?: return false
        return selectedSocialProfile.id == profile.id
    }

    val selectedPostTypeValue: PostType
        get() {
            return postType
        }

    val platformValidationsLiveData: LiveData<PostValidation>
        get() = scheduleValidationFlow

    val instagramSocialProfileFlow: LiveData<InstagramSocialProfile>
        get() = activeGroupFlow

    fun setShareToFeedChecked(value: Boolean) {
        shareToFeedEnabled = value
    }

    fun setHasUnsavedChanges(value: Boolean) {
        hasDraftChanges = value
    }

    val activeAccountValue: Account?
        get() {
            // A snapshot of the LiveData value, null until the repository has set one;
            // profileValidation depends on it.
            return accountRepository.getActiveAccount().value
        }

    val accountRepositoryValue: AccountRepository
        get() {
            return accountRepository
        }

    val scheduleTimeFlowGroupValue: LiveData<Group>
        get() = scheduleTimeFlow

    private fun onActiveGroupChanged(profile: InstagramSocialProfile) {
        activeGroupFlow.postValue(profile)
    }

    /**
     * Shared compose state; postLocalId is the only mutable field and is written by `flow` once
     * the post exists.
     */
    data class Builder(
        var postLocalId: Long,
        val socialProfile: SocialProfile?,
        val postType: PostType,
        val mediaList: List<Long>,
        val postRepository: PostRepository,
        val socialProfileRepository: SocialProfileRepository,
        val captionRules: CaptionLimitPolicy,
        val analyticsFactory: PostAnalytics,
        val userId: Int,
        val emailId: String,
        val caption: String,
        val scheduledTime: Long?,
        val fromViewType: String,
        val accountRepo: AccountRepository,
        val subscriptionPlanRepo: SubscriptionPlanRepository,
        val bttpRepository: BttpRepository,
        val isCopyPost: Boolean,
        val postToBeCopied: Long
    ) {
        /**
         * 0L is the "no existing post" marker set by the default in the navigation arguments.
         */
        fun hasPostLocalId() = postLocalId != 0L
    }

    /**
     * -1 marks a field that has not been picked yet.
     */
    data class DateTime(
        val year: Int = -1,
        val month: Int = -1,
        val dayOfMonth: Int = -1,
        val hourOfDay: Int = -1,
        val minute: Int = -1
    ) {
        /**
         * All five fields must be set; a date without a time is not valid.
         */
        fun isValid(): Boolean {
            return year != -1 && month != -1 && dayOfMonth != -1 && hourOfDay != -1 && minute != -1
        }

        fun reset(): DateTime = DateTime()
    }

    // endregion ------------------- CONTROL VARIABLES  end --------------------------

    // region ------------------- UTILITY FUNCTIONS -------------------------

    override fun onCleared() {
        super.onCleared()
        // Pairs with the observeForever in init; without it the observer would keep this view
        // model reachable after it is cleared.
        composeState.accountRepo.getActiveGroup().removeObserver(scheduleTimeObserver)
    }

    // endregion ------------------- UTILITY FUNCTIONS  end --------------------------

}
