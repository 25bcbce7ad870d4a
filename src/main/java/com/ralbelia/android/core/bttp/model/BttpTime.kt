/*
 * Wraps a zone-less start time and turns it into epoch values for a given zone.
 */
package com.ralbelia.android.core.bttp.model

import java.time.LocalDateTime
import java.time.ZoneId

data class BttpTime(
    val startTime: LocalDateTime,
) {
    /**
     * Both converters default to the device zone, so one startTime gives different epochs on
     * devices in different zones.
     */
    fun toEpochMilli(zone: ZoneId = ZoneId.systemDefault()): Long {
        return startTime.atZone(zone).toInstant().toEpochMilli()
    }

    /**
     * Drops the sub-second part, so this value times 1000 can be below toEpochMilli.
     */
    fun toEpochSecond(zone: ZoneId = ZoneId.systemDefault()): Long {
        return startTime.atZone(zone).toInstant().epochSecond
    }
}
