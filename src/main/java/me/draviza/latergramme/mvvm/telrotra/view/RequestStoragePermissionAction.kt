/*
 * When invoked, asks the fragment to request the storage permissions, showing the storage
 * rationale string, and routes the outcome to the fragment's mediaPermissionCallback.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment

internal class RequestStoragePermissionAction(
    private val fragment: TelroTraFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissionsWithRationale(
            permissions = PermissionFragment.storagePermissions,
            rationale = fragment.getString(R.string.allow_storage_permission_message),
            callback = fragment.mediaPermissionCallback,
        )
    }
}
