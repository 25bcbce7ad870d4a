/*
 * Shows an upgrade notice as an AlertDialog built around an inflated layout with one OK button.
 * The static show() refuses to add the dialog once the manager has saved its state and reports
 * that attempt instead. onCreateDialog inflates the binding, builds the dialog and attaches the OK
 * button's listener only after the dialog is shown, and a tap dismisses it. Without an attached
 * activity a bare Dialog that closes on back is returned instead.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import databinding.DialogPlanUpgradeBinding
import me.draviza.latergramme.R
import reporting.ErrorReporter

class PlanUpgradeDialogFragment : DialogFragment() {
    lateinit var binding: DialogPlanUpgradeBinding
    private var positiveButtonText: String? = null

    companion object {
        // Simple name of the companion object's class
        private val TAG = javaClass.simpleName
        fun show(fragmentManager: FragmentManager) {
            // Committing the show transaction after state is saved would throw, so the call is
            // reported and dropped.
            if (fragmentManager.isStateSaved) {
                ErrorReporter.report(
                    RuntimeException("Showing after state saved")
                )
                return
            }
            val dialog = PlanUpgradeDialogFragment()
            dialog.show(
                fragmentManager,
                getTag()
            )
        }

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The positive button exists only once the dialog is shown, which is why this runs from the
     * show listener.
     */
    private fun configureOkButton(alertDialog: AlertDialog, x: DialogInterface) {
        val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener { y ->
            onOkClicked(
                y
            )
        }
    }

    private fun onOkClicked(it: View) {
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPlanUpgradeBinding.inflate(layoutInflater)
        positiveButtonText = getString(R.string.button_title_ok)
        val activity =
            activity ?: return PlanUpgradeFallbackDialog(
                requireContext()
            )
        val alertDialogBuilder = AlertDialog.Builder(
            activity,
            R.style.AppCompatAlertDialogStyle
        )
            .setView(binding.root)
        // The text was set just above, so the button is always added; the null listener is
        // replaced in configureOkButton.
        positiveButtonText?.let { positiveButtonText ->
            alertDialogBuilder.setPositiveButton(
                positiveButtonText,
                null
            )
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setOnShowListener { x -> configureOkButton(alertDialog, x) }
        return alertDialog
    }

    private class PlanUpgradeFallbackDialog(context: Context) : Dialog(context) {
        override fun onBackPressed() {
            dismiss()
        }
    }
}
