/*
 * Suspend contract for reading, adding, updating and deleting time slots, each wrapping its
 * outcome in RepositoryRemoteResult instead of throwing.
 */
package com.ralbelia.android.core.draravik.domain

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.draravik.domain.model.TimeSlot

interface DraraVikRepository {

    suspend fun getTimeSlots(socialProfileId: Long): RepositoryRemoteResult<List<TimeSlot>>

    suspend fun addTimeSlot(timeSlot: TimeSlot): RepositoryRemoteResult<Unit>

    suspend fun updateTimeSlot(timeSlot: TimeSlot) : RepositoryRemoteResult<Unit>

    /**
     * Success carries Unit, so callers learn only whether the delete succeeded.
     */
    suspend fun deleteTimeSlot(timeSlotId: Long): RepositoryRemoteResult<Unit>
}
