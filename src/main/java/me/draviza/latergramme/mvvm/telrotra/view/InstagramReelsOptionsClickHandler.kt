/*
 * Function object taking a view and a checked flag that passes both unchanged to the activity's
 * onInstagramReelsOptionsClick; invoke and handleInstagramReelsClick do the same thing.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.view.View

class InstagramReelsOptionsClickHandler internal constructor(
    private val activity: TelroTraActivity,
) : (View, Boolean) -> Unit {
    override fun invoke(
        view: View,
        isChecked: Boolean,
    ) {
        handleInstagramReelsClick(view, isChecked)
    }

    fun handleInstagramReelsClick(
        view: View,
        isChecked: Boolean,
    ) {
        activity.onInstagramReelsOptionsClick(view, isChecked)
    }
}
