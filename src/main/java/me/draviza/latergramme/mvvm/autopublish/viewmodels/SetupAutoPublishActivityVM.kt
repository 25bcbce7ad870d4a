/*
 * Sends analytics events for the auto-publish setup flow, one method per event, all tagged with
 * the same analyticsPayload. The payload is lateinit, so the owner must assign it before any track
 * call or Kotlin throws UninitializedPropertyAccessException. The analytics factory is created
 * lazily on the first call.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import lib.tracking.analytics.AnalyticsProvider
import lib.tracking.analytics.model.AnalyticsPayload

class SetupAutoPublishActivityVM(
        app: Application): AndroidViewModel(app) {

    lateinit var analyticsPayload: AnalyticsPayload

    private val analytics by lazy {
        AnalyticsProvider.createFactory(AnalyticsProvider.createTracker(app.applicationContext))
    }

    fun trackCreateFbPageClicked() {
        analytics.createFbPageClicked(analyticsPayload).send()
    }

    fun trackSkippedClicked(page: String) {
        analytics.skippedClicked(analyticsPayload, page).send()
    }

    /**
     * A refused permission is reported as a skip with a fixed page name rather than as an event
     * type of its own.
     */
    fun trackRejectedFbPermissions() {
        analytics.skippedClicked(analyticsPayload, "facebook_permissions_required").send()
    }

    fun trackAutoPubRefreshSuccess() {
        analytics.autoPubRefreshSuccess(analyticsPayload).send()
    }

    fun trackSetupAutoPubSuccess() {
        analytics.setupAutoPubSuccess(analyticsPayload).send()
    }

    fun trackNavigateFbPageListScreen() {
        analytics.navigateFbPageListScreen(analyticsPayload).send()
    }

    fun trackSelectFbPageClicked() {
        analytics.selectFbPageClicked(analyticsPayload).send()
    }
}
