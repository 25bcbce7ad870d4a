/*
 * Parsed top-level JSON payload whose "tiktok" and "reels" arrays each hold TrendDto entries.
 */
package com.ralbelia.android.core.trends.model.network

import com.google.gson.annotations.SerializedName

data class TrendsResponseDto(
    @SerializedName("tiktok")
    val tiktok: List<TrendDto>,

    @SerializedName("reels")
    val reels: List<TrendDto>,
)
