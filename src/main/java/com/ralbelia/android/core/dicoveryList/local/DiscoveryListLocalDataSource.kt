/*
 * Declares the local store of onboarding-tour progress as plain non-suspending calls, pairing
 * setters that mark the tour, a task or an info card done with queries that read each state back.
 */
package com.ralbelia.android.core.dicoveryList.local

interface DiscoveryListLocalDataSource {

    fun isOnBoardingTourStarted(): Boolean
    fun startOnBoardingTour()
    fun isOnBoardingTourCompleted(): Boolean
    fun onBoardingTourCompleted()
    fun skipOnBoardingTourTask()
    fun onBoardingTourMediaUploadTaskCompleted()
    fun onBoardingTourSchedulePostTaskCompleted()
    fun onBoardingTourGoToScheduleTaskCompleted()

    /**
     * The only query returning a count; every other query returns a Boolean.
     */
    fun numberOfTimesOnBoardingTourTaskSkipped(): Int
    fun isOnBoardingTourUploadMediaTaskCompleted(): Boolean
    fun isOnBoardingTourSchedulePostTaskCompleted(): Boolean
    fun isOnBoardingTourGoToScheduleTaskCompleted(): Boolean

    fun onBoardingTourMediaInfoCardComplete()
    fun onBoardingTourScheduleInfoCardCompleted()
    fun onBoardingTourTrendsInfoCardCompleted()

    fun isMediaInfoCardTourComplete(): Boolean
    fun isScheduleInfoCardTourComplete(): Boolean
    fun isTrendsInfoCardTourComplete(): Boolean
}
