/*
 * Response that wraps a single time slot under "time_slot".
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TimeSlotResponse(@SerializedName("time_slot") val timeSlot: TimeSlotEntity)
