/*
 * Turns the two buttons of the missing-permissions screen into ClickEvents on a Shared view model,
 * so whoever holds that instance decides whether to retry the Facebook login or skip.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MissingFbPermissionsFragmentVM :
    ViewModel() {

    class Shared : ViewModel() {

        sealed class ClickEvents {
            object LoginFacebookClicked : ClickEvents()
            object SkipClicked : ClickEvents()
        }

        val clickEvents = MutableLiveData<ClickEvents>()
    }

    /**
     * Must be assigned before either click handler runs, or the lateinit read throws.
     */
    lateinit var externalVM: Shared

    fun onGoToFacebookClicked() {
        externalVM.clickEvents.value =
            Shared.ClickEvents.LoginFacebookClicked
    }

    fun onSkipClicked() {
        externalVM.clickEvents.value =
            Shared.ClickEvents.SkipClicked
    }
}
