/*
 * Request body for changing the weekday and time of a slot.
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateTimeSlotReqBody(wday: Int, hour: Int, minute: Int) {
    @SerializedName("time_slot")
    val timeSlot: TimeSlotEntity = TimeSlotEntity(wday = wday, hour = hour, minute = minute)
}
