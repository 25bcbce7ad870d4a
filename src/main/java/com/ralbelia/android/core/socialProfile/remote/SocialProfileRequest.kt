/*
 * Request body that nests a SocialProfileRemote under the "social_profile" JSON key for Gson.
 */
package com.ralbelia.android.core.socialProfile.remote

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

data class SocialProfileRequest(
    @SerializedName(value = "social_profile")
    val socialProfileRemote: SocialProfileRemote
)
