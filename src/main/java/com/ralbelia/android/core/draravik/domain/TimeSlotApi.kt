/*
 * Retrofit time-slot CRUD endpoints returning RxJava Single or Completable rather than suspend
 * functions.
 */
package com.ralbelia.android.core.draravik.domain

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

private const val PATH_TIME_SLOTS = "time_slots"
/**
 * Must stay "id" because the paths below spell the placeholder {id} literally; Retrofit rejects
 * the method if the placeholder and the Path name differ.
 */
private const val QUERY_TIME_SLOT_ID = "id"
/**
 * Private top-level constants are file-scoped, so this repeats the name in AutoScheduleApi without
 * clashing.
 */
private const val QUERY_PROFILE_ID = "social_profile_id"

interface TimeSlotApi {

    @GET("$PATH_TIME_SLOTS/{id}")
    fun getTimeSlotById(@Path(QUERY_TIME_SLOT_ID) timeSlotId: Int): Single<TimeSlotResponse>

    /**
     * Lists slots for one profile, passed as query parameter social_profile_id.
     */
    @GET(PATH_TIME_SLOTS)
    fun getTimeSlotsBySocialProfile(@Query(QUERY_PROFILE_ID) profileId: Int): Single<TimeSlotsResponse>

    @POST(PATH_TIME_SLOTS)
    fun createTimeSlotById(@Body body: CreateTimeSlotReqBody): Single<TimeSlotResponse>

    @PUT("$PATH_TIME_SLOTS/{id}")
    fun updateTimeSlotById(
        @Path(QUERY_TIME_SLOT_ID) timeSlotId: Int,
        @Body body: UpdateTimeSlotReqBody
    ): Single<TimeSlotResponse>

    /**
     * Completable signals only completion or error; no response body is read.
     */
    @DELETE("$PATH_TIME_SLOTS/{id}")
    fun deleteTimeSlotById(@Path(QUERY_TIME_SLOT_ID) timeSlotId: Int): Completable

}
