/*
 * Supplies the host activity's default ViewModel factory on each invoke; requireActivity throws
 * when the fragment is detached.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
