/*
 * Stores and reads String preferences. Writes use apply, so disk saving is asynchronous.
 */
package app.prefs2

import android.content.SharedPreferences
import app.prefs.PreferenceAccessor

object StringPreferenceAdapter : PreferenceAccessor<String> {

    override fun write(preferences: SharedPreferences, key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun read(preferences: SharedPreferences, key: String): String {
        // A missing key, or a stored null, reads as an empty string rather than null.
        return preferences.getString(key, null) ?: ""
    }

}
