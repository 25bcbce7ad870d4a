/*
 * Derives the user-tagging TagState from the profile, publish method, media list and a map of user
 * tags. Like the location version, it caches each source's last value and recomputes on every
 * emission, emitting nothing until the first three are known. The tag map may be absent; it only
 * shapes the TaggedUsers payload.
 */
package com.ralbelia.android.core.sytaro.data.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.data.model.UserTag

class UserTagStateLiveData(
    profileSource: LiveData<SocialProfile>,
    publishMethodSource: LiveData<PublishMethod>,
    mediaListSource: LiveData<List<ScheduleMedia>>,
    userTagsMapSource: LiveData<Map<String, List<UserTag>>>
) : MediatorLiveData<TagState>() {

    private var profile: SocialProfile? = null

    private var publishMethod: PublishMethod? = null

    private var mediaList: List<ScheduleMedia>? = null

    private var userTagsMap: Map<String, List<UserTag>>? = null

    init {
        addSource(profileSource) {
            profile = it
            update()
        }
        addSource(publishMethodSource) {
            publishMethod = it
            update()
        }
        addSource(mediaListSource) {
            mediaList = it
            update()
        }
        addSource(userTagsMapSource) {
            userTagsMap = it
            update()
        }
    }

    private fun update() {
        val safeProfile = profile ?: return
        val safePublishMethod = publishMethod ?: return
        val safeMediaList = mediaList ?: return
        if (!safeProfile.hasBusinessAccountSetup()) {
            setValue(TagState.NotBusiness)
            return
        }
        val mediaCount = safeMediaList.size
        if (mediaCount > 1) {
            setValue(TagState.NotForCarousel)
            return
        }
        // A single video blocks user tags. This check follows the carousel check, so two videos
        // report NotForCarousel, and an empty list passes on to the publish-method check.
        if (mediaCount == 1 && safeMediaList[0] is ScheduleMedia.Video) {
            setValue(TagState.NotForVideo)
            return
        }
        if (safePublishMethod == PublishMethod.ManualPublish) {
            setValue(TagState.NotForManualPublish)
            return
        }
        updateTag()
    }

    private fun updateTag() {
        // Flattens every map entry's tag list into one list. An absent map, or one whose lists are
        // all empty, gives TaggedUsers(null) rather than an empty list, so observers see one form
        // for no tags.
        val allUserTags = mutableListOf<UserTag>()
        userTagsMap?.let {
            it.entries.map { entry -> allUserTags.addAll(entry.value) }
        }
        if (allUserTags.isEmpty()) {
            value = TagState.TaggedUsers(null)
        } else {
            value = TagState.TaggedUsers(allUserTags)
        }
    }
}
