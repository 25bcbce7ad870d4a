/*
 * Returns exactly the fragment given at construction each time it is invoked.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
