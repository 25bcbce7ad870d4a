/*
 * Response that wraps the list of slots under "time_slots".
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The list can be null when the key is absent.
 */
@Keep
class TimeSlotsResponse(@SerializedName("time_slots") val timeSlots: List<TimeSlotEntity>?)
