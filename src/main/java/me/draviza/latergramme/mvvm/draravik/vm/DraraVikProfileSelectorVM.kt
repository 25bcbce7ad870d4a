/*
 * Exposes the active account's social profiles for a profile picker and stores which profile is
 * chosen for the current group. The profile list is wrapped once at construction, while saving
 * reads the active group at call time and writes the choice to the disk cache under that group's
 * id.
 */
package me.draviza.latergramme.mvvm.draravik.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.ui.profiles.InstagramProfilesLiveData

import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile

import logging.AppLogger

class DraraVikProfileSelectorVM(
    private val accountRepo: AccountInfoRepository,
    private val diskCache: AccountDiskCache
) : ViewModel() {

    private val activeSocialProfiles: LiveData<List<SocialProfile>> = accountRepo.activeSocialProfiles
    private var adapter = InstagramProfilesLiveData(activeSocialProfiles)

    fun getAdapter(): InstagramProfilesLiveData = adapter

    /**
     * Returns true only when an active group exists and the save was issued; with no group it logs
     * and returns false without touching the cache.
     */
    fun saveActiveProfileForGroup(profileId: Int): Boolean =
        requireActiveGroup("Group cannot be null")?.let {
            diskCache.saveActiveProfileForGroup(it.id, profileId)
            true
        } ?: false

    // Reports a missing active group instead of throwing, then returns whatever is set.
    private fun requireActiveGroup(warnOnNull: String): Group? {
        val group = accountRepo.activeGroup.value
        if (group == null) {
            AppLogger.logException(NullPointerException(warnOnNull))
        }
        return group
    }
}
