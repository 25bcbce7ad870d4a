/*
 * Exposes the reminder and tip preferences as one LiveData of Events, and writes true to each
 * preference when it is dismissed.
 */
package app.settings

import androidx.lifecycle.LiveData
import app.livedata.CombinedFlags
import onboarding.OnBoardingPrefs
import app.utils.Event
import com.ralbelia.android.core.utils.distinct
import com.ralbelia.android.core.utils.map
import app.utils.asLiveData

class PreferencesViewModel(private val prefs: OnBoardingPrefs) {
  private val combinedFlags: LiveData<Event<Boolean>>
  private val reminderFlag = prefs.reminderPref().asLiveData()
  private val tipFlag = prefs.tipPref().asLiveData()
  private val promoFlag = prefs.promoPref().asLiveData()

  /**
   * This init block must stay below the flag properties, because those are initialized in textual
   * order before it runs. distinct drops repeated combined values before they are wrapped in an
   * Event.
   */
  init {
    combinedFlags = CombinedFlags(reminderFlag, tipFlag).distinct().map { Event(it) }
  }

  fun dismissReminder() {
    prefs.reminderPref().set(true)
  }

  fun getFlags(): LiveData<Event<Boolean>> {
    return combinedFlags
  }

  fun dismissTip() {
    prefs.tipPref().set(true)
  }
}
