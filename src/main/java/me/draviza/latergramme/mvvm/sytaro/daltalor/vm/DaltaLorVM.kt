/*
 * Keeps the caption writer's state as LiveData for DaltaLorWriterActivity and calls
 * DaltaLorRepository for disclaimer status, credits, generation and reactions. The profile, post
 * type and previous screen come from the SavedStateHandle and feed every analytics event through
 * track. On creation it logs a draft event, checks the disclaimer and loads credits. Each
 * generation clears the error, replaces the caption list and reloads credits. addCaption ends the
 * flow by publishing the caption text.
 */
package me.draviza.latergramme.mvvm.sytaro.daltalor.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analytics.AnalyticsEventFactory
import app.analytics.events.AnalyticsEvent
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository
import com.ralbelia.android.core.daltalor.model.DaltaLor
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.post.PostType
import kotlinx.coroutines.launch

/**
 * The AI caption writer: generates captions for a topic on the post's social profile, shows the
 * credits left, asks for the disclaimer once, and hands back the caption the user adds.
 */
@HiltViewModel
class DaltaLorVM @Inject constructor(
    private val daltaLorRepository: DaltaLorRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from the SavedStateHandle, which for an activity's view model holds the launching
     * intent's extras; a missing post_type is passed on as an empty string.
     */
    val socialProfile: SocialProfile? = savedStateHandle["social_profile"]
    val postType: PostType = PostType.fromString(savedStateHandle["post_type"] ?: "")
    val previousScreen: String? = savedStateHandle["previous_screen"]

    private val _captions = MutableLiveData<List<DaltaLor>>(emptyList())
    val captions: LiveData<List<DaltaLor>> = _captions

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * null means no error. generateCaptions clears it before each request, while the credits and
     * disclaimer calls only ever set it.
     */
    private val _error = MutableLiveData<RemoteError?>()
    val error: LiveData<RemoteError?> = _error

    /**
     * Starts with no value, so observers see nothing until the first credits load succeeds.
     */
    private val _usagesRemaining = MutableLiveData<Int>()
    val usagesRemaining: LiveData<Int> = _usagesRemaining

    /** Set when the user has no credits left to generate with. */
    private val _limitReached = MutableLiveData(false)
    val limitReached: LiveData<Boolean> = _limitReached

    private val _showDisclaimer = MutableLiveData(false)
    val showDisclaimer: LiveData<Boolean> = _showDisclaimer

    /** The text of the caption the user added; the screen returns it and closes. */
    private val _acceptedCaption = MutableLiveData<String>()
    val acceptedCaption: LiveData<String> = _acceptedCaption

    /**
     * Read on each access; null when there is no active account.
     */
    val planName: String? get() = accountInfoRepository.activeAccount.value?.planName

    init {
        track { userId, plan, profile ->
            trackPostDrafted(userId, plan, profile.id, postType.toString(), profile.groupId, profile.profileType, profile.industry, profile.nickname)
        }
        // Only a successful lookup decides: disclaimerAccepted false sets showDisclaimer true. On
        // error showDisclaimer stays false and no sheet is shown.
        viewModelScope.launch {
            val accepted = daltaLorRepository.getAcceptedDisclaimer()
            if (accepted is RemoteResult.Success) _showDisclaimer.value = !accepted.value.disclaimerAccepted
        }
        loadUsagesRemaining()
    }

    fun loadUsagesRemaining() {
        viewModelScope.launch {
            when (val result = daltaLorRepository.getUsagesRemaining()) {
                is RemoteResult.Success -> {
                    _usagesRemaining.value = result.value.usagesRemaining
                    // Zero or fewer credits counts as reached: 0 gives true, 3 gives false. An
                    // error leaves the last values untouched.
                    _limitReached.value = result.value.usagesRemaining <= 0
                }
                is RemoteResult.Error -> _error.value = result.remoteError
            }
        }
    }

    fun acceptDisclaimer() {
        viewModelScope.launch {
            // On success the sheet is hidden; on error it stays up and the error is published.
            when (val result = daltaLorRepository.acceptDisclaimer()) {
                is RemoteResult.Success -> _showDisclaimer.value = false
                is RemoteResult.Error -> _error.value = result.remoteError
            }
        }
    }

    /**
     * A blank topic sends nothing; the caller shows why. Returns whether a request went out.
     */
    fun generateCaptions(topic: String): Boolean {
        // Checked in order: a missing profile, a blank topic or a reached limit each return false
        // before any tracking or loading.
        val profile = socialProfile ?: return false
        if (topic.isBlank()) return false
        // Uses the last loaded value. Before credits load it is false, so requests still go out.
        if (_limitReached.value == true) return false
        track { userId, plan, p ->
            trackGenerateAiCaptionsClicked(userId, plan, p.id, postType.toString(), p.groupId, p.profileType, p.industry, p.nickname)
        }
        // Cleared first so that a previous error hides while the new request runs.
        _error.value = null
        _isLoading.value = true
        viewModelScope.launch {
            // The topic is trimmed: "  cats " is sent as "cats". Success replaces the whole list
            // rather than appending to it.
            when (val result = daltaLorRepository.generateCaptions(profile.id.toString(), topic.trim())) {
                is RemoteResult.Success -> _captions.value = result.value
                is RemoteResult.Error -> _error.value = result.remoteError
            }
            _isLoading.value = false
            // Credits reload after success and error alike, so the count follows the server after
            // each request.
            loadUsagesRemaining()
        }
        return true
    }

    /**
     * Adding a caption likes it on the server, then hands its text back whether or not that
     * reaction reached the server.
     */
    fun addCaption(caption: DaltaLor) {
        // A caption without text hands nothing back and sends no reaction.
        val text = caption.generatedText ?: return
        viewModelScope.launch {
            // The variant event is logged only when the like reached the server; the added event
            // below is logged either way.
            if (daltaLorRepository.updateReaction(caption, REACTION_LIKE) is RemoteResult.Success) {
                track { userId, plan, p ->
                    trackCaptionVariant(userId, plan, caption.id, caption.variant ?: "", p.id, postType.toString(), p.groupId, p.profileType, p.industry, p.nickname)
                }
            }
            track { userId, plan, p ->
                trackCaptionAdded(userId, plan, caption.id, previousScreen != FIRST_COMMENT_SCREEN,
                    previousScreen == FIRST_COMMENT_SCREEN, p.id, postType.toString(), p.groupId, p.profileType, p.industry, p.nickname)
            }
            _acceptedCaption.value = text
        }
    }

    /** A caption the server changed (pushed over the websocket) replaces the one shown. */
    fun onCaptionUpdated(caption: DaltaLor) {
        val current = _captions.value ?: return
        // Ids not in the shown list are ignored, so updates for other captions change nothing.
        if (current.none { it.id == caption.id }) return
        // A new list is built rather than editing the old one, so observers receive a new list
        // instance.
        _captions.value = current.map { if (it.id == caption.id) caption else it }
    }

    private fun track(event: AnalyticsEventFactory.(Int, String?, SocialProfile) -> AnalyticsEvent) {
        // No event is sent without an active account and a profile; a null account id is sent as
        // 0.
        val account = accountInfoRepository.activeAccount.value ?: return
        val profile = socialProfile ?: return
        // The lambda runs with analyticsFactory as its receiver and builds the event from the
        // account id, plan name and profile; the result is sent at once.
        analyticsFactory.event(account.id ?: 0, account.planName, profile).send()
    }

    companion object {
        /**
         * The activity also uses this value to mark a row before the server call.
         */
        const val REACTION_LIKE = "like"
        /**
         * Compared with previous_screen to tell the first-comment caller from any other caller.
         */
        const val FIRST_COMMENT_SCREEN = "first_comment_activity"
    }
}
