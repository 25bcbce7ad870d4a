/*
 * Exposes one stored string, kept under "best_describes", as an ObservableValue. It passes reads,
 * writes and observer calls to the single value fetched from the factory when the wrapper is
 * built.
 */
package app.preferences

import prefs.ObservableValue
import prefs.PreferenceFactory

class BestDescribesPreference(private val preferences: PreferenceFactory) : ObservableValue<String> {
    /**
     * An unset key reads as the empty string.
     */
    private val bestDescribes = preferences.getString(BEST_DESCRIBES, "")

    override fun addObserver(observer: ObservableValue.Observer<String?>?) {
        bestDescribes.addObserver(observer)
    }

    override fun clearObservers() {
        bestDescribes.clearObservers()
    }

    override fun get() = bestDescribes.get()

    override fun set(value: String) {
        bestDescribes.set(value)
    }

    companion object {
        private const val BEST_DESCRIBES = "best_describes"
    }
}
