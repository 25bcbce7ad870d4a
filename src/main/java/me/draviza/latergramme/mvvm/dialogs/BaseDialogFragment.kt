/*
 * Builds a Material alert dialog from the optional title, message, custom view and button texts
 * that subclasses fill in, and routes each button press to the matching abstract click handler.
 * Subclasses assign these fields in their own onCreateDialog before calling this one, so the
 * values read here are the ones just set.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseDialogFragment : DialogFragment() {

	abstract fun onPositiveClick()

	abstract fun onNeutralClick()

	abstract fun onNegativeClick()

	protected var customView: View? = null

	protected var title: String? = null

	protected var message: String? = null

	protected var positiveButtonText: String? = null

	protected var negativeButtonText: String? = null

	protected var neutralButtonText: String? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Without an attached activity the builder has no context, so DialogFragment's default
		// dialog is returned and none of the fields are applied.
		val activity = this.activity ?: return super.onCreateDialog(savedInstanceState)

		val builder = MaterialAlertDialogBuilder(activity)

		// Only the parts a subclass has set are applied to the dialog
		customView?.let {
			builder.setView(it)
		}

		title?.let {
			builder.setTitle(it)
		}

		message?.let {
			builder.setMessage(it)
		}

		positiveButtonText?.let {
			builder.setPositiveButton(it) { _, _ -> onPositiveClick() }
		}

		negativeButtonText?.let {
			builder.setNegativeButton(it) { _, _ -> onNegativeClick() }
		}

		neutralButtonText?.let {
			builder.setNeutralButton(it) { _, _ -> onNeutralClick() }
		}

		return builder.create()
	}
}
