/*
 * Gson reads the JSON should_recommend flag into a single Boolean.
 */
package com.ralbelia.android.core.bttp.model

import com.google.gson.annotations.SerializedName

data class BttpShouldRecommendResponse(
    @SerializedName("should_recommend")
    val shouldRecommend: Boolean,
)
