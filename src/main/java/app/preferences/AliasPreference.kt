/*
 * Exposes one stored boolean, kept under "is_alias" with a default of false, as an
 * ObservableValue. Every read, write and observer call goes to the single value obtained from the
 * factory at construction.
 */
package app.preferences

import prefs.ObservableValue
import prefs.PreferenceFactory

class AliasPreference(private val preferences: PreferenceFactory) : ObservableValue<Boolean> {
    private val isAlias = preferences.getBoolean(IS_ALIAS, false)

    override fun set(value: Boolean) {
        setAlias(value)
    }

    override fun addObserver(observer: ObservableValue.Observer<Boolean?>?) {
        isAlias.addObserver(observer)
    }

    override fun clearObservers() {
        isAlias.clearObservers()
    }

    override fun get() = isAlias.get()

    /**
     * Does the same as set: both write through the one wrapped value.
     */
    fun setAlias(alias: Boolean) {
        isAlias.set(alias)
    }

    companion object {
        private const val IS_ALIAS = "is_alias"
    }
}
