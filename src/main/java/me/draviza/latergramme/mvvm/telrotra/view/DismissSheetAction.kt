/*
 * Dismisses the media picker sheet, then nulls the fragment's reference so later null checks treat
 * it as closed, and shows the storage-permission snackbar.
 */
package me.draviza.latergramme.mvvm.telrotra.view

internal class DismissSheetAction(
    private val fragment: TelroTraFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.selectMediaBottomSheet?.dismiss()
        fragment.selectMediaBottomSheet = null
        fragment.showStoragePermissionSnackbar()
    }
}
