package review

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * When the in-app review prompt was last shown or dismissed.
 */
class InAppReviewPref(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    fun lastReviewTime(): ObservableValue<Long> = store.getLong("last_review_time", null)
}
