/*
 * Exposes one stored string, defaulting to empty, as an ObservableValue. All calls go through the
 * single value fetched from the factory at construction.
 */
package app.preferences

import prefs.ObservableValue
import prefs.PreferenceFactory

class SignupSourcePreference(private val preferences: PreferenceFactory) : ObservableValue<String> {
    private val signupSource = preferences.getString(SIGNUP_SOURCE, "")

    override fun addObserver(observer: ObservableValue.Observer<String?>?) {
        signupSource.addObserver(observer)
    }

    override fun clearObservers() {
        signupSource.clearObservers()
    }

    override fun get() = signupSource.get()

    override fun set(value: String) {
        signupSource.set(value)
    }

    companion object {
        /**
         * The stored key differs from the class name. Changing it would leave values saved under
         * this key unread.
         */
        private const val SIGNUP_SOURCE = "what_encouraged_signup"
    }
}
