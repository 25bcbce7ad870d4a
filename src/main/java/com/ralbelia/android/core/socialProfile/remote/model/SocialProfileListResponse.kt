/*
 * Gson model for a response whose "social_profiles" key holds a list of profiles.
 */
package com.ralbelia.android.core.socialProfile.remote.model

import com.google.gson.annotations.SerializedName

data class SocialProfileListResponse(
    @SerializedName("social_profiles")
    val socialProfiles: List<SocialProfileRemote>,
)
