/*
 * Adapts SharedPreferences to PreferenceFactory by handing each of the four typed getters to a
 * PreferenceStoreImpl built once over the given preferences. Keys and defaults pass through
 * unchanged, and createFirstLaunchPreference wraps this factory in a FirstLaunchPreference, so
 * that flag is read from the same store.
 */
package app.prefs3

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue
import prefs.PreferenceFactory

class SharedPreferenceProvider(preferences: SharedPreferences): PreferenceFactory {

    private val engine = PreferenceStoreImpl(preferences)

    override fun getLong(key: String, defaultValue: Long?): ObservableValue<Long> {
        return engine.getLong(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int?): ObservableValue<Int> {
        return engine.getInt(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean?): ObservableValue<Boolean> {
        return engine.getBoolean(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): ObservableValue<String> {
        return engine.getString(key, defaultValue)
    }

    fun createFirstLaunchPreference(): ObservableValue<Boolean> = FirstLaunchPreference(this)

}
