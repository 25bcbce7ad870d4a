/*
 * Groups already-converted domain trends into separate TikTok and Reels lists.
 */
package com.ralbelia.android.core.trends.model.network

import com.ralbelia.android.core.trends.model.Trend

data class TrendsResponse(
    val tiktokTrends: List<Trend>,
    val reelsTrends: List<Trend>
)
