/*
 * Gson model for a response holding one profile under "social_profile".
 */
package com.ralbelia.android.core.socialProfile.remote.model

import com.google.gson.annotations.SerializedName

data class SocialProfileResponse(
    @SerializedName("social_profile")
    val socialProfile: SocialProfileRemote,
)
