package com.ralbelia.android.core.network.endpoints

import android.content.Context
import com.ralbelia.android.core.network.legacy.network.endpoints.ApiEndpoint
import prefs.AppPreferences

/**
 * Returns the API host chosen in the app's preferences,
 * or the production host by default.
 */
object Hosts {
    /**
     * Preference value 1 selects staging and 3 selects scratch. Any other value, including 0 and
     * 2, falls back to production. The preference is read on every call, so the URL helpers below
     * follow a switch at once.
     */
    @JvmStatic
    fun apiHost(context: Context): String = hostSetting() ?: when (AppPreferences.getAppInfoPreferences(context).buildType.get()) {
        1 -> ApiEndpoint.STAGING.url()
        3 -> ApiEndpoint.SCRATCH.url()
        else -> ApiEndpoint.PRODUCTION.url()
    }

    /**
     * The `latergramme.host` system property: a base URL (such as the stand-in server's, http://127.0.0.1:port)
     * that the API, websocket and upload hosts all take instead of the preference's. Unset, the hosts stay.
     */
    @JvmStatic
    fun hostSetting(): String? = System.getProperty("latergramme.host")

    /**
     * Get the URL for forgot email.
     *
     * @param context context
     * @return forgot email url
     */
    @JvmStatic
    fun forgotEmailUrl(context: Context): String {
        return "${apiHost(context)}/user/forgot_email"
    }

    /**
     * Get the URL for forgot password.
     *
     * @param context context
     * @return forgot password url
     */
    @JvmStatic
    fun forgotPasswordUrl(context: Context): String {
        return "${apiHost(context)}/user/reset_password"
    }
}
