/*
 * When run, calls the activity's pickMedia with no arguments.
 */
package me.draviza.latergramme.mvvm.account.ui

private class PickMediaAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.pickMedia()
    }
}
