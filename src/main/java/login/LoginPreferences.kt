package login

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * The "login_pref" preferences: when the user last signed in and the session start time.
 */
class LoginPreferences(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    fun lastLoginTime(): ObservableValue<Long> = store.getLong("last_login_time", 0L)

    fun sessionPref(): ObservableValue<Long> = store.getLong("session_start", 0L)
}
