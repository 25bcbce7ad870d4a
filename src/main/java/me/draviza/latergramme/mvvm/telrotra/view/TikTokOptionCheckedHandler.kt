/*
 * Function object for checked-change callbacks on a CompoundButton; invoke calls
 * handleTikTokOptionChecked, which passes the button and flag unchanged to the activity's
 * onTikTokOptionCheckedChanged.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.widget.CompoundButton

class TikTokOptionCheckedHandler internal constructor(
    private val activity: TelroTraActivity,
) : (CompoundButton, Boolean) -> Unit {
    override fun invoke(
        btn: CompoundButton,
        isChecked: Boolean,
    ) {
        handleTikTokOptionChecked(btn, isChecked)
    }

    fun handleTikTokOptionChecked(
        btn: CompoundButton,
        isChecked: Boolean,
    ) {
        activity.onTikTokOptionCheckedChanged(btn, isChecked)
    }
}
