/*
 * Wraps another TimeSlotApi and exposes the same calls with threading and error handling added.
 * Each method forwards its arguments unchanged to the wrapped api, subscribes on
 * rxScheduler.newThread, delivers results on rxScheduler.mainThread, and passes any error to an
 * error resume function. Because the service implements TimeSlotApi itself, callers can use it
 * wherever the raw api is expected.
 */
package com.ralbelia.android.core.draravik.domain

import com.ralbelia.android.core.api.errorresume.CompletableErrorResumeFunction
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The wrapped api must be a different object from this service, or each call would call itself
 * without end.
 */
class TimeSlotService(
    private val api: TimeSlotApi,
    private val rxScheduler: RxScheduler
) : TimeSlotApi {

    /**
     * observeOn comes before onErrorResumeNext, so SingleErrorResumeFunction receives the error on
     * rxScheduler.mainThread; moving it above observeOn would change that thread.
     */
    override fun createTimeSlotById(body: CreateTimeSlotReqBody): Single<TimeSlotResponse> {
        return api.createTimeSlotById(body)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
            .onErrorResumeNext(SingleErrorResumeFunction())
    }

    /**
     * Deleting returns Completable, not Single, so it takes the Completable error resume function and the Completable
     * subscribeOn, observeOn and onErrorResumeNext.
     */
    override fun deleteTimeSlotById(timeSlotId: Int): Completable {
        return api.deleteTimeSlotById(timeSlotId)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
            .onErrorResumeNext(CompletableErrorResumeFunction())
    }

    override fun getTimeSlotById(timeSlotId: Int): Single<TimeSlotResponse> {
        return api.getTimeSlotById(timeSlotId)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
            .onErrorResumeNext(SingleErrorResumeFunction())
    }

    override fun getTimeSlotsBySocialProfile(profileId: Int): Single<TimeSlotsResponse> {
        return api.getTimeSlotsBySocialProfile(profileId)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
            .onErrorResumeNext(SingleErrorResumeFunction())
    }

    /**
     * timeSlotId picks the slot, and body carries the new weekday, hour and minute; both reach the
     * api as given.
     */
    override fun updateTimeSlotById(
        timeSlotId: Int,
        body: UpdateTimeSlotReqBody
    ): Single<TimeSlotResponse> {
        return api.updateTimeSlotById(timeSlotId, body)
            .subscribeOn(rxScheduler.newThread)
            .observeOn(rxScheduler.mainThread)
            .onErrorResumeNext(SingleErrorResumeFunction())
    }
}
