package onboarding

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl
import prefs.ObservableValue

/**
 * The "on_boarding" preferences: which tips, tours and prompts the user has already seen, and the
 * session start time. Each call returns a view of one stored key.
 */
class OnBoardingPrefs(preferences: SharedPreferences) {

    private val store = PreferenceStoreImpl(preferences)

    fun onBoardingShown(): ObservableValue<Boolean> = store.getBoolean("on_boarding_shown", false)

    fun onBoardingState(): ObservableValue<Boolean> = store.getBoolean("on_boarding_state", false)

    fun sessionPref(): ObservableValue<Long> = store.getLong("session_start", 0L)

    /** Emails that signed up on this device, comma-separated. */
    fun savedEmails(): ObservableValue<String> = store.getString("saved_emails", null)

    fun reminderPref(): ObservableValue<Boolean> = store.getBoolean("reminder_dismissed", false)

    fun tipPref(): ObservableValue<Boolean> = store.getBoolean("tip_dismissed", false)

    fun promoPref(): ObservableValue<Boolean> = store.getBoolean("promo_dismissed", false)

    fun createdDraftPostEducated(): ObservableValue<Boolean> =
        store.getBoolean("created_draft_post_educated", false)

    fun firstProfileSelectionTracked(): ObservableValue<Boolean> =
        store.getBoolean("first_profile_selection_tracked", false)

    fun deviceApiCheckConfirmedAt(): ObservableValue<Long> = store.getLong("device_api_check_confirmed_at", null)
}
