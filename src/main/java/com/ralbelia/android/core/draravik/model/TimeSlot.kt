/*
 * Represents a weekly recurring slot for a profile as day of week, hour, minute and time zone.
 * Entities convert through parseFrom, which logs and drops any entity with missing or out-of-range
 * fields. init requires exactly one of id or a negative localId, and every time field in range.
 */
package com.ralbelia.android.core.draravik.model

import com.ralbelia.android.core.draravik.domain.TimeSlotEntity
import java.util.TimeZone
import logging.AppLogger

data class TimeSlot(
    val id: Int?,
    val localId: Int? = null,
    val profileId: Int,
    val dayOfWeek: Int,
    val hourOfDay: Int,
    val minuteOfHour: Int,
    val timeZone: TimeZone
) {
    override fun toString() = "TimeSlot(" +
            "id=$id, " +
            "localId=$localId, " +
            "profileId=$profileId, " +
            "dayOfWeek=$dayOfWeek, " +
            "hourOfDay=$hourOfDay, " +
            "minuteOfHour=$minuteOfHour, " +
            "timeZone=${timeZone.id}" +
            ")"

    companion object {
        /**
         * A null collection yields an empty list, and entities that fail conversion are left out,
         * so the result may be shorter than the input.
         */
        fun parseFrom(timeSlotEntities: Collection<TimeSlotEntity>?): List<TimeSlot> {
            return timeSlotEntities?.mapNotNull { parseFrom(it) } ?: listOf()
        }

        /**
         * Returns null when requireNotNull or init throws, e.g. wday = 7; parsed slots always get
         * a null localId and the GMT zone.
         */
        private fun parseFrom(timeSlotEntity: TimeSlotEntity): TimeSlot? {
            return try {
                TimeSlot(
                    id = requireNotNull(timeSlotEntity.id),
                    profileId = requireNotNull(timeSlotEntity.socialProfileId),
                    dayOfWeek = requireNotNull(timeSlotEntity.wday),
                    hourOfDay = requireNotNull(timeSlotEntity.hour),
                    minuteOfHour = requireNotNull(timeSlotEntity.minute),
                    timeZone = TimeZone.getTimeZone("GMT")
                )
            } catch (throwable: Throwable) {
                AppLogger.logError(throwable)
                null
            }
        }
    }

    init {
        // Exactly one of the two ids must be non-null.
        require((id != null) != (localId != null)) { "Need either id or local id" }
        require(localId == null || localId < 0) { "Expects negative number as local id" }
        require(dayOfWeek in 0 until 7)
        require(hourOfDay in 0 until 24)
        require(minuteOfHour in 0 until 60)
    }

    // Minutes elapsed since the start of the week
    val elapsedTimeInWeek: Int by lazy {
        ((dayOfWeek * 24 + hourOfDay) * 60) + minuteOfHour
    }

    fun matchesEitherId(target: Int): Boolean = id == target || localId == target
}
