/*
 * Returns the fragment given at construction each time it is invoked.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
