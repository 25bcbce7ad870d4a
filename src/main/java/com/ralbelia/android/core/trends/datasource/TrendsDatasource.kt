/*
 * Turns two trend lists into flat row lists for a sectioned display, each built once in the
 * constructor. Trends are sorted by date descending, and each trend opens a header whenever its
 * week label differs from the previous one.
 */
package com.ralbelia.android.core.trends.datasource

import app.utils.DateUtils
import com.ralbelia.android.core.trends.model.Trend
import com.ralbelia.android.core.trends.model.TrendListDataItem

class TrendsDatasource(tiktokTrends: List<Trend>, reelsTrends: List<Trend>) {

    val tiktokTrendsDatasource: List<TrendListDataItem> = createDataSource(tiktokTrends)
    val reelsTrendsDatasource: List<TrendListDataItem> = createDataSource(reelsTrends)

    private fun createDataSource(trends: List<Trend>): List<TrendListDataItem> {

        val trendsList = mutableListOf<TrendListDataItem>()
        var weekFromPrevTrend = ""
        // Newest first, so the first header is the latest week label.
        val sortedTrends = trends.sortedByDescending { it.date }
        sortedTrends.forEach { trend ->
            val trendWeekLabel = DateUtils.formatWeekLabel(trend.date)

            if (trendWeekLabel != weekFromPrevTrend) {
                // The empty string means no header has been written yet. So labels A, A, B give
                // Header A, item, item, Divider, Header B, item.
                if (weekFromPrevTrend != "") {
                    // this is at least, if not the first, the second week
                    trendsList.add(TrendListDataItem.TrendDivider)
                }
                trendsList.add(TrendListDataItem.TrendHeader(trendWeekLabel))
                weekFromPrevTrend = trendWeekLabel
            }

            // isNew is true only when the formatted label is exactly THIS WEEK.
            trendsList.add(
                TrendListDataItem.TrendContentDataItem(
                    trend,
                    isNew = trendWeekLabel == "THIS WEEK"
                )
            )
        }
        return trendsList
    }
}
