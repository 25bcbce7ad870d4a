/*
 * Asks the user to confirm a delete with Yes and No buttons under a caller-supplied title, and
 * tells a host callback only when Yes is pressed. The title is passed in the arguments, restored
 * in onCreate and saved again so it survives recreation. The callback comes from the host context
 * or parent fragment on attach; if it is missing, that is logged and the dialog is dismissed.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

class ConfirmDeleteDialog : BaseDialogFragment() {
    private var callback: Callback? = null

    interface Callback {
        fun onConfirmed()
    }

    interface CallbackProvider {
        fun getConfirmDeleteCallback(): Callback?
    }

    private fun findCallback(source: Any?): Callback? = when {
        source is Callback -> source
        source is CallbackProvider -> source.getConfirmDeleteCallback()
        else -> null
    }

    private fun logError(logMessage: String) {
        var message = "$logMessage Context: ${context?.javaClass?.simpleName ?: "null"}."

        message = parentFragment?.let {
            "$message ParentFrag: ${it.javaClass.simpleName}"
        }  ?: message

        ExceptionHelper.log(RuntimeException(message))
    }

    companion object {
        private fun newInstance(title: String) = ConfirmDeleteDialog().apply {
            arguments = Bundle().apply {
                 putString("title", title)
            }
        }

        /**
         * Overload that shows the dialog on the activity's support fragment manager.
         */
        fun show(activity: FragmentActivity, title: String) {
            val fragmentManager = activity.supportFragmentManager
            show(fragmentManager, title)
        }

        fun show(fragmentManager: FragmentManager, title: String) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance(title).show(fragmentManager, "ConfirmDeleteDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is preferred to the arguments; with neither, the method returns early and
        // title stays null, so the builder adds no title.
        val bundle = savedInstanceState ?: arguments ?: return
        title = bundle.getString("title")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = findCallback(context) ?: findCallback(parentFragment)

        if (callback == null) {
            logError("OnAttach, requires callback!")
            dismiss()
        }
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    /**
     * Title is not set here because onCreate has already loaded it into the base field.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        message = getString(R.string.delete_confirm_message)
        positiveButtonText = getString(R.string.button_title_yes)
        negativeButtonText = getString(R.string.button_title_no)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPositiveClick() {
        // Here the callback runs before the dismiss, the reverse of the order in the other dialogs
        // that confirm.
        callback?.onConfirmed()

        dismiss()
    }

    override fun onNeutralClick() {
        dismiss()
    }

    override fun onNegativeClick() {
        dismiss()
    }

}
