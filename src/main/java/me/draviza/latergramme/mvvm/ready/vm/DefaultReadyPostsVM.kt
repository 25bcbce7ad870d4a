/*
 * Holds the posts and the social profile for a ready-posts screen, both read from the saved-state
 * handle at construction, and keeps the post list current from local broadcasts. A receiver
 * registered in init sends each status event to onPostStatusEvent, which replaces or removes
 * matching posts in postsLiveData by identifier. The receiver stays registered until onCleared
 * unregisters it.
 */
package me.draviza.latergramme.mvvm.ready.vm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbelia.android.core.constants.PostStatusEvent
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.presentables.Publishable
import logging.AppLogger
import app.receivers.PostStatusReceiver
import org.parceler.Parcels
import profile.ProfileViewModel

class DefaultReadyPostsVM(
    private val broadcastManager: LocalBroadcastManager,
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository
) : ProfileViewModel() {
    private val posts: List<Publishable>
    private val socialProfile: SocialProfile
    private val postsLiveData: MutableLiveData<List<Publishable>>
    private val socialProfileLiveData: MutableLiveData<SocialProfile>
    private val postStatusReceiver: PostStatusReceiver

    /**
     * Both saved-state entries are required: if either is missing, construction throws
     * IllegalArgumentException, so no instance exists without a profile and a post list.
     */
    init {
        socialProfile = savedStateHandle.get<SocialProfile>("social_profile")
            ?: throw IllegalArgumentException("Social profile null")
        posts = Parcels.unwrap(savedStateHandle.get<Parcelable>("posts"))
            ?: throw IllegalArgumentException("Post list null")
        postStatusReceiver = PostStatusReceiver(::onPostStatusEvent)
        broadcastManager.registerReceiver(postStatusReceiver, PostStatusEvent.intentFilter)
        socialProfileLiveData = MutableLiveData(socialProfile)
        postsLiveData = MutableLiveData(posts)
    }

    val mutablePosts: MutableLiveData<List<Publishable>>
        get() = postsLiveData

    /**
     * Drops every post whose identifier matches, so duplicates with that identifier go too; does
     * nothing while the list value is null.
     */
    private fun removePost(publishable: Publishable) {
        val currentList = mutablePosts.value ?: return
        mutablePosts.value = currentList.filterNot { it.identifier == publishable.identifier }
    }

    /**
     * Puts the new post at the position of each post whose identifier matches, keeping the list's
     * size and order; if nothing matches, an equal list is posted again.
     */
    private fun replacePost(publishable: Publishable) {
        val currentList = mutablePosts.value ?: return
        mutablePosts.value = currentList.map {
            if (publishable.identifier == it.identifier) publishable else it
        }
    }

    override fun guardProfile(warnOnNull: String): SocialProfile? {
        val profile = socialProfileLiveData.value
        if (profile == null) {
            AppLogger.logException(NullPointerException(warnOnNull))
        }
        return profile
    }

    /**
     * Any status other than "post-edited" or "post-deleted" is ignored.
     */
    fun onPostStatusEvent(postStatus: PostStatusReceiver.PostStatus) {
        val status = postStatus.status
        val post = postStatus.post
        when (status) {
            "post-edited" -> replacePost(post)
            "post-deleted" -> removePost(post)
        }
    }

    /**
     * Only the profile is written to the bundle.
     */
    fun saveState(outState: Bundle) {
        outState.putParcelable("social_profile", socialProfileLiveData.value)
    }


    override fun onCleared() {
        super.onCleared()
        broadcastManager.unregisterReceiver(postStatusReceiver)
    }

    fun getPosts(): LiveData<List<Publishable>> = mutablePosts

    /**
     * Finds the first post whose identifier equals id.toInt(); removePost then drops every post
     * sharing that identifier. An id with no match leaves the list untouched.
     */
    fun removePostById(id: Long) {
        val existingPost = mutablePosts.value?.firstOrNull { it.identifier == id.toInt() }
        if (existingPost != null) {
            removePost(existingPost)
        }
    }

    /**
     * Suspends until the repository has saved the converted post and returns the Long it gives
     * back; the in-memory list is not changed here.
     */
    suspend fun savePost(postToCreate: Publishable): Long {
        return postRepository.saveScheduledPost(postToCreate.toPost())
    }
}
