/*
 * Implements the repository by asking the API for a profile's time slots and turning the
 * response's timeSlots into a list with TimeSlot.parseFrom. An exception thrown while parsing
 * becomes an error of the returned Single.
 */
package app.draravik.data

import com.ralbelia.android.core.draravik.domain.TimeSlotApi
import com.ralbelia.android.core.draravik.model.TimeSlot
import io.reactivex.Single

internal class TimeSlotRepositoryImpl(private val api: TimeSlotApi) : TimeSlotRepository {

  override fun fetchTimeSlots(profileId: Int): Single<List<TimeSlot>> {
    return api.getTimeSlotsBySocialProfile(profileId).map { res -> TimeSlot.parseFrom(res.timeSlots) }
  }
}
