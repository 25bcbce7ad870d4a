/*
 * Forwards the start-scheduling click as a ClickEvent on a Shared view model assigned from
 * outside; socialProfileName stays empty until a caller sets it.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EnableAutoPublishSuccessFragmentVM :
    ViewModel() {

    class Shared : ViewModel() {

        sealed class ClickEvents {
            object StartSchedulingClicked : ClickEvents()
        }

        val clickEvents = MutableLiveData<ClickEvents>()
    }

    /**
     * Must be assigned before onStartSchedulingClicked runs, or the lateinit read throws.
     */
    lateinit var externalVM: Shared

    var socialProfileName: String = ""

    fun onStartSchedulingClicked() {
        externalVM.clickEvents.value =
            Shared.ClickEvents.StartSchedulingClicked
    }
}
