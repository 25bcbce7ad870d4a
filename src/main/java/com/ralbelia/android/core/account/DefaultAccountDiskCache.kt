/*
 * Stores account ids in SharedPreferences. The user id and active group go in userPref, the last
 * profile of each group goes in its own preferences file named after the group, and the session
 * token comes from TokenStore. A null id is saved by removing its key, and reads turn the -1
 * default back into null.
 */
package com.ralbelia.android.core.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.ralbelia.android.core.preferences.AppPref

import auth.TokenStore

import prefs.AppPreferences

internal class DefaultAccountDiskCache(private val appContext: Context,
                                      private val authPrefs: TokenStore,
                                      private val userPref: SharedPreferences) : AccountDiskCache {

    /**
     * Read once, when the cache is built.
     */
    override val laterSessionToken = authPrefs.sessionTokenValue()

    @SuppressLint("ApplySharedPref")
    override fun clearCache() {
        // Wipes everything first; restartApp runs only after the user prefs, the token values and
        // the stored files are cleared.
        userPref.edit().clear().apply()
        // clear the auth prefs
        authPrefs.sessionTokenValue().clearObservers()
        authPrefs.authTokenValue().clearObservers()
        authPrefs.authUserValue().clearObservers()
        authPrefs.reset()
        AppPreferences.deleteStoredFiles(appContext)
        AppPreferences.restartApp(appContext)
    }

    override fun getActiveProfileForGroup(groupId: Int): Int? {
        val sgName = "group-$groupId"
        // The file name comes from the group id, so group 12 reads "group-12".
        // saveActiveProfileForGroup writes to the same name, so both must keep this format.
        val lastActiveSpId = AppPref.getInt(appContext, sgName, key = "last_selected_sp_id", defaultValue = -1)
        // A missing key gives -1, which is returned as null. A saved -1 also reads as null.
        return if (lastActiveSpId == -1) null else lastActiveSpId
    }

    override val activeGroupId: Int?
        get() {
            // For example, after saveActiveGroupId(7) this returns 7. After
            // saveActiveGroupId(null) the key is gone, -1 comes back and the result is null.
            val defaultGroupId = userPref.getInt("default_group_id", -1)
            return if (defaultGroupId != -1) defaultGroupId else null
        }

    override val userId: Int?
        get() {
            val userId = userPref.getInt("user_id", -1)
            return if (userId != -1) userId else null
        }

    override fun saveActiveGroupId(id: Int?) {
        val editor = userPref.edit()
        (if (id == null) editor.remove("default_group_id")
        else editor.putInt("default_group_id", id)).apply()
    }

    override fun saveActiveProfileForGroup(groupId: Int, profileId: Int?) {
        val sharedPrefsName = "group-${groupId}"
        val prefs = AppPref.getSharedPreferences(appContext, sharedPrefsName).edit()
        (if (profileId == null)
            prefs.remove("last_selected_sp_id")
        else
            prefs.putInt("last_selected_sp_id", profileId)).apply()
    }

    override fun saveUserId(userId: Int?) {
        if (userId == null) {
            userPref.edit().remove("user_id").apply()
        } else {
            userPref.edit().putInt("user_id", userId).apply()
        }
    }

}
