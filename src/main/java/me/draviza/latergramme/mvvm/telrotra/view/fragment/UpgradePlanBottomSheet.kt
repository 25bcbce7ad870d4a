/*
 * Shows an upgrade bottom sheet stretched to full height and opened fully expanded. show() adds it
 * under the tag "UpgradePlanBottomSheet" unless the manager has already saved state.
 * onCreateDialog keeps the default dialog but adds a show listener that finds the sheet container,
 * sets its height to MATCH_PARENT and forces the expanded state. The close button in the inflated
 * layout dismisses.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetUpgradePlanBinding
import me.draviza.latergramme.R

class UpgradePlanBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetUpgradePlanBinding

    companion object {
        fun show(manager: FragmentManager) {
            // Skips silently, since committing after the state is saved would throw.
            if (manager.isStateSaved) {
                return
            }

            UpgradePlanBottomSheet().apply {
                show(manager, "UpgradePlanBottomSheet")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is only found once the dialog is shown, so sizing happens in the
        // show listener.
        dialog.setOnShowListener { di -> this.onDialogShown(di) }
        return dialog
    }

    private fun onDialogShown(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // Looks up the sheet container by its Material id and leaves the sheet as it is if that
        // view is not found.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        expandSheet(bottomSheet)
        // A full-height sheet could still open at its peek height, so the behavior is moved to
        // expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun expandSheet(bottomSheet: View) {
        val lper = bottomSheet.layoutParams
        // Assigning layoutParams back requests a new layout, which mutating the height alone would
        // not do.
        lper.apply {
            height = FrameLayout.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetUpgradePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { view ->
            onCloseClicked(
                view
            )
        }
    }

    private fun onCloseClicked(it: View) {
        dismiss()
    }
}
