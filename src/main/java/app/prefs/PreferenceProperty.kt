/*
 * Wraps one SharedPreferences key as an observable value and hands the typed reads and writes to a
 * PreferenceAccessor. get returns the default only while the key is absent, so any stored value
 * takes precedence over it. Observation works through one SharedPreferences change listener that
 * re-reads the value whenever this key changes. Writes made through set therefore reach the
 * observer only by way of that listener, not by a direct call.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import prefs.ObservableValue

class PreferenceProperty<Value>(
    private val preferences: SharedPreferences,
    private val accessor: PreferenceAccessor<Value>,
    private val key: String,
    private val defaultValue: Value?,
) : ObservableValue<Value> {

    private var listener: ObservableValue.Observer<Value?>? = null

    /**
     * Notifications for other keys in the same preferences file are ignored, so each property
     * reacts only to its own key.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s == key) {
            listener?.onChanged(get())
        }
    }

    // Only one observer is supported; passing null detaches it.
    override fun addObserver(observer: ObservableValue.Observer<Value?>?) {
        if (listener != null && observer != null) {
            error("FIXME!")
        }
        listener = observer
        if (observer == null) {
            preferences.unregisterOnSharedPreferenceChangeListener(changeListener)
        } else {
            preferences.registerOnSharedPreferenceChangeListener(changeListener)
        }
    }

    // Removes the stored value for the key.
    @SuppressLint("ApplySharedPref")
    override fun clearObservers() {
        preferences.edit().remove(key).commit()
    }

    fun isSet(): Boolean {
        return preferences.contains(key)
    }

    override fun get(): Value? {
        return if (!isSet()) defaultValue else accessor.read(preferences, key)
    }

    override fun set(value: Value) {
        accessor.write(preferences, key, value)
    }
}
