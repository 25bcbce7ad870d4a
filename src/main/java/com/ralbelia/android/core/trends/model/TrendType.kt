/*
 * Trend sources, each paired with a short lowercase string key.
 */
package com.ralbelia.android.core.trends.model

enum class TrendType(val asString: String) {
    REELS_TRENDS("reels"),
    TIKTOK_TRENDS("tiktok")
}
