/*
 * Edits alt text for a set of media items, loading them from the post store when a local post id
 * is present and from the media store otherwise. fetchMediaInfoList keeps each loaded list as a
 * baseline and publishes it reordered to match the ids from saved state. updateAltText edits the
 * published list in place. hasChanges and saveAltText compare that list with the baseline to find
 * edited items, and saving checks each edit against a per-network length limit before writing it.
 * Results reach the screen through the error and altTextTooLong LiveData.
 */
package me.draviza.latergramme.mvvm.mediaAltText

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.media.domain.MediaRepository
import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.socialProfile.SocialProfileType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MediaAltTextViewModel(
    private val mediaRepository: MediaRepository,
    private val postRepository: PostRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing id becomes 0, which sends both fetching and saving down the media-repository path.
     */
    private val postLocalId = savedStateHandle.get<Long>("post_local_id") ?: 0
    /**
     * Gives both the media to load and their display order; when null or empty, nothing is fetched
     * or sorted.
     */
    private val mediaIds = savedStateHandle.get<LongArray>("media_id_list")
    val socialProfileType =
        SocialProfileType.fromString(savedStateHandle.get<String>("social_profile") ?: "none")
    private val mutableMediaList = MutableLiveData<List<MediaInfo>>()
    val mediaList: LiveData<List<MediaInfo>> get() = mutableMediaList
    internal var originalMediaList = ArrayList<MediaInfo>()
    private val mutableError = MutableLiveData<RemoteError?>()
    val error: LiveData<RemoteError?> get() = mutableError
    private var changedMediaList = arrayListOf<MediaInfo>()
    private val mutableAltTextTooLong = MutableLiveData(false)
    val altTextTooLong: LiveData<Boolean> get() = mutableAltTextTooLong


    //compare the original list with the current media list for check alt text is added, we don't need to upload media that is
    //not changed
    private fun findChangedMedia() {
        // Only an ArrayList value is inspected; before data loads the method returns early and
        // keeps the previous changed list.
        val list = mutableMediaList.value as? ArrayList<MediaInfo> ?: return
        changedMediaList.clear()

        for (item in list) {
            // first throws if a shown item has no baseline entry with the same mediaId.
            val originalItem = originalMediaList.first { it.mediaId == item.mediaId }
            // The edited text is trimmed but the baseline is not, so " cat " against a baseline of
            // "cat" counts as unchanged.
            if (item.altText?.trim() != originalItem.altText) {
                changedMediaList.add(item)
            }
        }
    }

    private fun isAltTextTooLong(text: String): Boolean {
        return when (socialProfileType) {
            // Limits are strict, so a 100-character Facebook text passes and a 101-character one
            // is blocked.
            SocialProfileType.FACEBOOK -> text.length > 100
            SocialProfileType.PINTEREST -> text.length > 500
            SocialProfileType.LINKEDIN -> text.length > 300
            SocialProfileType.TWITTER -> text.length > 1000
            else -> false
        }
    }

    /**
     * Output follows the order of mediaIds, so ids [7, 3] applied to [3, 7] gives [7, 3]. An id
     * missing from the list makes first throw.
     */
    internal fun sortMediaByIds(list: List<MediaInfo>) {
        if (mediaIds != null && mediaIds.isNotEmpty()) {
            val sortedList = arrayListOf<MediaInfo>()
            mediaIds.forEach { id ->
                val item = list.first { it.mediaId == id }
                sortedList.add(item)
            }
            mutableMediaList.value = sortedList
        }
    }

    fun hasChanges(): Boolean {
        findChangedMedia()
        return changedMediaList.isNotEmpty()
    }

    fun fetchMediaInfoList() {
        // collectLatest keeps collecting, so each later emission resets the baseline and replaces
        // the published list.
        viewModelScope.launch {
            if (mediaIds != null && mediaIds.isNotEmpty()) {
                if (postLocalId > 0) {
                    postRepository.getMediaListFromIds(mediaIds)
                        .collectLatest { list ->
                            originalMediaList = list as ArrayList<MediaInfo>
                            sortMediaByIds(list)
                        }
                } else {
                    mediaRepository.getMediaListFromIds(mediaIds)
                        .collectLatest { list ->
                            originalMediaList = list as ArrayList<MediaInfo>
                            sortMediaByIds(list)
                        }
                }
            }
        }
    }

    fun saveAltText() {
        findChangedMedia()
        // Every changed item is length-checked before any write, so one over-limit text blocks the
        // whole save.
        viewModelScope.launch {
            //block the upload if alt text is not matching with alt text threshold fo the social profile to which the post is going to upload
            for (weirdSet in changedMediaList) {
                val text = weirdSet.altText ?: ""
                if (isAltTextTooLong(text)) {
                    mutableAltTextTooLong.value = true
                    return@launch
                } else {
                    mutableAltTextTooLong.value = false
                }
            }

            for ((retryCounter, weirdSet) in changedMediaList.withIndex()) {
                // Local posts are updated item by item with no result check; remote updates stop
                // at the first error and publish it.
                if (postLocalId > 0) {
                    val text = weirdSet.altText ?: ""
                    postRepository.updateAltTextLocally(text, weirdSet.mediaId, postLocalId)
                } else {
                    val text = weirdSet.altText ?: ""
                    val result = mediaRepository.updateMediaAltText(weirdSet.mediaId, text)
                    if (result is RepositoryRemoteResult.Error) {
                        if (retryCounter < 0) {
                            continue
                        }
                        changedMediaList.removeAt(0)
                        mutableError.value = result.remoteError
                        return@launch
                    }
                }
            }
            analyticsFactory.trackSettingsOpened().send()
            // A null error tells observers the save succeeded.
            mutableError.value = null
        }
    }

    //update the alt text in the list which is being holding by media list
    fun updateAltText(altText: String, mediaId: Long) {
        val list = mutableMediaList.value as? ArrayList<MediaInfo> ?: return

        // If mediaId is absent, indexOfFirst returns -1 and the indexed access below throws.
        val index = list.indexOfFirst { it.mediaId == mediaId }
        val item = list[index]

        list[index] = item.copy(altText = altText)

        // Reassigning the same mutated list still notifies observers.
        mutableMediaList.value = list
    }
}
