/*
 * Gson request body for updating a Facebook page token, nested under a "social_profile" JSON key.
 */
package com.ralbelia.android.core.socialProfile.remote

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.socialProfile.SocialProfileType

data class FacebookPageTokenUpdateRequest(
    @SerializedName("social_profile")
    val facebookPageProfile: FacebookPageProfile
) {
    /**
     * profileType defaults to the string form of SocialProfileType.FACEBOOK, so callers only pass
     * the token.
     */
    data class FacebookPageProfile(
        @SerializedName("token")
        val facebookToken: String,
        @SerializedName("profile_type")
        val profileType: String = SocialProfileType.FACEBOOK.toString()
    )
}
