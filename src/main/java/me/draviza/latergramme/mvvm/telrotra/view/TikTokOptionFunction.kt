/*
 * Passes the toggled compound button and its new checked state straight to the fragment's
 * onTikTokOptionCheckedChanged.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.widget.CompoundButton

internal class TikTokOptionFunction(private val fragment: TelroTraFragment) :
    (CompoundButton, Boolean) -> Unit {
    override fun invoke(p1: CompoundButton, p2: Boolean) {
        fragment.onTikTokOptionCheckedChanged(p1, p2)
    }
}
