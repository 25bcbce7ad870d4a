/*
 * Wraps an Instagram profile update as one variant of the sealed social profile content, keyed
 * InstagramProfile.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstagramSocialProfileContentData(
    @SerialName("InstagramProfile")
    val content: InstagramSocialProfileUpdate
) : SocialProfileContentData()
