/*
 * Stores and reads Int preferences. Writes use apply, so disk saving is asynchronous.
 */
package app.prefs2

import android.content.SharedPreferences
import app.prefs.PreferenceAccessor

object IntPreferenceAdapter : PreferenceAccessor<Int> {

    override fun write(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun read(preferences: SharedPreferences, key: String): Int {
        // A missing key reads as 0.
        return preferences.getInt(key, 0)
    }
}
