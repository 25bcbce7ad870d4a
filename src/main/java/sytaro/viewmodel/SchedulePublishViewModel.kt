/*
 * Handles choosing a social profile for a scheduled draft. selectProfile looks up the id in the
 * loaded profile list, stores the profile in the draft repository, and lets the repository derive
 * a default publish method from it. The first selection ever then sends a one-time tracking event
 * built from the user, the profile and the kind of media. The view model also exposes the profile
 * constraint mediator, a busy flag and a draft reset.
 */
package sytaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventFactory
import app.analytics.events.UserTrackingEvent
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import logging.AppLogger
import onboarding.OnBoardingPrefs

class SchedulePublishViewModel : ViewModel() {
    private lateinit var draftRepository: DraftRepository
    private lateinit var preferences: OnBoardingPrefs
    private lateinit var publishService: AnalyticsEventFactory
    private lateinit var busy: MutableLiveData<Boolean>

    private lateinit var userSource: LiveData<User>
    private lateinit var profileListSource: LiveData<List<SocialProfile>>
    private lateinit var mediaSource: LiveData<List<ScheduleMedia>>
    private lateinit var mediator: ProfileConstraintMediator

    // Sends the tracking event for the selected profile and the kind of media
    private fun submitDraft() {
        // If any of the user, profile or media values is missing, nothing is sent.
        val userId = userSource.value?.id ?: return
        val profileNickname =
            draftRepository.scheduleProfile.value?.nickname ?: return
        val profileType = draftRepository.scheduleProfile.value?.profileType ?: return
        val mediaSize = mediaSource.value ?: return
        val email = userSource.value?.email ?: return
        // A single Image, Video or Gif maps to its own type; a list of any other size, including
        // an empty one, counts as multi-photo. A single item of another kind yields null and ends
        // the call.
        val formattedType = if (mediaSize.size == 1) {
            when (mediaSize.getOrNull(0)) {
                is ScheduleMedia.Image -> UserTrackingEvent.MediaType2.ImageMediaType.value
                is ScheduleMedia.Video -> UserTrackingEvent.MediaType2.VideoMediaType.value
                is ScheduleMedia.Gif -> UserTrackingEvent.MediaType2.GifMediaType.value
                else -> null
            }
        } else {
            UserTrackingEvent.MediaType2.MultiPhotoMediaType.value
        } ?: return


        // Sends one event built from the user id, profile nickname, media type, profile type and
        // email.
        publishService.trackSocialLogin(userId, profileNickname, formattedType, profileType, email).send()

    }

    // The event is only sent for the first profile selection
    private fun triggerFirstPublish() {
        // A null flag is treated as not yet tracked.
        val hasMadePublish = preferences.firstProfileSelectionTracked().get()
        if (hasMadePublish != true) {
            // The flag is set before sending, so an early return inside submitDraft does not cause
            // a retry on a later selection.
            preferences.firstProfileSelectionTracked().set(true)
            submitDraft()
        }
    }

    fun resetDraft() {
        draftRepository.reset()
    }

    fun getMediator(): ProfileConstraintMediator {
        return mediator
    }

    /**
     * Returns false and logs an error, leaving the draft unchanged, when the list is not loaded
     * yet or the id is not in it.
     */
    fun selectProfile(profileId: Int): Boolean {
        val profileList = profileListSource.value
        if (profileList == null) {
            AppLogger.logError(NullPointerException("Social profiles list can not be null"))
            return false
        }

        val selectedProfile = profileList.firstOrNull { it.id == profileId }
        if (selectedProfile == null) {
            AppLogger.logError(NullPointerException("Selected profile id $profileId can not be found"))
            return false
        }

        // The profile is stored first, then the default publish method is set for that profile,
        // and tracking runs last.
        draftRepository.setScheduleProfile(selectedProfile)
        draftRepository.setDefaultPublishMethod(selectedProfile)
        triggerFirstPublish()
        return true
    }

    fun setBusy(isBusy: Boolean) {
        busy.value = isBusy
    }
}
