/*
 * Tracks which social profile is focused in the schedule tab for the active group. Profiles come
 * from the repository's live list wrapped in Event. The focused profile id is stored per group in
 * the disk cache, and positions are found by matching ids against the current list. Selecting a
 * position saves that profile and publishes an auto-publish state derived from its business flags.
 */
package me.draviza.latergramme.mvvm.calendar.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.settings.ProfileChange
import app.utils.Event
import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.utils.map
import logging.AppLogger

abstract class ScheduleTabViewModel : ViewModel() {
    class DefaultScheduleTabViewModel(
        repository: AccountInfoRepository,
        private val diskCache: AccountDiskCache
    ) : ScheduleTabViewModel() {
        private val activeGroup = repository.activeGroup
        /**
         * A null list stays null and a non-null list is wrapped in Event. The readers below use
         * peekContent to get the list out.
         */
        val profilesResult = repository.activeSocialProfiles.map {
            if (it == null) null else Event(it)
        }

        val autoPublishState = MutableLiveData<ProfileChange>()

        private fun updateAutoPublishState(profile: SocialProfile) {
            val hasBusinessSetup = profile.hasBusinessAccountSetup()
            val isAutoPublishable = profile.isBusinessAutoPublishable()
            // The checks run in order: no business setup gives ProfileSelected, and setup without
            // auto-publish gives ProfileRenamed with the nickname. Only a profile with both flags
            // reaches ProfileRemoved.
            autoPublishState.value = when(true) {
                hasBusinessSetup.not() -> ProfileChange.ProfileSelected(profile.id)
                isAutoPublishable.not() -> ProfileChange.ProfileRenamed(
                    profile.id, profile.displayNickname
                )
                else -> ProfileChange.ProfileRemoved(profile.id)
            }
        }

        /**
         * When the group is missing, it logs a NullPointerException carrying the message instead
         * of throwing it and returns null, so callers simply stop.
         */
        private fun requireActiveGroup(warnOnNull: String = "Group cannot be null"): Group? {
            return activeGroup.value ?: run {
                AppLogger.logException(NullPointerException(warnOnNull))
                null
            }
        }

        fun getFocusedProfileAutoPublishState(): LiveData<ProfileChange> = autoPublishState
        /**
         * Returns null if there is no group, no saved id, no loaded list or no matching id. For
         * example, saved id 7 with profiles [3, 7] gives 1.
         */
        fun findActiveProfilePosition(): Int? {
            val group = requireActiveGroup()
                ?: return null
            val activeProfileId = diskCache.getActiveProfileForGroup(group.id)
                ?: return null
            val profiles = profilesResult.value?.peekContent()
                ?: return null
            val position = profiles.indexOfFirst {
                it.id == activeProfileId
            }
            return if(position != -1) position else null
        }
        fun getProfileAt(position: Int) = profilesResult.value
            ?.peekContent()?.getOrNull(position)

        fun findProfilePosition(profileId: Int): Int? {
            val profiles = profilesResult.value?.peekContent() ?: return null
            val position = profiles.indexOfFirst { it.id == profileId }
            return if(position == -1) null else position
        }
        /**
         * False whenever no active position can be found.
         */
        fun isFocusedProfile(position: Int): Boolean {
            return findActiveProfilePosition()?.let {
                position == it
            } == true
        }
        /**
         * Nothing happens for a missing group or an out-of-range position. The id is saved before
         * the state is published.
         */
        fun onProfileSelected(position: Int) {
            val group = requireActiveGroup() ?: return
            val profile = getProfileAt(position) ?: return
            diskCache.saveActiveProfileForGroup(group.id, profile.id)
            updateAutoPublishState(profile)
        }
    }
}
