/*
 * Implements the time-slot repository by calling DraraVikRemoteDataSource on ioDispatcher, which
 * defaults to Dispatchers.IO. Each method switches context with withContext, makes one remote
 * call, then turns the RemoteResult into a RepositoryRemoteResult, passing the remoteError through
 * unchanged. Only the read converts data, mapping remote slots to domain TimeSlot; the writes
 * return Unit on success and drop any response value.
 */
package com.ralbelia.android.core.draravik.domain

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import com.ralbelia.android.core.draravik.remote.DraraVikRemoteDataSource
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRemote
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraraVikRepositoryImpl(
    private val remoteDataSource: DraraVikRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DraraVikRepository {

    /**
     * Each when below is an expression, so it must be exhaustive; a new RemoteResult subtype would
     * stop these methods compiling until a branch is added.
     */
    override suspend fun getTimeSlots(socialProfileId: Long): RepositoryRemoteResult<List<TimeSlot>> =
        withContext(ioDispatcher) {
            return@withContext remoteDataSource.getTimeSlots(socialProfileId).let { remoteResult ->
                when (remoteResult) {
                    is RemoteResult.Success -> {
                        // An empty timeSlotsList yields Success with an empty list, not an error.
                        val timeSlots =
                            remoteResult.value.timeSlotsList.map(TimeSlotRemote::asDomainModel)
                        RepositoryRemoteResult.Success(timeSlots)
                    }
                    is RemoteResult.Error -> RepositoryRemoteResult.Error(
                        remoteResult.remoteError
                    )
                }
            }
        }

    override suspend fun addTimeSlot(timeSlot: TimeSlot): RepositoryRemoteResult<Unit> =
        withContext(ioDispatcher) {
            // The domain slot is converted by toRequestRemoteModel and wrapped in
            // TimeSlotRequestBody before sending.
            return@withContext remoteDataSource.addTimeSlot(
                TimeSlotRequestBody(timeSlot.toRequestRemoteModel())
            ).let { remoteResult ->
                when (remoteResult) {
                    is RemoteResult.Success -> RepositoryRemoteResult.Success(Unit)
                    is RemoteResult.Error -> RepositoryRemoteResult.Error(
                        remoteResult.remoteError
                    )
                }
            }
        }

    override suspend fun updateTimeSlot(timeSlot: TimeSlot): RepositoryRemoteResult<Unit> =
        withContext(ioDispatcher) {
            // The slot's own id selects which slot to update, and the same body shape as
            // addTimeSlot is sent.
            return@withContext remoteDataSource.updateTimeSlot(
                timeSlot.id, TimeSlotRequestBody(timeSlot.toRequestRemoteModel())
            ).let { remoteResult ->
                when (remoteResult) {
                    is RemoteResult.Success -> RepositoryRemoteResult.Success(Unit)
                    is RemoteResult.Error -> RepositoryRemoteResult.Error(remoteResult.remoteError)
                }
            }
        }

    override suspend fun deleteTimeSlot(timeSlotId: Long): RepositoryRemoteResult<Unit> =
        withContext(ioDispatcher) {
            return@withContext remoteDataSource.deleteTimeSlot(timeSlotId).let { remoteResult ->
                when (remoteResult) {
                    is RemoteResult.Success -> RepositoryRemoteResult.Success(Unit)
                    is RemoteResult.Error -> RepositoryRemoteResult.Error(
                        remoteResult.remoteError
                    )
                }
            }
        }
}
