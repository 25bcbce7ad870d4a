/*
 * Forwards the create-FB-page button click to a shared view model. externalVM is lateinit and must
 * be assigned before onCreateFbPageClicked runs, or that access throws.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.tracking.core.models.AnalyticsPayload

class CreateFBPageFragmentVM : ViewModel() {

    var analyticsPayload = AnalyticsPayload()

    //region external live data
    lateinit var externalVM: SharedVM

    class SharedVM : ViewModel() {
        val createFbPageClicked = MutableLiveData<Boolean>()
    }
    //endregion external live data

    fun onCreateFbPageClicked() {
        externalVM.createFbPageClicked.value = true
    }

}
