/*
 * Copies every TrendDto field unchanged into a domain Trend, using named arguments that match
 * Trend's parameters.
 */
package com.ralbelia.android.core.trends.model.network

import com.ralbelia.android.core.trends.model.Trend

fun TrendDto.toTrend() = Trend(
    date = this.date,
    trendName = this.trendName,
    description = this.description,
    linkUrl = this.linkUrl)
