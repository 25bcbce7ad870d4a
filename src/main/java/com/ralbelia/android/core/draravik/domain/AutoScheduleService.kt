/*
 * Delegating AutoScheduleApi that forwards each call unchanged to another AutoScheduleApi, so it
 * can stand wherever the interface is expected.
 */
package com.ralbelia.android.core.draravik.domain

class AutoScheduleService(private val api: AutoScheduleApi) : AutoScheduleApi {
    /**
     * Returns whatever the wrapped api returns and lets its exceptions propagate.
     */
    override suspend fun autoScheduleItem(
        profileId: Int,
        body: AutoScheduleReqBody
    ): AutoScheduleResponse = api.autoScheduleItem(profileId, body)

    override suspend fun getAutoScheduleTimes(
        profileId: Int,
        startTime: Long,
        numberOfSlots: Int
    ): AutoScheduleUpcomingTimesEntity =
        api.getAutoScheduleTimes(profileId, startTime, numberOfSlots)
}
