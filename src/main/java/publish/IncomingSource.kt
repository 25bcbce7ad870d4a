/*
 * Reads the stored incoming source type from app info preferences and maps it to the source name
 * string returned to callers.
 */
package publish

import android.content.Context
import prefs.AppPreferences

/**
 * Resolves the incoming source name from preferences
 */
object IncomingSource {
    @JvmStatic
    fun resolveSource(context: Context): String {
        val appInfoPrefs = AppPreferences.getAppInfoPreferences(context)
        return when (appInfoPrefs.incomingSourceType().get()) {
            1 -> "later-incoming"
            else -> "later-incoming"
        }
    }
}
