/*
 * Turns the parsed payload into domain form by converting each list element by element with
 * toTrend, keeping order.
 */
package com.ralbelia.android.core.trends.model.network

import com.ralbelia.android.core.trends.model.Trend

fun TrendsResponseDto.toTrendsResponse(): TrendsResponse {
    // An empty array yields an empty list.
    val tiktokTrends: List<Trend> = this.tiktok.map { trendDto -> trendDto.toTrend() }
    val reelsTrends: List<Trend> = this.reels.map { trendDto -> trendDto.toTrend() }

    return TrendsResponse(
        tiktokTrends = tiktokTrends,
        reelsTrends = reelsTrends
    )
}
