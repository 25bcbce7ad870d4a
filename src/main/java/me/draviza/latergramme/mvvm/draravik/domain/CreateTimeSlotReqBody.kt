/*
 * Request body that nests one TimeSlotEntity under the JSON key "time_slot".
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CreateTimeSlotReqBody(socialProfileId: Int, wday: Int, hour: Int, minute: Int) {
    /**
     * Built once from the constructor arguments, so the id and createdTime fields are left null.
     */
    @SerializedName("time_slot")
    val timeSlot: TimeSlotEntity = TimeSlotEntity(
        socialProfileId = socialProfileId,
        wday = wday,
        hour = hour,
        minute = minute
    )
}
