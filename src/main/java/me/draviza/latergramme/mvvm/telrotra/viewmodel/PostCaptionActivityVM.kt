/*
 * Holds the state of a caption screen for one stored post. It reads the post id, post type and
 * used hashtag count from saved state, picks a caption limit policy from the type, and exposes the
 * post as LiveData. On creation, a coroutine counts the hashtags in the post's first comment.
 * Saving a caption and fetching the subscription plan both run in viewModelScope and report their
 * outcome through boolean LiveData flags.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.caption.limits.CaptionLimitPolicy
import app.caption.limits.InstagramCaptionPolicy
import app.caption.limits.LargeCaptionPolicy
import app.caption.limits.MinimumCaptionPolicy
import app.caption.limits.ShortCaptionPolicy
import app.caption.limits.StrictCaptionPolicy
import app.caption.limits.TweetCaptionPolicy
import app.caption.limits.UnboundedCaptionPolicy
import app.utils.HashtagCounter
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PostCaptionActivityVM(
    private val postRepository: PostRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    val accountInfoRepository: AccountInfoRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val postLocalId: Long
    private val initialPostType: PostType
    private val usedHashTagCount: Int

    private val _hashTagCount: MutableLiveData<Int>
    val hashTagCount: LiveData<Int>

    private val ruleParams: CaptionRuleParams
    private val initialCaptionRules: CaptionLimitPolicy
    internal val captionParams: Builder

    val post: LiveData<Post>
    val subscriptionPlanSaved: MutableLiveData<Boolean>

    internal val captionRules: CaptionLimitPolicy
        get() = captionParams.captionRules

    val postType: PostType
        get() = captionParams.postType

    val subscriptionPlanSavedLive: LiveData<Boolean>
        get() = subscriptionPlanSaved

    val postTypeName: String
        get() {
            // LINKEDIN has no branch of its own, so it falls to else and reads "NONE", as does
            // NONE itself.
            return when (captionParams.postType) {
                PostType.FACEBOOK -> "Facebook"
                PostType.INSTAGRAM -> "Instagram"
                PostType.TWITTER -> "Twitter"
                PostType.TIKTOK -> "Tiktok"
                PostType.PINTEREST -> "Pinterest"
                PostType.NONE -> "NONE"
                else -> "NONE"
            }
        }

    val socialProfile: SocialProfile?
        get() {
            // This returns null until the post LiveData holds a value or while no active profiles
            // are known. The post's Long id is narrowed with toInt before the comparison.
            val socialProfilesId = post.value?.socialProfileId ?: return null
            val socialProfiles = accountInfoRepository.activeSocialProfiles.value
                    ?: return null
            for (socialProfile in socialProfiles) {
                if (socialProfile.id == socialProfilesId.toInt()) return socialProfile
            }
            return null
        }

    init {

        postLocalId = savedStateHandle["post_local_id"] ?: 0L
        initialPostType = PostType.fromString(savedStateHandle["post_type"] ?: "")
        usedHashTagCount = savedStateHandle["hash_tags_used"] ?: 0

        _hashTagCount = MutableLiveData()
        hashTagCount = _hashTagCount

        // The order matters here. The rules need the params, and the Builder needs the rules. The
        // postType getter used on the next line reads captionParams, so it only works after this
        // assignment.
        ruleParams = CaptionRuleParams(initialPostType, usedHashTagCount)
        initialCaptionRules = createCaptionRules(ruleParams)
        captionParams = Builder(postLocalId, initialPostType, initialCaptionRules)

        // filterNotNull drops null emissions, and distinctUntilChanged suppresses equal
        // consecutive Post values.
        post = postRepository.getPost(captionParams.postLocalId, postType).filterNotNull().asLiveData().distinctUntilChanged()
        subscriptionPlanSaved = MutableLiveData()

        // hashTagCount has no value until this finishes, and a missing first comment is counted as
        // an empty caption.
        viewModelScope.launch {
            val caption = postRepository.getInstagramFirstComment(postLocalId) ?: ""
            _hashTagCount.value = HashtagCounter.countHashtags(caption)
        }
    }

    fun getSubscriptionPlan() {
        viewModelScope.launch {
            // Each emission from the plan flow goes to SubscriptionPlanCollector, which sets
            // subscriptionPlanSaved.
            subscriptionPlanRepository.getSubscriptionPlan()
                    .collect(SubscriptionPlanCollector(this, this@PostCaptionActivityVM))
        }
    }

    companion object {
    /**
     * For example, INSTAGRAM with usedHashTagCount 5 gives InstagramCaptionPolicy(5), and only
     * Instagram receives the count. Any type outside the listed ones throws
     * IllegalArgumentException, which during init aborts construction.
     */
    internal fun createCaptionRules(params: CaptionRuleParams): CaptionLimitPolicy = when (params.postType) {
        PostType.FACEBOOK -> LargeCaptionPolicy()
        PostType.INSTAGRAM -> InstagramCaptionPolicy(params.usedHashTagCount)
        PostType.TWITTER -> TweetCaptionPolicy()
        PostType.TIKTOK -> MinimumCaptionPolicy()
        PostType.PINTEREST -> ShortCaptionPolicy()
        PostType.LINKEDIN -> StrictCaptionPolicy()
        PostType.NONE -> UnboundedCaptionPolicy()
        else -> throw IllegalArgumentException("Invalid post type " + params.postType)
    }
    }


    /**
     * Saves the caption on the post and reports it through [captionUpdated].
     *
     * @param caption The caption
     */
    fun updateCaption(caption: String) {
        val postId = captionParams.postLocalId
        // captionUpdated is set only after the repository call returns, so if that call throws,
        // the flag stays unchanged.
        viewModelScope.launch {
            postRepository.updateCaption(caption, postId)
            captionUpdated.value = true
        }
    }

    /**
     * This is initialized after the init block, and it is only touched from coroutines launched by
     * updateCaption after construction.
     */
    val captionUpdated = MutableLiveData<Boolean>()

    /**
     * The view model reads postLocalId, postType and captionRules from this holder rather than
     * from the fields it was built from.
     */
    internal data class Builder(
        var postLocalId: Long,
        val postType: PostType,
        internal val captionRules: CaptionLimitPolicy
    )

    data class CaptionRuleParams(
        val postType: PostType,
        val usedHashTagCount: Int = 0
    )

    class SubscriptionPlanCollector(
        private val collectedScope: CoroutineScope,
        private val viewModel: PostCaptionActivityVM
    ) : FlowCollector<RepositoryRemoteResult<SubscriptionPlan>> {
        // On success, the plan is stored in the account repository before the flag is set to true.
        // Any other result sets false.
        override suspend fun emit(value: RepositoryRemoteResult<SubscriptionPlan>) {
            if (value is RepositoryRemoteResult.Success) {
                viewModel.accountInfoRepository.updateSubscriptionPlanInfo(value.value)
                viewModel.subscriptionPlanSaved.value = true
            } else {
                viewModel.subscriptionPlanSaved.value = false
            }
        }
    }

}
