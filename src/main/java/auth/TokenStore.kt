package auth

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * The "auth_token" preferences: the API token sent with every request ("auth_token", the key the
 * encrypted-store migration writes, which sign-in stores as the session token), the signed-in user, the proxy tokens and
 * the Instagram access token.
 */
class TokenStore(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    /** The API token; [authToken], [authTokenValue] and [sessionTokenValue] are the same stored value. */
    fun authToken(): ObservableValue<String> = store.getString(AUTH_TOKEN, null)

    fun authTokenValue(): ObservableValue<String> = authToken()

    fun sessionTokenValue(): ObservableValue<String> = authToken()

    fun authUserValue(): ObservableValue<String> = store.getString("auth_user", null)

    fun proxyToken(): ObservableValue<String> = store.getString("proxy_token", null)

    fun fallbackProxyToken(): ObservableValue<String> = store.getString("fallback_proxy_token", null)

    fun accessToken(): ObservableValue<String> = store.getString("access_token", null)

    /** Removes every stored token. */
    fun reset() {
        store.clearAll()
    }

    private companion object {
        const val AUTH_TOKEN = "auth_token"
    }
}
