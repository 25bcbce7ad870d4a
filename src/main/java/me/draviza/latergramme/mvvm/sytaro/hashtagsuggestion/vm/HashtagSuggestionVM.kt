/*
 * Drives a hashtag-picking screen. It reads the post identifiers from saved state, mirrors the
 * active account and loads two suggestion lists: one from a caption-based auto lookup and one from
 * a free-text query. Each lookup collects a flow of results, toggles a shared loading flag and
 * publishes either the suggestions or a remote error. The user's picks are kept in two lists,
 * primary for auto suggestions and secondary for query results. Every change to either list goes
 * through mergeHashtags, which republishes both as combinedHashtags. The account observer is
 * attached in init and must be detached in onCleared.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEventFactory
import app.utils.ListUtils

import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.hashTagSuggestions.domain.HashtagSuggestionRepository
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post

import kotlinx.coroutines.launch

class HashtagSuggestionVM(
    private val suggestionRepository: HashtagSuggestionRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val postRepository: PostRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Missing keys fall back to 0L, an empty string or null, so the view model still builds
     * without arguments. The post type is resolved from the raw string by PostType.fromString.
     */
    val postLocalId: Long = savedStateHandle.get<Long>("post_local_id") ?: 0L
    val postType: PostType = PostType.fromString(savedStateHandle["post_type"] ?: "")
    val profileType: String = savedStateHandle.get<String>("hashtags_profile_type") ?: ""
    val captionExtra: String? = savedStateHandle["caption_extra"]

    /**
     * distinctUntilChanged stops observers from reacting when the repository re-emits an equal
     * post.
     */
    val post: LiveData<Post?> = postRepository.getPost(postLocalId, postType)
        .asLiveData().distinctUntilChanged()

    private val _account = MutableLiveData<Account>()
    val account: LiveData<Account> = _account

    private val _hashtagSuggestions = MutableLiveData<List<HashtagSuggestions>>()
    val hashtagSuggestions: LiveData<List<HashtagSuggestions>> = _hashtagSuggestions

    private val _secondaryHashtagSuggestions = MutableLiveData<List<HashtagSuggestions>>()
    val secondaryHashtagSuggestions: LiveData<List<HashtagSuggestions>> = _secondaryHashtagSuggestions

    private val _error = MutableLiveData<RemoteError>()
    val error: LiveData<RemoteError> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Both pick lists start empty rather than null. This lets the null checks in mergeHashtags and
     * updateHashtags pass from the first call.
     */
    private val _primaryHashtags = MutableLiveData<ArrayList<String>>(arrayListOf())
    val primaryHashtags: LiveData<ArrayList<String>> = _primaryHashtags

    private val _secondaryHashtags = MutableLiveData<ArrayList<String>>(arrayListOf())
    val secondaryHashtags: LiveData<ArrayList<String>> = _secondaryHashtags

    private val _combinedHashtags: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val combinedHashtags: LiveData<List<String>> = _combinedHashtags

    /**
     * Held in a field so the same instance can be passed to removeObserver in onCleared.
     */
    private val listener: Observer<Account?> =
        Observer { onActiveAccountChanged(it) }

    private fun onActiveAccountChanged(account: Account?) {
        // Null emissions are ignored, so account keeps the last non-null account.
        if (account != null) _account.value = account
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        accountInfoRepository.activeAccount.observeForever(listener)
    }

    enum class SuggestionOperation {ADD, ADD_ALL, REMOVE, REMOVE_ALL}

    /**
     * Stores the given list on the chosen side, then rebuilds the combined list with
     * ListUtils.concat of primary and secondary.
     */
    private fun mergeHashtags(hashtags: ArrayList<String>, isPrimary: Boolean) {
        if (isPrimary) _primaryHashtags.value = hashtags
        else _secondaryHashtags.value = hashtags
        // If either side is null, combinedHashtags is left unchanged.
        val l1 = _primaryHashtags.value ?: return
        val l2 = _secondaryHashtags.value ?: return
        _combinedHashtags.value = ListUtils.concat(l1, l2)
    }

    fun autoGetHashtagSuggestions(caption: String) {
        // Returns without loading while the post has not been delivered yet, because the lookup
        // needs the post's social profile id, which is sent as a string.
        val activeAccountId = post.value?.socialProfileId ?: return
        viewModelScope.launch {
            _isLoading.value = true
            suggestionRepository.autoGetHashtags(caption, activeAccountId.toString())
                .collect { remoteResult ->
                    mergeHashtags(arrayListOf(), true)
                    when (remoteResult) {
                        is RepositoryRemoteResult.Success -> {
                            _isLoading.value = false
                            val hashtagSuggestions = remoteResult.value
                            _hashtagSuggestions.value = hashtagSuggestions
                            // The analytics event is sent on each successful result, tagged with
                            // the profile type from saved state.
                            analyticsFactory.trackProfileOpened(profileType).send()
                        }
                        is RepositoryRemoteResult.Error -> {
                            _isLoading.value = false
                            _error.value = remoteResult.remoteError
                        }
                        is RepositoryRemoteResult.Loading<*> -> {
                            _isLoading.value = true
                        }
                    }
                }
        }
    }

    /**
     * Unlike the auto lookup, this needs no post. Its results fill the secondary suggestions and
     * clear the secondary picks.
     */
    fun fetchHashtagSuggestions(query: String) {
        viewModelScope.launch {
            _isLoading.value = true
            suggestionRepository.getHashtags(query).collect { remoteResult ->
                mergeHashtags(arrayListOf(), false)
                when (remoteResult) {
                    is RepositoryRemoteResult.Success -> {
                        _isLoading.value = false
                        val hashtagSuggestions = remoteResult.value
                        _secondaryHashtagSuggestions.value = hashtagSuggestions
                        analyticsFactory.trackProfileOpened(profileType).send()
                    }
                    is RepositoryRemoteResult.Error -> {
                        _isLoading.value = false
                        _error.value = remoteResult.remoteError
                    }
                    is RepositoryRemoteResult.Loading<*> -> {
                        _isLoading.value = true
                    }
                }
            }
        }
    }

    fun disableSmartHashtags() {
        // Only updates the flag in the repository; no state in this view model changes.
        accountInfoRepository.updateCanSmartHashtagFlag(false)
    }

    override fun onCleared() {
        accountInfoRepository.activeAccount.removeObserver(listener)
        super.onCleared()
    }

    /**
     * The isAutoSuggestion flag chooses the side: the auto-suggested list (primaryHashtags) or the query-search
     * list (secondaryHashtags).
     */
    fun updateHashtags(hashtag: String?, operationType: SuggestionOperation, isAutoSuggestion: Boolean) {
        // The operation does nothing unless both the suggestion list and the picks list for the
        // chosen side are non-null. So before the matching lookup succeeds, every operation is a
        // no-op.
        val suggestions =
            if (isAutoSuggestion) _hashtagSuggestions.value else _secondaryHashtagSuggestions.value
        val hashtags = if (isAutoSuggestion) _primaryHashtags.value else _secondaryHashtags.value
        if (suggestions != null && hashtags != null) {
            when(operationType) {
                SuggestionOperation.ADD -> {
                    // A null hashtag makes ADD and REMOVE return silently.
                    hashtag ?: return
                    // Duplicates are not checked: adding "x" twice stores it twice, and REMOVE
                    // drops only the first occurrence.
                    hashtags.add(hashtag)
                    mergeHashtags(hashtags, isAutoSuggestion)
                }
                SuggestionOperation.ADD_ALL -> {
                    // Replaces the picks with every suggestion's hashtag, in suggestion order,
                    // discarding earlier manual picks. For example, picks ["z"] with suggestions
                    // for "a", "b" and "c" become ["a", "b", "c"].
                    val newHashtags = arrayListOf<String>()
                    suggestions.forEach {
                        newHashtags.add(it.hashtag)
                    }
                    mergeHashtags(newHashtags, isAutoSuggestion)
                }
                SuggestionOperation.REMOVE -> {
                    hashtag ?: return
                    hashtags.remove(hashtag)
                    mergeHashtags(hashtags, isAutoSuggestion)
                }
                // Clears only the chosen side. The other side's picks stay in combinedHashtags.
                SuggestionOperation.REMOVE_ALL -> mergeHashtags(arrayListOf(), isAutoSuggestion)
            }
        }
    }

}
