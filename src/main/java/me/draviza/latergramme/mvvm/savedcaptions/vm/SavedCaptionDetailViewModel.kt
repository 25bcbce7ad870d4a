/*
 * Holds the editing state for one saved caption and saves it through SavedCaptionRepository. It
 * creates a new caption when none was set and updates the set one otherwise. The view pushes text
 * through updateDraft, which drives canSave, and may pass an existing caption through
 * setSavedCaption before calling saveCaption or deleteSavedCaption. Repository work runs on
 * Dispatchers.IO, and each outcome is reported as a CaptionEditEvent on events.
 */
package me.draviza.latergramme.mvvm.savedcaptions.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import caption.edit.CaptionEditEvent
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.caption.domain.SavedCaptionRepository
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.errors.ExceptionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedCaptionDetailViewModel(
    accountInfoRepository: AccountInfoRepository,
    private val savedCaptionRepo: SavedCaptionRepository,
    private val analyticsFactory: AnalyticsEventFactory
) : ViewModel() {
    /**
     * Group and user are read once at construction, so a later account change is not seen by this
     * instance; a null group makes create and update log and return without saving.
     */
    private val groupId = accountInfoRepository.activeGroup.value?.id
    private val userId = accountInfoRepository.activeUser.value?.id
    private val userEmail = accountInfoRepository.activeUser.value?.email

    private val mutableSavedCaption = MutableLiveData<SavedCaption>()
    val savedCaption = mutableSavedCaption as LiveData<SavedCaption>

    private val title = MutableLiveData("")
    private val content = MutableLiveData("")

    /**
     * Recomputed whenever title or content changes, but as a MediatorLiveData it only follows its
     * sources while it has an active observer.
     */
    val canSave = MediatorLiveData<Boolean>()
    val events = MutableLiveData<CaptionEditEvent>()

    init {
        canSave.addSource(title, ::onTitleChanged)
        canSave.addSource(content, ::onContentChanged)
    }

    private fun createSavedCaption() {
        // The guards log a NullPointerException instead of throwing, so saveCaption does nothing
        // and posts no event.
        if (groupId == null || userId == null) {
            ExceptionHelper.log(NullPointerException("GroupId and UserId cannot be null"))
            return
        }
        if (title.value == null) {
            ExceptionHelper.log(NullPointerException("Title cannot be null"))
            return
        }
        if (content.value == null) {
            ExceptionHelper.log(NullPointerException("Content cannot be null"))
            return
        }
        // Built on the calling thread so it captures the draft at save time; the same instance is
        // posted in SavedCaptionCreated.
        val newCaption = SavedCaption(
            0,
            null,
            groupId,
            userId,
            title.value!!,
            content.value!!,
            null,
            null,
            null
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Analytics is sent before the repository call inside the same runCatching, so a
            // failed send skips the save and is reported as SavedCaptionException.
            runCatching {
                analyticsFactory.trackGroupPost(
                    groupId,
                    title.value ?: "",
                    userEmail
                ).send()
                savedCaptionRepo.createSavedCaption(newCaption)
            }.onSuccess {
                // postValue is used because this runs on an IO thread, where setting LiveData
                // directly is not allowed.
                events.postValue(CaptionEditEvent.SavedCaptionCreated(newCaption))
            }.onFailure { exception ->
                events.postValue(CaptionEditEvent.SavedCaptionException(exception))
            }
        }
    }

    private fun updateSavedCaption() {
        if (groupId == null) {
            ExceptionHelper.log(NullPointerException("GroupId cannot be null"))
            return
        }
        // Copies the loaded caption with the draft text and keeps its id and other fields; error()
        // throws if none is set, though saveCaption only routes here when one is.
        val current = savedCaption.value?.copy(
            title = title.value ?: "",
            content = content.value ?: ""
        ) ?: error("Missing saved caption")
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                analyticsFactory.trackGroupSubmitted(
                    groupId,
                    title.value ?: "",
                    userEmail
                ).send()
                savedCaptionRepo.updateSavedCaption(current)
            }.onSuccess {
                events.postValue(CaptionEditEvent.SavedCaptionEdited(current))
            }.onFailure { exception ->
                events.postValue(CaptionEditEvent.SavedCaptionException(exception))
            }
        }
    }

    fun deleteSavedCaption() {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns early when no caption was loaded, so deleting an unsaved draft posts no
            // event.
            val current = savedCaption.value ?: return@launch
            runCatching {
                savedCaptionRepo.deleteSavedCaption(current.id)
            }.onSuccess {
                events.postValue(CaptionEditEvent.SavedCaptionDeleted(current))
            }.onFailure { exception ->
                events.postValue(CaptionEditEvent.SavedCaptionException(exception))
            }
        }
    }

    fun saveCaption() {
        // Whether a caption was set decides the path: a fresh screen creates, and one opened
        // through setSavedCaption updates.
        if (savedCaption.value == null) createSavedCaption() else updateSavedCaption()
    }

    fun updateDraft(title: String, content: String) {
        // Each assignment triggers its own canSave recomputation, so it runs twice per call; this
        // must run on the main thread because it uses setValue.
        this.title.value = title
        this.content.value = content
    }

    fun setSavedCaption(savedCaption: SavedCaption) {
        this.mutableSavedCaption.value = savedCaption
    }

    /**
     * Both fields must be non-empty: title "Hi" with content "" gives false, and "Hi" with "Text"
     * gives true.
     */
    private fun isInputValid() = !title.value.isNullOrEmpty() && !content.value.isNullOrEmpty()

    private fun onTitleChanged(title: String) {
        canSave.value = isInputValid()
    }

    private fun onContentChanged(content: String) {
        canSave.value = isInputValid()
    }
}
