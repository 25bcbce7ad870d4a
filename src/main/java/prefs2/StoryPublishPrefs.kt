/*
 * Keeps the IG Story publish educated flag as one boolean key through BooleanPrefs; it reads false
 * until setIgStoryPublishEducated stores a value.
 */
package prefs2

import android.content.SharedPreferences

/**
 * Provides preferences for IG Story publish dialog
 */
class StoryPublishPrefs(sharedPreferences: SharedPreferences) : BooleanPrefs(sharedPreferences) {



    fun isIgStoryPublishEducated(): Boolean{
        return readBoolean("is_ig_story_publish_educated", false)
    }

    fun setIgStoryPublishEducated(isEducated: Boolean){
        writeBoolean("is_ig_story_publish_educated", isEducated)
    }

}
