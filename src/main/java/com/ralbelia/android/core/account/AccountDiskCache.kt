/*
 * Keeps account data on disk: the user id, active group, each group's last profile and the session
 * token, plus a reset that wipes all of it. create always builds the default implementation.
 */
package com.ralbelia.android.core.account

import android.content.Context
import android.content.SharedPreferences

import auth.TokenStore

import prefs.ObservableValue

interface AccountDiskCache {
    val laterSessionToken: ObservableValue<String>
    val userId: Int?
    val activeGroupId: Int?
    fun saveUserId(userId: Int?)
    fun saveActiveProfileForGroup(groupId: Int, profileId: Int?)
    fun saveActiveGroupId(id: Int?)
    fun getActiveProfileForGroup(groupId: Int): Int?
    fun clearCache()

    companion object {
        // Only the application context is kept, not the context passed in.
        fun create(context: Context, authPrefs: TokenStore, userPref: SharedPreferences): AccountDiskCache {
            return DefaultAccountDiskCache(context.applicationContext, authPrefs, userPref)
        }
    }

}
