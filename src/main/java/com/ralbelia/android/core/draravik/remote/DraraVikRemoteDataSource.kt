/*
 * Puts the time-slot remote calls behind RemoteResult, so callers get failures as values instead
 * of exceptions. Update, delete and add carry only Unit on success.
 */
package com.ralbelia.android.core.draravik.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRequestBody
import com.ralbelia.android.core.draravik.remote.model.TimeSlotsRemoteResponse

interface DraraVikRemoteDataSource {

    suspend fun getTimeSlots(socialProfileId: Long): RemoteResult<TimeSlotsRemoteResponse>
    suspend fun updateTimeSlot(
        timeSlotId: Long,
        timeSlotRequestBody: TimeSlotRequestBody
    ): RemoteResult<Unit>

    suspend fun deleteTimeSlot(timeSlotId: Long): RemoteResult<Unit>
    suspend fun addTimeSlot(timeSlot: TimeSlotRequestBody): RemoteResult<Unit>
}
