// Stand-in for firebase-config (com.google.firebase:firebase-config, not served here): FirebaseRemoteConfig.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

/**
 * Answers each key from the defaults the app set, else with 0. The app never fetches, so there
 * are no fetched values to answer from.
 */
class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /**
     * The settings are stored but nothing reads them, so unlike Firebase, where
     * minimumFetchIntervalInSeconds limits how often fetches reach the server, they change
     * nothing; the returned task is already complete.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a defaults XML resource: `<defaultsMap><entry><key>k</key><value>v</value></entry>...`. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val values = HashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) values[key] = value.orEmpty()
                        if (parser.name == "entry") {
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(values)
        }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the default FirebaseApp. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
