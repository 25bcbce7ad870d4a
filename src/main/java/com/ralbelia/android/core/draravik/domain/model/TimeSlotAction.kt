/*
 * Tags a TimeSlot with an edit, delete or create step; value holds the matching lowercase string.
 */
package com.ralbelia.android.core.draravik.domain.model

sealed class TimeSlotAction(val value: String) {
    object EDIT : TimeSlotAction("edit")
    object DELETE : TimeSlotAction("delete")
    object CREATE : TimeSlotAction("create")
}
