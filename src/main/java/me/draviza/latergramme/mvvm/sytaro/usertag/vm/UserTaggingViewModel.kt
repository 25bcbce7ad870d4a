/*
 * Backs the user tagging screen. It loads a post's media items and their tags from the repository,
 * and lets the screen open an editor for a new or existing tag, move it, and add, rename or remove
 * tags in memory. On commit it writes each media item's tags back to the repository. Edits go into
 * pendingTags, which the tags mediator republishes alongside the repository stream, and each
 * accepted edit sets hasChanges and returns editorState to ModifiedChange(true). Saved usernames
 * are requested once, at creation.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.post.edit.EditEvent
import app.post.edit.ModifiedChange
import app.post.edit.TaggedUser
import app.post.edit.UserTagAtIndex
import app.post.edit.UsernameValidator
import app.post.edit.ValidationResult
import app.utils.Event
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.services.api.SocialProfilesApi
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import kotlinx.coroutines.launch

class UserTaggingViewModel(
    private val socialProfilesApi: SocialProfilesApi,
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * If a saved-state key is missing, its value falls back to 0, and the repository query and the
     * saved-tags request then use id 0.
     */
    private val postLocalId = savedStateHandle.get<Long>("post_local_id") ?: 0L
    private val socialProfileId = savedStateHandle.get<Long>("social_profile_id") ?: 0L
    val postStatus = savedStateHandle.get<Int>("post_status") ?: 0
    /**
     * Starts at 0 rather than null, and changes only through setSelectedMediaId.
     */
    var selectedMediaId: Long? = 0
        private set

    /**
     * Becomes true after the first accepted add, rename or removal and is never reset here.
     * resetEditor reports its value in ModifiedChange.
     */
    private var hasChanges = false

    /**
     * distinctUntilChanged drops a repository emission equal to the previous list, so repeated
     * identical data does not overwrite local edits in tagsMediator.
     */
    val mediaItems = postRepository.getListPostMediaItemWithUserTagList(postLocalId).asLiveData().distinctUntilChanged()

    val editorState = MutableLiveData<EditEvent>(ModifiedChange(hasChanges))
    private val editorStateLive: LiveData<EditEvent> = editorState
    private val pendingTags = MutableLiveData<List<InstagramUserTag>?>()
    /**
     * Whichever source emitted last sets the value. A local edit replaces it through pendingTags,
     * and a later distinct mediaItems emission replaces local edits with the stored tags.
     * MediatorLiveData follows its sources only while it is observed, so tags.value, which the
     * edit methods read, is current only while the screen observes tags.
     */
    private val tagsMediator = MediatorLiveData<List<InstagramUserTag>?>().apply {
        addSource(pendingTags) {
            value = it
        }
        addSource(mediaItems) {
            // Null media items add no tags, so items with 2 tags and 1 tag give a flat list of 3.
            this.value = it.flatMap { item ->
                item?.userTags.orEmpty()
            }
        }
    }

    val tags: LiveData<List<InstagramUserTag>?> get() = tagsMediator

    val errors = MutableLiveData<Event<ValidationResult>>()

    // saved user tags
    val savedUsernames = MutableLiveData<List<String>>()
    val savedUsernamesLive: LiveData<List<String>> get() = savedUsernames

    private val editText = MutableLiveData<String>()
    val editTextLive: LiveData<String> get() = editText

    val getErrors: LiveData<Event<ValidationResult>> get() = errors
    private val isSavedLive = MutableLiveData(false)

    init {
        getSavedUserTags()
    }


    fun isSaved(): LiveData<Boolean> = isSavedLive
    fun setEditText(editText: String) {
        this.editText.value = editText
    }

    /**
     * Runs on viewModelScope and publishes the result with postValue. Any exception is logged and
     * swallowed, which leaves savedUsernames unset.
     */
    fun getSavedUserTags() {
        viewModelScope.launch {
            try {
                val userTags = socialProfilesApi.getSavedUserTags(socialProfileId)
                savedUsernames.postValue(userTags.savedUsernames)
            } catch (e: Exception) {
                AppLogger.log("Error in getting user tags: $e")
            }
        }
    }

    fun setSelectedMediaId(mediaId: Long) {
        selectedMediaId = mediaId
    }

    fun resetEditor() {
        editorState.value = ModifiedChange(hasChanges)
    }

    /**
     * Returns silently when there is no media id. With 20 or more existing tags it emits
     * ValidationResult.Valid on errors instead of opening the editor. Otherwise the new tag has an
     * empty username and the given coordinates, and it lives only in editorState until addTag is
     * called.
     */
    fun startNewTag(initialX: Double, initialY: Double, postMediaItemLocalId: Long?, userTagsCount: Int) {
        if (postMediaItemLocalId == null) return
        if (userTagsCount >= 20) {
            errors.value = Event(ValidationResult.Valid)
            return
        }
        val userTag = InstagramUserTag(
            postMediaItemLocalId = postMediaItemLocalId, username = "", x = initialX, y = initialY
        )
        editorState.value = TaggedUser(userTag)
    }

    fun editTag(userTag: InstagramUserTag, userTagIndex: Int) {
        editorState.value = UserTagAtIndex(userTag, userTagIndex)
    }

    /**
     * Only TaggedUser and UserTagAtIndex modes carry a tag that can move. In any other mode an
     * IllegalStateException is logged, not thrown, and the state is left unchanged.
     */
    fun updatePosition(x: Double, y: Double) {
        when (val mode = editorStateLive.value) {
            is TaggedUser -> {
                editorState.value = TaggedUser(mode.userTag.copy(x = x, y = y))
            }
            is UserTagAtIndex -> {
                editorState.value = UserTagAtIndex(mode.userTag.copy(x = x, y = y), mode.userTagIndex)
            }
            else -> ExceptionHelper.log(IllegalStateException("Invalid mode $mode"))
        }
    }

    fun addTag(userTag: InstagramUserTag) {
        // The tag is normalized before validation, so " @bob " is checked and stored as "bob". A
        // validator result stops the add, and a tag with the same username on the same media item
        // emits ValidationResult.Empty.
        val userTag1 = userTag.normalize()
        UsernameValidator(userTag1.username).validate()?.let {
            errors.value = Event(it)
            return
        }
        if (containsTag(userTag1)) errors.value = Event(ValidationResult.Empty)
        else {
            // If tags has no value, plus is skipped and pendingTags becomes null.
            pendingTags.value = tags.value?.plus(userTag1)
            hasChanges = true
            /**
             * Remove the update position part and continue adding the tag
             */
            editorState.value = ModifiedChange(true)
        }
    }

    /**
     * Works on a snapshot of tags taken before launching. Each media item gets exactly its own
     * tags written, so an item whose tags were all removed gets an empty list. A null media item
     * ends the whole coroutine, and isSaved becomes true only after every write has finished.
     */
    fun commitAllChanges() {
        val tags = tags.value ?: return
        viewModelScope.launch {
            mediaItems.value?.forEach { mediaItem ->
                val mediaLocalId = mediaItem?.localId ?: return@launch

                val userTags = tags.filter { tag ->
                    tag.postMediaItemLocalId == mediaLocalId
                }
                postRepository.updateInstagramUserTagList(userTags, mediaLocalId)
            }
            isSavedLive.value = true
        }
    }

    fun updateTag(userTag: InstagramUserTag) {
        val userTag2 = userTag.normalize()
        UsernameValidator(userTag2.username).validate()?.let {
            errors.value = Event(it)
            return
        }
        if (containsTag(userTag2)) errors.value = Event(ValidationResult.Empty)
        else {
            // The tag is matched by markerId and only its username changes, so the coordinates
            // already in the list are kept even if the passed tag carries others.
            val userTags = tags.value?.map { tag ->
                if (tag.markerId == userTag.markerId) tag.copy(username = userTag2.username)
                else tag
            }
            pendingTags.value = userTags
            hasChanges = true
            editorState.value = ModifiedChange(true)
        }
    }

    fun removeTag(userTag: InstagramUserTag) {
        // Removes every entry equal to the given tag, compared with equals rather than by
        // markerId.
        val userTags = tags.value?.filter { it != userTag }
        pendingTags.value = userTags
        hasChanges = true
        editorState.value = ModifiedChange(true)
    }

    /**
     * A null tag list counts as no duplicate. A match needs both the same media item and the same
     * username.
     */
    private fun containsTag(userTag: InstagramUserTag): Boolean {
        tags.value?.let {
            return it.any { tag ->
                userTag.postMediaItemLocalId == tag.postMediaItemLocalId && tag.username == userTag.username
            }
        }
        return false
    }
}

private fun InstagramUserTag.normalize(): InstagramUserTag {
    return copy(username = username.trim().trim('@'))
}
