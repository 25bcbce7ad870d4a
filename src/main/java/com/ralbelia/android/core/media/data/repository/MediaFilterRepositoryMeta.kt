/*
 * Holds paging and freshness state for label fetching, namely the cursor, last fetch time and sort
 * criterion, with chainable setters that return the same instance.
 */
package com.ralbelia.android.core.media.data.repository

import android.annotation.SuppressLint

class MediaFilterRepositoryMeta {

    var sortingCriteria: Sorting = ByAlphaBet
        private set

    // cursor
    var cursor: String? = null
        private set

    var lastFetchTimestamp: Long? = null
        private set

    val isDataNotObsolete get() = !isDataObsolete

    val isDataObsolete: Boolean
        get() {
            val now = System.currentTimeMillis()

            // With no fetch time recorded, age is measured from epoch 0, so the data counts as
            // obsolete, and a fetch 7 hours ago also exceeds the 6-hour limit.
            return now - (lastFetchTimestamp ?: 0L) > DATA_OUTDATED_THRESHOLD_IN_MILLI_SEC
        }

    fun nextCursor(next: String?): MediaFilterRepositoryMeta {
        // A null next and END_OF_LIST_CURSOR both clear the cursor, which fetchMoreLabels treats
        // as nothing more to load.
        cursor = if (next == null || next == END_OF_LIST_CURSOR) null else next

        return this
    }

    fun reset() {
        cursor = null
        lastFetchTimestamp = null
        sortingCriteria = ByAlphaBet
    }

    fun setLastFetchTime(time: Long) {
        lastFetchTimestamp = time
    }

    fun setSorting(criteria: Sorting): MediaFilterRepositoryMeta {
        sortingCriteria = criteria

        return this
    }

    @SuppressLint("BinaryOperationInTimber")
    fun print() {
    }

    fun updateLastFetchTime(): MediaFilterRepositoryMeta {
        lastFetchTimestamp = System.currentTimeMillis()

        return this
    }

    companion object {
        // 6hrs
        const val DATA_OUTDATED_THRESHOLD_IN_MILLI_SEC = 6 * 3600 * 1000L
        const val END_OF_LIST_CURSOR = "false"
    }
}
