/*
 * When run, shows the activity's rationale for the storage permissions with the allow-storage
 * message, and passes galleryPermissionCallback along.
 */
package me.draviza.latergramme.mvvm.account.ui

import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment

private class StoragePermissionRationaleAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showPermissionRationale(
            PermissionFragment.storagePermissions,
            activity.getString(R.string.allow_storage_permission_message),
            activity.galleryPermissionCallback
        )
    }
}
