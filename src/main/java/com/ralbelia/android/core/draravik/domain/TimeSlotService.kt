package com.ralbelia.android.core.draravik.domain

import com.ralbelia.android.core.api.errorresume.CompletableErrorResumeFunction
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.scheduler.RxScheduler
import oc.b_2
import oc.o_2

/**
 * Wraps a TimeSlotApi and is itself a TimeSlotApi, so it can replace the raw api wherever one is
 * expected.
 */
class TimeSlotService(
    private val api: TimeSlotApi,
    private val rxScheduler: RxScheduler
) : TimeSlotApi {

    /**
     * Every call gets the same chain: the new-thread scheduler, then the main-thread scheduler,
     * then an error resume function. Keep all five in step.
     */
    override fun createTimeSlotById(body: CreateTimeSlotReqBody): o_2<TimeSlotResponse> {
        return api.createTimeSlotById(body)
            .n(rxScheduler.getNewThread())
            .i(rxScheduler.getMainThread())
            .j(SingleErrorResumeFunction())
    }

    /**
     * Deleting returns b_2, not o_2, so it takes the Completable error resume function and the b_2
     * members h, d and e.
     */
    override fun deleteTimeSlotById(timeSlotId: Int): b_2 {
        return api.deleteTimeSlotById(timeSlotId)
            .h(rxScheduler.getNewThread())
            .d(rxScheduler.getMainThread())
            .e(CompletableErrorResumeFunction())
    }

    override fun getTimeSlotById(timeSlotId: Int): o_2<TimeSlotResponse> {
        return api.getTimeSlotById(timeSlotId)
            .n(rxScheduler.getNewThread())
            .i(rxScheduler.getMainThread())
            .j(SingleErrorResumeFunction())
    }

    override fun getTimeSlotsBySocialProfile(profileId: Int): o_2<TimeSlotsResponse> {
        return api.getTimeSlotsBySocialProfile(profileId)
            .n(rxScheduler.getNewThread())
            .i(rxScheduler.getMainThread())
            .j(SingleErrorResumeFunction())
    }

    override fun updateTimeSlotById(
        timeSlotId: Int,
        body: UpdateTimeSlotReqBody
    ): o_2<TimeSlotResponse> {
        return api.updateTimeSlotById(timeSlotId, body)
            .n(rxScheduler.getNewThread())
            .i(rxScheduler.getMainThread())
            .j(SingleErrorResumeFunction())
    }
}
