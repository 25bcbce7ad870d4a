package me.draviza.latergramme.mvvm.sytaro.firstcomment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.HashtagCounter
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The Instagram first comment of one local post: the text being edited with its character and
 * hashtag counts, saving it on the post, and the plan check before hashtag suggestions open.
 */
class FirstCommentViewModel(
    private val postRepository: PostRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    val accounts: AccountInfoRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val postLocalId: Long = savedStateHandle["post_local_id"] ?: 0L
    val postType: PostType = PostType.fromString(savedStateHandle["post_type"] ?: "")

    private var socialProfileId: Long? = null

    private val _captionText = MutableLiveData<String>()
    val captionText: LiveData<String> = _captionText

    private val _characterCount = MutableLiveData(0)
    val characterCount: LiveData<Int> = _characterCount

    private val _hashtagCount = MutableLiveData(0)
    val hashtagCount: LiveData<Int> = _hashtagCount

    private val _clearCaptionEvent = MutableLiveData<Unit>()
    val clearCaptionEvent: LiveData<Unit> = _clearCaptionEvent

    private val _finishEvent = MutableLiveData<Boolean>()
    val finishEvent: LiveData<Boolean> = _finishEvent

    private val _subscriptionSuccess = MutableLiveData<Boolean>()
    val subscriptionSuccess: LiveData<Boolean> = _subscriptionSuccess

    /**
     * The profile of the post, among the active ones; null until the post is read.
     */
    val socialProfile: SocialProfile?
        get() {
            val id = socialProfileId ?: return null
            return accounts.activeSocialProfiles.value?.find { it.id.toLong() == id }
        }

    init {
        // The stored comment is shown for editing.
        viewModelScope.launch {
            onInputChanged(postRepository.getInstagramFirstComment(postLocalId))
            socialProfileId = postRepository.getPost(postLocalId, postType).firstOrNull()?.socialProfileId
        }
    }

    fun onInputChanged(text: String) {
        _captionText.value = text
        _characterCount.value = text.length
        _hashtagCount.value = HashtagCounter.countHashtags(text)
    }

    fun clearCaption() {
        _clearCaptionEvent.value = Unit
    }

    /**
     * Stores the comment on the local post; it is sent with the post when it is scheduled.
     */
    fun saveCaption(text: String) {
        viewModelScope.launch {
            postRepository.updateInstagramFirstComment(text, postLocalId)
            _finishEvent.value = true
        }
    }

    /**
     * Refreshes the plan, which decides whether suggestions open or the upgrade sheet shows.
     */
    fun onHashtagSuggestionsClicked() {
        viewModelScope.launch {
            subscriptionPlanRepository.getSubscriptionPlan().collect { result ->
                if (result is RepositoryRemoteResult.Success) {
                    accounts.updateSubscriptionPlanInfo(result.value)
                    _subscriptionSuccess.value = true
                } else {
                    _subscriptionSuccess.value = false
                }
            }
        }
    }
}
