/*
 * Outcomes of an auto-publish check: None means nothing blocks, while the other variants give a
 * reason, some of them with the profile id.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class AutoPublishBlocker {
    object MultiPhoto : AutoPublishBlocker()
    object None : AutoPublishBlocker()
    class NotBusinessProfile(val profileId: Int) : AutoPublishBlocker()
    class InvalidCredential(val profileId: Int) : AutoPublishBlocker()
    class NotTikTokBusinessProfile(val profileId: Int) : AutoPublishBlocker()
}
