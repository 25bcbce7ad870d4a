/*
 * Retrofit declarations for two auto-schedule calls on one social profile, both suspend functions
 * that put the profile id into the path; one POSTs media items and times to schedule, the other
 * GETs upcoming slot times.
 */
package com.ralbelia.android.core.draravik.domain

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

private const val PATH_SOCIAL_PROFILE = "social_profiles"
private const val PATH_AUTO_SCHEDULE = "auto_schedule"
private const val PATH_AUTO_SCHEDULE_TIMES = "auto_schedule_times"
private const val QUERY_PROFILE_ID = "social_profile_id"
private const val QUERY_NUMBER_OF_SLOTS = "n"
private const val QUERY_START_TIME = "start_time"

interface AutoScheduleApi {

    /**
     * With profileId 42 the relative URL becomes social_profiles/42/auto_schedule.json.
     */
    @POST("$PATH_SOCIAL_PROFILE/{$QUERY_PROFILE_ID}/$PATH_AUTO_SCHEDULE.json")
    suspend fun autoScheduleItem(
        @Path(QUERY_PROFILE_ID) profileId: Int,
        @Body body: AutoScheduleReqBody
    ): AutoScheduleResponse

    /**
     * startTime and numberOfSlots go out as query parameters start_time and n.
     */
    @GET("$PATH_SOCIAL_PROFILE/{$QUERY_PROFILE_ID}/$PATH_AUTO_SCHEDULE_TIMES.json")
    suspend fun getAutoScheduleTimes(
        @Path(QUERY_PROFILE_ID) profileId: Int,
        @Query(QUERY_START_TIME) startTime: Long,
        @Query(QUERY_NUMBER_OF_SLOTS) numberOfSlots: Int
    ): AutoScheduleUpcomingTimesEntity
}
