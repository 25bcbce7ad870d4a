/*
 * Decides whether a social profile is blocked from auto-publishing by matching its profile type
 * without regard to case. TikTok profiles need a TikTok business setup. Instagram profiles need a
 * business account that is also auto-publishable. Any other type gets None.
 */
package com.ralbelia.android.core.sytaro.rules

import com.ralbelia.android.core.models.SocialProfile

class AutoPublishBlockerRule(private val profile: SocialProfile, private val mediaCount: Int) {
    fun validate(): AutoPublishBlocker {
        return when (profile.profileType.lowercase()) {
            "Tiktok".lowercase() -> {
                if (profile.hasTikTokBusinessSetup())
                    AutoPublishBlocker.None
                else
                    AutoPublishBlocker.NotTikTokBusinessProfile(profile.id)
            }
            "Instagram".lowercase() -> {
                if (profile.hasBusinessAccountSetup() && profile.isBusinessAutoPublishable()) {
                    AutoPublishBlocker.None
                } else if (profile.hasBusinessAccountSetup()) {
                    AutoPublishBlocker.InvalidCredential(profile.id)
                } else {
                    AutoPublishBlocker.NotBusinessProfile(profile.id)
                }
            }
            else -> AutoPublishBlocker.None
        }
    }
}
