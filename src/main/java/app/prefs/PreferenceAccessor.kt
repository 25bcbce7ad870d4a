/*
 * Defines how one value type is read from and written to SharedPreferences under a given key.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferenceAccessor<Value> {
    fun read(preferences: SharedPreferences, key: String): Value

    fun write(preferences: SharedPreferences, key: String, value: Value)
}
