package inactivity

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * The "in_activity" preferences: when the app last went to the background ([lastStop]) and
 * whether the user has been sent the inactivity notification since ([inActivity]).
 */
class InActivityCheckPref(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    val lastStop: ObservableValue<Long> = store.getLong("last_stop", null)

    val inActivity: ObservableValue<Boolean> = store.getBoolean("in_activity_notified", false)
}
