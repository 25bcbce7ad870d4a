/*
 * Wraps a boolean preference stored under is_first_app_launch, defaulting to true, as an
 * ObservableValue; get, set and observer calls go straight to the underlying preference, with set
 * routed through setFirstLaunch.
 */
package app.prefs3

import prefs.ObservableValue
import prefs.PreferenceFactory

class FirstLaunchPreference(preferences: PreferenceFactory) : ObservableValue<Boolean> {

    private val preference = preferences.getBoolean("is_first_app_launch", true)
    override fun set(value: Boolean) {
        setFirstLaunch(value)
    }

    override fun addObserver(observer: ObservableValue.Observer<Boolean?>?) {
        preference.addObserver(observer)
    }

    override fun clearObservers() {
        preference.clearObservers()
    }

    override fun get(): Boolean? {
        return preference.get()
    }

    fun setFirstLaunch(value: Boolean) {
        preference.set(value)
    }
}
