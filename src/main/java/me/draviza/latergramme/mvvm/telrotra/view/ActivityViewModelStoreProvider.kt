/*
 * Returns the hosting activity's ViewModelStore when invoked; requireActivity throws if the
 * fragment is detached at call time.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
