/*
 * Implements the local onboarding-tour store by forwarding every call, unchanged and on the
 * caller's thread, to the injected DiscoveryListPrefs and returning its answer as is. The class
 * keeps no fields of its own besides that reference. All state, persistence and any rules linking
 * one flag to another therefore live in the prefs object, and a setter followed by its query reads
 * back whatever that object stored.
 */
package com.ralbelia.android.core.dicoveryList.local

import discoverylist.DiscoveryListPrefs

/**
 * Any instances built over the same prefs object share one state, since nothing is cached here.
 */
class DiscoveryListLocalDataSourceImpl(
    private val discoveryListPrefs: DiscoveryListPrefs
) : DiscoveryListLocalDataSource {

    override fun isOnBoardingTourStarted(): Boolean {
        return discoveryListPrefs.isOnBoardingTourStarted()
    }

    override fun startOnBoardingTour() {
        discoveryListPrefs.startOnBoardingTour()
    }

    override fun isOnBoardingTourCompleted(): Boolean {
        return discoveryListPrefs.isOnBoardingTourCompleted()
    }

    override fun onBoardingTourCompleted() {
        discoveryListPrefs.onBoardingTourCompleted()
    }

    /**
     * No check is made that the tour was started or a task is pending before a skip is forwarded.
     */
    override fun skipOnBoardingTourTask() {
        discoveryListPrefs.skipOnBoardingTourTask()
    }

    override fun onBoardingTourMediaUploadTaskCompleted() {
        discoveryListPrefs.onBoardingTourMediaUploadTaskCompleted()
    }

    override fun onBoardingTourSchedulePostTaskCompleted() {
        discoveryListPrefs.onBoardingTourSchedulePostTaskCompleted()
    }

    override fun onBoardingTourGoToScheduleTaskCompleted() {
        discoveryListPrefs.onBoardingTourGoToScheduleTaskCompleted()
    }

    override fun numberOfTimesOnBoardingTourTaskSkipped(): Int {
        return discoveryListPrefs.numberOfTimesOnBoardingTourTaskSkipped()
    }

    override fun isOnBoardingTourUploadMediaTaskCompleted(): Boolean {
        return discoveryListPrefs.isOnBoardingTourUploadMediaTaskCompleted()
    }

    override fun isOnBoardingTourSchedulePostTaskCompleted(): Boolean {
        return discoveryListPrefs.isOnBoardingTourSchedulePostTaskCompleted()
    }

    override fun isOnBoardingTourGoToScheduleTaskCompleted(): Boolean {
        return discoveryListPrefs.isOnBoardingTourGoToScheduleTaskCompleted()
    }

    /**
     * Ends in Complete, unlike the two sibling setters, matching the name of the prefs method it
     * calls.
     */
    override fun onBoardingTourMediaInfoCardComplete() {
        discoveryListPrefs.onBoardingTourMediaInfoCardComplete()
    }

    override fun onBoardingTourScheduleInfoCardCompleted() {
        discoveryListPrefs.onBoardingTourScheduleInfoCardCompleted()
    }

    override fun onBoardingTourTrendsInfoCardCompleted() {
        discoveryListPrefs.onBoardingTourTrendsInfoCardCompleted()
    }

    override fun isMediaInfoCardTourComplete(): Boolean {
        return discoveryListPrefs.isMediaInfoCardTourComplete()
    }

    override fun isScheduleInfoCardTourComplete(): Boolean {
        return discoveryListPrefs.isScheduleInfoCardTourComplete()
    }

    override fun isTrendsInfoCardTourComplete(): Boolean {
        return discoveryListPrefs.isTrendsInfoCardTourComplete()
    }
}
