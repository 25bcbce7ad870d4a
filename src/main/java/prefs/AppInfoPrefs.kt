package prefs

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl

/**
 * The "app_info" preferences: the build type (1 and 3 are test builds) and the incoming source.
 */
class AppInfoPrefs(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    val buildType: ObservableValue<Int> = store.getInt("build_type", 0)

    fun incomingSourceType(): ObservableValue<Int> = store.getInt("incoming_source_type", 0)

    /** The server environment the hosts follow: 1 staging, 3 scratch, else production. */
    fun apiEndpoint(): ObservableValue<Int> = store.getInt("api_endpoint", 0)
}
