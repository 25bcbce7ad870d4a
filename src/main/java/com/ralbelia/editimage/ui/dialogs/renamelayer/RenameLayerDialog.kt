package com.ralbelia.editimage.ui.dialogs.renamelayer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import res.R
import app.databinding.editor.EditTextBinding
import app.editor.layers.Layer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.editimage.ui.activities.DrawingViewModel

class RenameLayerDialog : DialogFragment(),
    DialogInterface.OnClickListener {
    private var binding: EditTextBinding? = null
    private val requireBinding get() = binding ?: throw NullPointerException()
    private val viewModel: DrawingViewModel by activityViewModels()

    /**
     * The layer the editor selected, kept by its view model, so a dialog the fragment manager makes
     * again after a rotation renames the same layer. After a process restore there is none.
     */
    val layer: Layer? get() = viewModel.selectedLayer.value?.peekContent()

    /**
     * The fragment that showed this dialog, found in the same fragment manager, so a dialog made
     * again reaches the fragment made again with it.
     */
    private val callback: LayerRenameCallback?
        get() = parentFragmentManager.fragments.filterIsInstance<LayerRenameCallback>().firstOrNull()

    /**
     * Selecting all lets typing replace the current name at once.
     */
    private fun focusNameField() = requireBinding.editText.apply {
        requestFocus()
        selectAll()
    }.also {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is nothing to build on, so this throws below.
        val dialog = activity?.let { activity ->
            MaterialAlertDialogBuilder(activity).apply {
                setTitle(getString(R.string.rename_layer))
                // No parent is passed because the alert dialog supplies its own container for the
                // view.
                binding = EditTextBinding.inflate(activity.layoutInflater, null, false)
                requireBinding.editText.setText(layer?.name)
                setView(requireBinding.root)
                setPositiveButton(R.string.dialog_ok, this@RenameLayerDialog)
                setNegativeButton(R.string.dialog_cancel, this@RenameLayerDialog)
            }.create()
        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onClick(di: DialogInterface?, it: Int) {
        when (it) {
            DialogInterface.BUTTON_NEGATIVE -> {
                di?.cancel()
            }

            DialogInterface.BUTTON_POSITIVE -> {
                // Surrounding whitespace is trimmed; blank input becomes an empty name.
                val text = requireBinding.editText.text.toString().trim()
                // The layer is changed in place even when callback is null.
                layer?.let {
                    it.name = text
                    callback?.onLayerRenamed(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after a process restore, the editor has no layer selected to rename.
        if (layer == null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the keyboard mode can be set here.
        focusNameField()
    }

    interface LayerRenameCallback {
        fun onLayerRenamed(layer: Layer)
    }
}
