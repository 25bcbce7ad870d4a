/*
 * Implements PreferenceFactory over one SharedPreferences instance and hands out
 * PreferenceProperty objects that pair a key with the adapter for its type. Each getter builds a
 * new property on every call, so two calls with the same key give separate objects over the same
 * stored entry.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs2.BooleanPreferenceAdapter
import app.prefs2.IntPreferenceAdapter
import app.prefs2.LongPreferenceAdapter
import app.prefs2.StringPreferenceAdapter
import prefs.PreferenceFactory

class PreferenceStoreImpl(
    private val preferences: SharedPreferences,
) : PreferenceFactory {

    private fun <Value> createProperty(
        accessor: PreferenceAccessor<Value>,
        key: String,
        value: Value?
    ): PreferenceProperty<Value> {
        return PreferenceProperty(preferences, accessor, key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean?): PreferenceProperty<Boolean> {
        return createProperty(BooleanPreferenceAdapter, key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int?): PreferenceProperty<Int> {
        return createProperty(IntPreferenceAdapter, key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long?): PreferenceProperty<Long> {
        return createProperty(LongPreferenceAdapter, key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): PreferenceProperty<String> {
        return createProperty(StringPreferenceAdapter, key, defaultValue)
    }

    fun clearAll() {
        // clear with apply drops every key in this preferences file and writes to disk in the
        // background, unlike the blocking commit used in PreferenceProperty.clearObservers.
        preferences.edit().clear().apply()
    }
}
