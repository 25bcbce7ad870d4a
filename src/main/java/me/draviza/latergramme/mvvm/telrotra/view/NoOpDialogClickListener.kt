/*
 * Singleton dialog click listener that ignores the dialog and button index.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {}
}
