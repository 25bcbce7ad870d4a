/*
 * When run, asks the activity to show its permission-rejected message.
 */
package me.draviza.latergramme.mvvm.account.ui

private class PermissionRejectedAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showPermissionRejectedMessage()
    }
}
