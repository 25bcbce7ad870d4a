/*
 * Starts media picking, then opens the media library only when the fragment holds no picker sheet
 * reference.
 */
package me.draviza.latergramme.mvvm.telrotra.view

internal class ShowSheetAction(
    private val fragment: TelroTraFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.pickMedia()
        if (fragment.selectMediaBottomSheet == null) {
            fragment.openMediaLibrary()
        }
    }
}
