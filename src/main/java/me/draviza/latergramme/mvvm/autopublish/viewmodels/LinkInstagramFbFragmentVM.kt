/*
 * Holds the LinkInstagramFb model for the linking screen and a Shared view model whose
 * instagramLinkedToFb LiveData carries the link result between holders of that instance.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.draviza.latergramme.mvvm.autopublish.models.LinkInstagramFb

class LinkInstagramFbFragmentVM : ViewModel() {

    lateinit var externalVM: SharedVM

    class SharedVM : ViewModel() {

        inner class NetworkEvents {
            val instagramLinkedToFb = MutableLiveData<Boolean>()
        }

        val observables = NetworkEvents()

    }

    val linkInstagramFb = LinkInstagramFb()
}
