/*
 * Forwards the view and boolean unchanged to the fragment's onInstagramReelsOptionsClick handler.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.view.View

internal class InstagramReelsOptionFunction(private val fragment: TelroTraFragment) :
    (View, Boolean) -> Unit {
    override fun invoke(p1: View, p2: Boolean) {
        fragment.onInstagramReelsOptionsClick(p1, p2)
    }
}
