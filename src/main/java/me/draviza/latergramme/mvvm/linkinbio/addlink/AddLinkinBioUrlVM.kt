/*
 * Keeps the editing state for one post's simple URL link and writes changes through
 * PostRepository. The post id, type and social profile come from SavedStateHandle; a missing value
 * is logged and given a fallback. urlText merges two sources: stored post data from the repository
 * and user input from setLinkInput. actionState's canCommit and canDelete decide which actions the
 * screen offers. commitChanges and deleteLink first turn off both flags, then run the repository
 * call in viewModelScope and set finished to true.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import kotlinx.coroutines.launch

class AddLinkinBioUrlVM @ViewModelInject constructor(
    private val postRepository: PostRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    @Assisted savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * With a missing id, the repository calls still run using -1.
     */
    private val postLocalId = savedStateHandle.get<Long>("post_local_id") ?: run {
        ExceptionHelper.log(Throwable("postLocalId is null"))
        -1L
    }
    private val postTypeName = savedStateHandle.get<String>("post_type") ?: run {
        ExceptionHelper.log(Throwable("postType is null"))
        PostType.NONE.name
    }
    private val postType = PostType.fromString(postTypeName)

    private val socialProfile = savedStateHandle.get<SocialProfile>("social_profile").also {
        if (it == null) ExceptionHelper.log(Throwable("socialProfile is null"))
    }

    /**
     * distinctUntilChanged stops identical re-emissions from running updateFromPostData again and
     * overwriting state.
     */
    private val linkinBioPostData = postRepository.getLinkinBioPostData(postLocalId, postType)
        .asLiveData()
        .distinctUntilChanged()

    private val linkInput = MutableLiveData<String>()

    /**
     * As a MediatorLiveData, its sources are only collected while urlText has an active observer.
     */
    val urlText = MediatorLiveData<String>()

    private val defaultActionState = ActionState(
        canCommit = false,
        canDelete = false
    )

    val actionState = MutableLiveData(defaultActionState)

    val isSupported = MutableLiveData<Boolean>()

    val finished: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Stored data and typed input both write urlText, so the field's text has one source of
        // truth.
        urlText.addSource(linkinBioPostData) { updateFromPostData(it) }
        urlText.addSource(linkInput) { processLinkInput(it) }
    }

    private fun updateFromPostData(data: LinkinBioPostData?) {
        var currentActionState = actionState.value ?: defaultActionState
        val linkData = data?.linkData
        when {
            // Only a simple link can be edited here.
            linkData is LinkinBioPostData.LinkData.Simple -> {
                currentActionState = currentActionState.copy(canDelete = true)
                actionState.value = currentActionState
                isSupported.value = true
                // The stored URL fills the field only while there is no pending edit. For example,
                // if the user has typed "b.com" over a stored "a.com", canCommit is true and the
                // typed text is kept.
                if (currentActionState.canCommit.not()) {
                    urlText.value = linkData.linkUrl
                }
            }
            // Post data with a link type other than a simple URL
            data != null -> {
                currentActionState = currentActionState.copy(canCommit = false, canDelete = false)
                actionState.value = currentActionState
                isSupported.value = false
            }
            else -> {
                currentActionState = currentActionState.copy(canDelete = false)
                actionState.value = currentActionState
                isSupported.value = true
                if (currentActionState.canCommit.not()) {
                    urlText.value = ""
                }
            }
        }
    }

    private fun processLinkInput(input: String) {
        val linkData = linkinBioPostData.value?.linkData as? LinkinBioPostData.LinkData.Simple
        val currentUrl = linkData?.linkUrl ?: ""
        // With stored "a.com": input "a.com" gives false, "   " gives false, and "b.com" gives
        // true. With no stored link, any non-blank input gives true.
        val canCommit = input != currentUrl && input.isBlank().not()
        val actionState = actionState.value ?: defaultActionState
        // Writing only on change stops the activity from retitling and invalidating its menu on
        // every keystroke.
        if (canCommit != actionState.canCommit) {
            this.actionState.value = actionState.copy(canCommit = canCommit)
        }
        urlText.value = input
    }

    private fun trackLinkEvent(url: String, socialMediaName: String) {
        analyticsFactory.trackLinkShared(url, pastPost = false, socialMediaName).send()
    }

    fun commitChanges() {
        // Saves whatever urlText holds, whether typed or stored, and does nothing if it has never
        // been set.
        val linkInput = urlText.value ?: return
        val socialMediaName = socialProfile?.profileType ?: ""
        var currentActionState = actionState.value ?: defaultActionState
        // Turning off both actions before the async write keeps Save or Delete from being pressed
        // again while it runs.
        currentActionState = currentActionState.copy(canCommit = false, canDelete = false)
        actionState.value = currentActionState
        viewModelScope.launch {
            val linkData = LinkinBioPostData.LinkData.Simple(linkUrl = linkInput)
            val currentPostData = linkinBioPostData.value
            // If the post has no link data yet, a new LinkinBioPostData is built around the link
            // alone.
            val updatedData = currentPostData?.copy(linkData = linkData)
                ?: LinkinBioPostData(null, linkData)
            postRepository.updateLinkinBioPostData(updatedData, postLocalId, postType)
            trackLinkEvent(linkInput, socialMediaName)
            // finished is set only after the update and the analytics event have completed, which
            // closes the activity.
            finished.value = true
        }
    }

    fun deleteLink() {
        val currentActionState = actionState.value ?: defaultActionState
        actionState.value = currentActionState.copy(canCommit = false, canDelete = false)
        viewModelScope.launch {
            // finished is set only after the delete completes, so the screen closes after the
            // repository call returns.
            postRepository.deleteLinkinBioPostData(postLocalId, postType)
            finished.value = true
        }
    }

    fun setLinkInput(input: String) {
        linkInput.value = input
    }
}
