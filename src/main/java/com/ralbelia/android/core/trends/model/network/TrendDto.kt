/*
 * Holds one trend entry parsed from JSON, with Gson annotations mapping snake_case keys such as
 * trend_name onto camelCase properties.
 */
package com.ralbelia.android.core.trends.model.network

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TrendDto (
    @SerializedName("date")
    val date: Long,

    @SerializedName("trend_name")
    val trendName: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("link_url")
    val linkUrl: String
)
