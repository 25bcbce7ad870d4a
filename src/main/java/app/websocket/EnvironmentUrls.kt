/*
 * Picks the REST and WebSocket base URLs: a Hosts.hostSetting() override wins, otherwise the
 * stored apiEndpoint preference chooses an environment.
 */
package app.websocket

import android.content.Context
import com.ralbelia.android.core.network.endpoints.Hosts
import prefs.AppPreferences

object EnvironmentUrls {

    @JvmStatic
    fun getApiUrl(context: Context): String = Hosts.hostSetting() ?: when (AppPreferences.getAppInfoPreferences(context).apiEndpoint().get()) {
        1 -> ApiEnvironment.STAGING.url
        3 -> ApiEnvironment.SCRATCH.url
        else -> ApiEnvironment.PRODUCTION.url
    }

    @JvmStatic
    fun getWebSocketUrl(context: Context): String {
        Hosts.hostSetting()?.let { return it.replaceFirst("http", "ws") + "/websocket" }
        val preference = AppPreferences.getAppInfoPreferences(context).apiEndpoint().get()
        // Preference 3 selects SCRATCH for the API but has no socket environment, so it shares
        // STAGING's socket URL.
        return if (preference == 1 || preference == 3) {
            WebSocketEnvironment.STAGING.url
        } else {
            WebSocketEnvironment.PRODUCTION.url
        }
    }
}
