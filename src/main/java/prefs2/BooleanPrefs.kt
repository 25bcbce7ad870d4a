/*
 * Gives subclasses boolean get and put helpers over one SharedPreferences instance.
 */
package prefs2

import android.content.SharedPreferences

/**
 * Provide read/write methods for boolean attributes
 */
abstract class BooleanPrefs(
    sharedPreferences: SharedPreferences,
) {

    private val prefs = sharedPreferences

    fun readBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun writeBoolean(key: String, value: Boolean) {
        // apply() writes to disk asynchronously, but a following readBoolean already sees the new
        // value.
        prefs.edit().putBoolean(key, value).apply()
    }

}
