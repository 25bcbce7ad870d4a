package com.ralbelia.editimage.ui.dialogs.debug

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.editimage.ui.views.DrawingView.DebugState

class DebugDialog() : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Keeps the state in the arguments, so a dialog the fragment manager makes again reads it back.
     */
    constructor(currentState: DebugState) : this() {
        arguments = bundleOf("debug_state" to currentState)
    }

    private val currentState: DebugState by lazy { requireArguments().getSerializable("debug_state") as DebugState }

    /**
     * The fragment that showed this dialog, found in the same fragment manager, so a dialog made
     * again reaches the fragment made again with it.
     */
    private val callback: DebugStateListener
        get() = parentFragmentManager.fragments.filterIsInstance<DebugStateListener>().first()

    interface DebugStateListener {
        fun onDebugStateSelected(state: DebugState)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = this.activity?.let {
            val builder = MaterialAlertDialogBuilder(it)
            builder.setTitle("Debug state")
            val stateNames = DebugState.values().map { it.name }.toTypedArray()
            // The checked item and the list order both follow enum declaration order, so an item
            // index is the same as an ordinal.
            builder.setSingleChoiceItems(stateNames, currentState.ordinal, this)
            return@let builder.create()
        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // An index with no matching ordinal selects nothing and leaves the dialog open.
        val state = DebugState.values().firstOrNull { it.ordinal == which }
        state?.let {
            callback.onDebugStateSelected(it)
            // Choosing an item closes the dialog right away. There is no confirm button.
            dialog?.cancel()
        }
    }
}
