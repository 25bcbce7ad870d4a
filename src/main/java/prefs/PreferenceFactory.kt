package prefs

/**
 * General Interface for the different kinds of shared preference items that may be stored in the application
 */
interface PreferenceFactory {
    /**
     * Keys and defaults may be null; every getter returns an ObservableValue so callers can watch
     * the stored entry.
     */
    fun getBoolean(key: String, defaultValue: Boolean?): ObservableValue<Boolean>
    fun getInt(key: String, defaultValue: Int?): ObservableValue<Int>
    fun getLong(key: String, defaultValue: Long?): ObservableValue<Long>
    fun getString(key: String, defaultValue: String?): ObservableValue<String>
}
