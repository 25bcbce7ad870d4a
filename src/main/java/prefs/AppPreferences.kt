/*
 * Hands out typed wrappers around named private SharedPreferences files, always opened through the
 * application context so no Activity is held. The auth token store is different: it first runs a
 * one-time migration that decrypts the token from an older encrypted preferences file, copies it
 * into the plain "auth_token" file and deletes the encrypted file. If that migration fails, both
 * token files are deleted and the process is restarted. Callers of getAuthTokenPreferences must
 * therefore allow for the process to end instead of the call returning.
 */
package prefs

import app.preferences.PreferenceStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import auth.TokenStore
import app.prefs3.SharedPreferenceProvider
import discoverylist.DiscoveryListPrefs
import inactivity.InActivityCheckPref
import java.io.File
import login.LoginPreferences
import onboarding.OnBoardingPrefs
import app.prefs.AuthTokenPaths
import review.InAppReviewPref
import update.InAppUpdatePrefs

/**
 * Holder for the shared preferences stores
 */
object AppPreferences {
    /**
     * Each accessor builds a new wrapper on every call, but the platform caches SharedPreferences
     * per file name, so repeated calls for one name share a single underlying store and its
     * in-memory state.
     */
    @JvmStatic
    fun getAnalyticsPreferences(context: Context): PreferenceStore =
        PreferenceStore(
            context.applicationContext.getSharedPreferences("ANALYTICS", Context.MODE_PRIVATE)
        )

    /**
     * getAppInfoPreferences, appInfoCache, appSettings and getAppStateStore all open the same "app_info"
     * file, so their keys share one namespace.
     */
    @JvmStatic
    fun getAppInfoPreferences(context: Context): AppInfoPrefs =
        AppInfoPrefs(
            context.applicationContext.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        )

    /**
     * Gives untyped access to app_info, so a write here can change keys that AppInfoPrefs,
     * InAppReviewPref or InAppUpdatePrefs read.
     */
    @JvmStatic
    fun appInfoCache(context: Context): SharedPreferenceProvider =
        SharedPreferenceProvider(
            context.applicationContext.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        )

    @JvmStatic
    fun getOnBoardingPreferences(context: Context): OnBoardingPrefs =
        OnBoardingPrefs(
            context.applicationContext.getSharedPreferences("on_boarding", Context.MODE_PRIVATE)
        )

    @JvmStatic
    fun getLoginPreferences(context: Context): LoginPreferences =
        LoginPreferences(
            context.applicationContext.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
        )

    @JvmStatic
    fun appSettings(context: Context): InAppReviewPref =
        InAppReviewPref(
            context.applicationContext.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        )

    @JvmStatic
    fun getAppStateStore(context: Context): InAppUpdatePrefs =
        InAppUpdatePrefs(
            context.applicationContext.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        )

    @JvmStatic
    fun inActivityPreferences(context: Context): InActivityCheckPref =
        InActivityCheckPref(
            context.applicationContext.getSharedPreferences("in_activity", Context.MODE_PRIVATE)
        )

    /**
     * The token is read from encrypted shared prefs if possible and then saved to non-encrypted
     */
    @SuppressLint("ApplySharedPref")
    @JvmStatic
    fun getAuthTokenPreferences(context: Context): TokenStore {
        // AuthTokenPaths is used as a value, so it is an object; its paths are resolved against
        // the app's data directory, both here and in deleteStoredFiles.
        val preferencePaths = AuthTokenPaths
        // Migration runs on every call but only does work while the encrypted file exists. A
        // successful run deletes that file, so later calls go straight to the plain store. A
        // failed run restarts the process, and this method then never returns.
        migrateEncryptedAuthToken(
            context,
            File(context.applicationInfo.dataDir, preferencePaths.encryptedPath)
        )

        // Use normal shared preferences never create new encrypted prefs
        return TokenStore(
            context.applicationContext.getSharedPreferences("auth_token", Context.MODE_PRIVATE)
        )
    }

    fun discoveryPreferences(context: Context): DiscoveryListPrefs =
        DiscoveryListPrefs(
            context.applicationContext.getSharedPreferences("discovery_list", Context.MODE_PRIVATE)
        )

    //////////////////////////
    // ENCRYPTION MIGRATION //
    //////////////////////////
    /**
     * Try to read the existing token and migrate the value
     */
    @JvmStatic
    fun migrateEncryptedAuthToken(context: Context, encPrefsFile: File) {
        // The caller supplies the file to check and delete, but the encrypted store below is
        // opened by the name "auth_token_enc". The two must refer to the same preferences for the
        // existence check and the later delete to match.
        if (encPrefsFile.exists()) {
            // Key creation, opening and decryption all sit inside the try, so a keystore or
            // decryption error leads to clearAndRestart instead of a crash.
            try {
                // New SharedPreference instance
                val alg = KeyGenParameterSpec.Builder(
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()

                // Keys use AES256-SIV, which is deterministic, so a lookup by key name finds its
                // entry; values use AES256-GCM. Reading only works if the keystore key under the
                // default alias is the one that wrote the file.
                val preferences = (EncryptedSharedPreferences.create(
                    context,
                    "auth_token_enc",
                    MasterKey.Builder(context)
                        .setKeyGenParameterSpec(alg)
                        .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                ))

                // Decrypt
                val savedToken = preferences.getString(
                    "auth_token",
                    null
                )


                // Saving in new shared preferences
                val authTokenPrefs = context.applicationContext.getSharedPreferences(
                    "auth_token",
                    Context.MODE_PRIVATE
                )
                // commit writes synchronously, so the token is on disk before its only other copy
                // is deleted below. If savedToken is null, putString(null) removes the key instead
                // of storing a value.
                authTokenPrefs.edit()
                    .putString(
                        "auth_token",
                        savedToken
                    )
                    .commit() // Should write right away so the value is available

                // Remove previous preferences
                encPrefsFile.delete()
            } catch (ex: java.lang.Exception) {
                // Migration failed: remove the stored files and restart
                clearAndRestart(context.applicationContext)
            }
        }
    }

    ////////////////////////////////
    ////////////////////////////////
    ////////////////////////////////
    ////////////////////////////////
    /**
     * Clears the stored token preference files and restarts the application
     */
    @JvmStatic
    fun clearAndRestart(appContext: Context) {
        // Remove stored files and restart
        deleteStoredFiles(appContext)
        // restartApp ends the process, so the files must be deleted before it runs. After the
        // restart no encrypted file exists, migration is skipped, and no token is stored.
        restartApp(appContext)
    }

    @JvmStatic
    fun restartApp(context: Context) {
        // makeRestartActivityTask starts the app's launcher component as a fresh task. exit(0)
        // then kills this process, which also drops every cached SharedPreferences instance.
        context.startActivity(
            Intent.makeRestartActivityTask(
                context.packageManager.getLaunchIntentForPackage(
                    context.packageName
                )?.component
            )
        )
        // Kill the current process
        Runtime.getRuntime().exit(0)
    }

    @JvmStatic
    fun deleteStoredFiles(appContext: Context) {

        val preferencePaths = AuthTokenPaths
        // Preferences
        File(appContext.applicationInfo.dataDir, preferencePaths.plainPath).delete()
        // File.delete returns false instead of throwing when a file is missing, so this is
        // harmless when one or both files are already gone.
        File(appContext.applicationInfo.dataDir, preferencePaths.encryptedPath).delete()
    }

}
