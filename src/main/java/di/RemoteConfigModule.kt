/*
 * Configures the Firebase Remote Config singleton with a minimum fetch interval and XML defaults,
 * then returns it.
 */
package di

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import me.draviza.latergramme.R

object RemoteConfigModule {
    
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                // 15 × 60 × 60 = 54,000 seconds; fetches within this window are served from cache.
                minimumFetchIntervalInSeconds = 15L * 60 * 60 // 15 hours = 15 * 60 * 60 seconds
            }
            // Neither returned task is awaited, so the instance may be returned before these
            // settings and defaults take effect.
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
}
