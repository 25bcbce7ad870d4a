/*
 * Carries the Facebook page the user chose to connect out to observers of a shared ViewModel, and
 * logs a skip event when the user backs out. onConnectClicked writes into Shared.clickEvents, so
 * externalVM must be assigned before it is called or Kotlin throws
 * UninitializedPropertyAccessException. trackOnBackClicked sends only when analyticsPayload has
 * been set.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import lib.tracking.analytics.AnalyticsProvider
import lib.tracking.analytics.model.AnalyticsPayload

import me.draviza.latergramme.mvvm.autopublish.models.FacebookPageSelection

class SelectFbPageListFragmentVM(
        app: Application): AndroidViewModel(app) {

    class Shared: ViewModel() {
        sealed class ClickEvents {
            data class ConnectFbPageClicked(
                    val fbPageSelection: FacebookPageSelection)
                : ClickEvents()
        }
        val clickEvents = MutableLiveData<ClickEvents>()
    }
    lateinit var externalVM: Shared
    var analyticsPayload: AnalyticsPayload? = null

    /**
     * Built on first use from the application context, so a VM that never tracks never creates a
     * tracker.
     */
    private val analytics by lazy {
        AnalyticsProvider.createFactory(AnalyticsProvider.createTracker(app.applicationContext))
    }

    /**
     * Setting LiveData.value must happen on the main thread and replaces the previous event, so an
     * observer that subscribes later still receives the latest selection.
     */
    fun onConnectClicked(fbPageSelection: FacebookPageSelection) {
        externalVM.clickEvents.value = Shared.ClickEvents.ConnectFbPageClicked(fbPageSelection)
    }

    fun trackOnBackClicked() {
        analyticsPayload?.let {
            analytics.skippedClicked(it, "connect_facebook_page_required").send()
        }
    }
}
