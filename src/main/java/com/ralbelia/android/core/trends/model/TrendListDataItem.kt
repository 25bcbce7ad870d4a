/*
 * Row model for the trends list: week headers, trend entries and a shared divider. Each exposes an
 * integer type code from the companion so a list can pick the row kind.
 */
package com.ralbelia.android.core.trends.model

sealed class TrendListDataItem {

    abstract val type: Int

    data class TrendHeader(val content: String): TrendListDataItem() {
        override val type = TYPE_HEADER
    }

    data class TrendContentDataItem (val content: Trend, val isNew: Boolean = false)
        : TrendListDataItem() {
        override val type = TYPE_ITEM
    }

    object TrendDivider: TrendListDataItem() {
        override val type = DIVIDER
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val DIVIDER = 2
    }
}
