/*
 * Envelope pairing a name, defaulting to update_social_profile, with social profile content.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSocialProfileContent(
    val name: String = "update_social_profile",
    val data: SocialProfileContentData
)
