/*
 * Stores and reads Long preferences. Writes use apply, so disk saving is asynchronous.
 */
package app.prefs2

import android.content.SharedPreferences
import app.prefs.PreferenceAccessor

object LongPreferenceAdapter : PreferenceAccessor<Long> {

    override fun write(preferences: SharedPreferences, key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun read(preferences: SharedPreferences, key: String): Long {
        // A missing key reads as 0L.
        return preferences.getLong(key, 0L)
    }
}
