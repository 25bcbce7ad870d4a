/*
 * Sends the auto-publish-failed click to a shared view model. externalVM is lateinit, so
 * onAutoPublishFailedClicked throws unless it is assigned first.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EnableAutoPublishFailedFragmentVM : ViewModel() {

    //region external live data
    lateinit var externalVM: Shared

    class Shared : ViewModel() {
        sealed class ClickEvents {
            /**
             * This single object is posted on every click, and each assignment still notifies
             * observers.
             */
            object AutoPublishFailedClicked : ClickEvents()
        }

        val clickEvents = MutableLiveData<ClickEvents>()
    }
    //endregion external live data

    fun onAutoPublishFailedClicked() {
        externalVM.clickEvents.value = Shared.ClickEvents.AutoPublishFailedClicked
    }
}
