/*
 * Gson model for a server reply, mapping JSON field prompt_review to promptReview.
 */
package com.ralbelia.android.core.users.remote.model

import com.google.gson.annotations.SerializedName

data class InAppReviewResponse(
    @SerializedName("prompt_review")
    val promptReview: Boolean
)
