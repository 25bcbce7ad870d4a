package update

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * When the in-app update prompt was last shown.
 */
class InAppUpdatePrefs(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    fun lastPromptTime(): ObservableValue<Long> = store.getLong("last_update_prompt_time", null)
}
