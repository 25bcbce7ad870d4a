/*
 * Provides the app's preference stores and its account cache from a Context. Most providers
 * delegate to factories on AppPreferences or AppPref. provideAccountDiskCache needs a TokenStore
 * and a SharedPreferences, which callers can get from provideAuthPrefs and provideUserPreferences.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore
import auth.TokenStore
import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.preferences.AppPref
import login.LoginPreferences
import prefs.AppPreferences
import update.InAppUpdatePrefs

object StorageModule {

    fun provideStore(context: Context): PreferenceStore {
        return AppPreferences.getAnalyticsPreferences(context)
    }


    /**
     * Creates a SharedPreferences instance for storing authentication tokens.
     *
     * @return SharedPreferences for authentication data
     */
    fun provideAuthTokenPreferences(context: Context): SharedPreferences {
        // The name string selects the backing preferences file, so changing it means values saved
        // earlier are no longer read.
        return AppPref.getSharedPreferences(context, "auth_token")
    }
    fun provideAuthPrefs(context: Context): TokenStore {
        return AppPreferences.getAuthTokenPreferences(
            context
        )
    }

    /**
     * Creates a SharedPreferences instance for storing user account data.
     *
     * @return SharedPreferences for user account data
     */
    fun provideUserPreferences(context: Context): SharedPreferences {
        return AppPref.getSharedPreferences(context, "user_account")
    }

    fun provideLocalStore(context: Context): InAppUpdatePrefs {
        return AppPreferences.getAppStateStore(context)
    }

    fun provideOfflineStore(context: Context): LoginPreferences {
        return AppPreferences.getLoginPreferences(context)
    }
    /**
     * userPref is passed on unchanged. Handing in the auth_token preferences instead of the
     * user_account ones would still compile, because both are plain SharedPreferences.
     */
    fun provideAccountDiskCache(context: Context, authPrefs: TokenStore, userPref: SharedPreferences): AccountDiskCache {
        return AccountDiskCache.create(context,authPrefs, userPref)
    }
}
