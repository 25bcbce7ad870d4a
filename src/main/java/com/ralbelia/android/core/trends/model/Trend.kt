/*
 * One trend entry; date is the sort and week-grouping key.
 */
package com.ralbelia.android.core.trends.model

data class Trend(
    val date: Long,
    val trendName: String,
    val description: String,
    val linkUrl: String,
)
