/*
 * Holds a CreateFBPage model plus a shared view model whose String LiveData signals that page
 * creation succeeded. externalVM is lateinit and must be set before use.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import me.draviza.latergramme.mvvm.autopublish.models.CreateFBPage

class CreateFBPageWebviewFragmentVM : ViewModel() {

    val createFBPage = CreateFBPage()

    //region external live data
    lateinit var externalVM: SharedVM

    class SharedVM : ViewModel() {

        /**
         * NetworkEvents is an inner class, so each instance belongs to the SharedVM that created
         * it.
         */
        inner class NetworkEvents {
            val createFBPageSuccess = MutableLiveData<String>()
        }

        val observables = NetworkEvents()
    }
    //endregion external live data
}
