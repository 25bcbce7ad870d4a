/*
 * Supplies the host activity's ViewModelStore, so view models created through it are shared at
 * activity scope.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
