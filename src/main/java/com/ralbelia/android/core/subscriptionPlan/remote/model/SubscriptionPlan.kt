/*
 * Gson model for one plan's quotas, mapping snake_case JSON keys onto the property names below.
 */
package com.ralbelia.android.core.subscriptionPlan.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPlan(
    @SerializedName("number_of_hashtag_searches")
    val hashtagCount: Int,
    @SerializedName("name")
    val planName: String,
    @SerializedName("number_of_ai_credits")
    val aiCreditsCount: Int,
)
