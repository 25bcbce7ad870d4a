/*
 * Wraps the given SharedPreferences in a new StoryPublishPrefs on each call.
 */
package di

import android.content.SharedPreferences
import prefs2.StoryPublishPrefs

object PreferenceModule {
    
    fun createPreferences(sharedPreferences: SharedPreferences): StoryPublishPrefs {
        return StoryPublishPrefs(sharedPreferences)
    }
}
