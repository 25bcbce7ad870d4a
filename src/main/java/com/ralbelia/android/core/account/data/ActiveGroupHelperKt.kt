/*
 * Lookup helpers for group selection. findById returns the first match. oldest returns the
 * smallest creation time, the first one on ties and null on an empty list. findLinkedProfiles
 * gives an empty list for a group with no entry.
 */
package com.ralbelia.android.core.account.data

import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile

fun List<Group>.oldest(): Group? = this.minByOrNull {
    it.created_time
}

fun Group.containsProfile(profileId: Int): Boolean {
    return profileId in social_profile_ids
}

fun List<Group>.findById(id: Int): Group? {
    return this.firstOrNull { it.id == id }
}

fun List<SocialProfile>.findById(id: Int): SocialProfile? {
    return this.firstOrNull { it.id == id }
}

fun List<SocialProfile>.oldest(): SocialProfile? {
    return this.minByOrNull {
        it.createdTime
    }
}

fun Map<Int, List<SocialProfile>>.findLinkedProfiles(groupId: Int) : List<SocialProfile> {
    return this[groupId] ?: arrayListOf()
}
