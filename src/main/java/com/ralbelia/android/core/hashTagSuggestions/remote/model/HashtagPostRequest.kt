/*
 * Holds the caption text and social profile id, serialized as caption and social_profile_id.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote.model

import com.google.gson.annotations.SerializedName

data class HashtagPostRequest(
    @SerializedName("caption") val caption: String,
    @SerializedName("social_profile_id") val socialProfileId: String
)
