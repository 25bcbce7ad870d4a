// Stand-in for firebase-config (com.google.firebase:firebase-config, not served here): FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig

/** How often a fetch may reach the server. */
class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12L * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
