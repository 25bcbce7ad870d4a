/*
 * Holds the times array from the upcoming-times call, read by Gson under the key times.
 */
package com.ralbelia.android.core.draravik.domain

import androidx.annotation.Keep

@Keep
class AutoScheduleUpcomingTimesEntity(
    val times: LongArray
)
