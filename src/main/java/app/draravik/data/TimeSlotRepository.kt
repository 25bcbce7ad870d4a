/*
 * Fetches the time slots of one profile as a single asynchronous result.
 */
package app.draravik.data

import com.ralbelia.android.core.draravik.model.TimeSlot
import io.reactivex.Single

interface TimeSlotRepository {
  fun fetchTimeSlots(profileId: Int): Single<List<TimeSlot>>
}
