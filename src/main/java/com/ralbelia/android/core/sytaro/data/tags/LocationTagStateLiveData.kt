/*
 * Combines four LiveData sources into one TagState for location tagging. Each source's latest
 * value is cached in a field, and every emission reruns the same check, so the order in which
 * sources arrive does not matter. No state is emitted until the profile, publish method and media
 * list have all arrived; the location tag itself may stay null.
 */
package com.ralbelia.android.core.sytaro.data.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

class LocationTagStateLiveData(
    profileSource: LiveData<SocialProfile>,
    publishMethodSource: LiveData<PublishMethod>,
    mediaListSource: LiveData<List<ScheduleMedia>>,
    tagSource: LiveData<LocationTag>
) : MediatorLiveData<TagState>() {

    private var profile: SocialProfile? = null

    private var publishMethod: PublishMethod? = null

    private var mediaList: List<ScheduleMedia>? = null

    private var locationTag: LocationTag? = null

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
        addSource(tagSource) {
            locationTag = it
            update()
        }
    }

    /**
     * Checks run in priority order: a non-business profile wins over a multi-item carousel, which
     * wins over manual publishing. For example, a business profile with two media items gives
     * NotForCarousel whatever the publish method.
     */
    private fun update() {
        val safeProfile = profile ?: return
        val safePublishMethod = publishMethod ?: return
        val safeMediaList = mediaList ?: return
        if (!safeProfile.hasBusinessAccountSetup()) {
            setValue(TagState.NotBusiness)
            return
        }
        if (safeMediaList.size > 1) {
            setValue(TagState.NotForCarousel)
            return
        }
        if (safePublishMethod == PublishMethod.ManualPublish) {
            setValue(TagState.NotForManualPublish)
            return
        }
        updateTag()
    }

    private fun updateTag() {
        value = TagState.TaggedLocation(locationTag)
    }
}
