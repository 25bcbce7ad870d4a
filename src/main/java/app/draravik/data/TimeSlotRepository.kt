package app.draravik.data

import com.ralbelia.android.core.draravik.model.TimeSlot
import oc.o_2

/**
 * Fetches the time slots of one social profile, looked up by id.
 */
interface TimeSlotRepository {
  fun fetchTimeSlots(profileId: Int): o_2<List<TimeSlot>>
}
