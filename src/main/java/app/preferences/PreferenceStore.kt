/*
 * Serves as the PreferenceFactory that this package's wrappers read from. Each typed getter hands
 * its key and default to one PreferenceStoreImpl built over the given SharedPreferences. The three
 * factory methods build a wrapper bound to this store.
 */
package app.preferences

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue
import prefs.PreferenceFactory

class PreferenceStore(preferences: SharedPreferences) : PreferenceFactory {
    private val store = PreferenceStoreImpl(preferences)

    /**
     * Every call builds a new wrapper, which asks this store for its value again; nothing is
     * cached at this level.
     */
    fun aliasPreference(): ObservableValue<Boolean> {
        return AliasPreference(this)
    }

    fun bestDescribesPreference(): ObservableValue<String> {
        return BestDescribesPreference(this)
    }

    fun signupSourcePreference(): ObservableValue<String> {
        return SignupSourcePreference(this)
    }

    override fun getLong(key: String, default: Long?): ObservableValue<Long> {
        return store.getLong(key, default)
    }

    override fun getInt(key: String, default: Int?): ObservableValue<Int> {
        return store.getInt(key, default)
    }

    override fun getBoolean(key: String, default: Boolean?): ObservableValue<Boolean> {
        return store.getBoolean(key, default)
    }

    override fun getString(key: String, default: String?): ObservableValue<String> {
        return store.getString(key, default)
    }
}
