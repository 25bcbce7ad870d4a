/*
 * Declares suspend Retrofit endpoints that list, create, replace and delete time slots. The slot
 * id goes in the path, and the social profile id goes in as a query parameter.
 */
package com.ralbelia.android.core.draravik.remote

import com.ralbelia.android.core.draravik.remote.model.TimeSlotRequestBody
import com.ralbelia.android.core.draravik.remote.model.TimeSlotsRemoteResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DraraVikApi {

    @GET("time_slots")
    suspend fun getTimeSlots(
        @Query("social_profile_id") socialProfileId: Long
    ): TimeSlotsRemoteResponse

    /**
     * Returns the raw Response, so a non-2xx status arrives as a value instead of an exception,
     * and callers must check isSuccessful.
     */
    @DELETE("time_slots/{id}")
    suspend fun deleteTimeSlot(@Path("id") timeSlotId: Long): Response<Unit>

    @PUT("time_slots/{id}")
    suspend fun updateTimeSlot(
        @Path("id") timeSlotId: Long,
        @Body timeSlot: TimeSlotRequestBody
    )

    @POST("time_slots")
    suspend fun addTimeSlot(@Body timeSlot: TimeSlotRequestBody)
}
