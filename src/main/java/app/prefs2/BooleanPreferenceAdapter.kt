/*
 * Stores and reads Boolean preferences. Writes use apply, so they are saved to disk in the
 * background.
 */
package app.prefs2

import android.content.SharedPreferences
import app.prefs.PreferenceAccessor

object BooleanPreferenceAdapter : PreferenceAccessor<Boolean> {

    override fun write(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun read(preferences: SharedPreferences, key: String): Boolean {
        // A missing key reads as false.
        return preferences.getBoolean(key, false)
    }
}
