/*
 * Picks the group and social profile to make active from the saved ids. When the saved ones are
 * gone, it falls back to the oldest group and that group's oldest profile. An alert is attached
 * only when the saved profile still exists but is no longer in the saved group.
 */
package com.ralbelia.android.core.account.data

import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile

class ActiveGroupHelper(
        private val groups: List<Group>,
        private val profiles: List<SocialProfile>,
        private val groupProfilesMap: Map<Int, List<SocialProfile>>,
        private val previousGroupId: Int?,
        private val previousProfileId: Int?) {

    fun findGroupAndProfile(): ActiveGroupProfile {
        val prevGroup = previousGroupId?.run {
            groups.findById(this)
        }

        if (prevGroup == null) {
            // The group was not saved or no longer exists, so take the group with the smallest
            // created_time and its oldest mapped profile. Both are null when groups is empty.
            return fallbackToOldestPair()
        }

        val prevProfile = previousProfileId?.run {
            profiles.findById(this)
        }

        if (prevProfile == null) {
            // The group survives but the saved profile is gone, so keep the group and take its
            // oldest mapped profile, with no alert.
            return fallbackToOldestProfile(prevGroup)
        }

        // if the profile was previously present in this group then use that
        if (previousProfileId != null && prevGroup.containsProfile(previousProfileId)) {
            return ActiveGroupProfile(prevGroup, prevProfile)
        } else {
            // profile is no longer present in the previous group
            val newGroup = findLinkedGroup(prevProfile)
            if (newGroup != null) {
                val alert = AccessChangeAlert(prevProfile.nickname, newGroup.name)
                return ActiveGroupProfile(newGroup, prevProfile, alert)
            } else {
                // no group contains the profile, so fallback to the oldest group-sp pair
                val data = fallbackToOldestPair()
                // This alert names the fallback profile, not the saved one, and has no group name.
                // With no fallback profile there is no alert.
                return data.copy(alert = data.profile?.run { AccessChangeAlert(this.nickname, null) })
            }
        }
    }

    private fun findLinkedGroup(profile: SocialProfile): Group? {
        return groups.firstOrNull {
            it.containsProfile(profile.id)
        }
    }

    private fun fallbackToOldestPair(): ActiveGroupProfile {
        val group = groups.oldest()
        val profile = group?.run {
            groupProfilesMap.findLinkedProfiles(this.id).oldest()
        }
        return ActiveGroupProfile(group, profile)
    }

    private fun fallbackToOldestProfile(group: Group): ActiveGroupProfile {
        val profile = groupProfilesMap.findLinkedProfiles(group.id).oldest()
        return ActiveGroupProfile(group, profile)
    }
}
