/*
 * Gson maps the JSON key s3_signed_url into this single-URL holder.
 */
package com.ralbelia.android.core.bttp.model

import com.google.gson.annotations.SerializedName

data class AnalyticsReports(
    @SerializedName("s3_signed_url")
    val s3SignedUrl: String,
)
