/*
 * Displays a caller-given title and message with a single OK button that only closes the dialog,
 * with no host callback involved. Either text may be null, in which case the base builder leaves
 * that part out. Both are carried in the arguments and in saved state, so a recreated dialog shows
 * the same text.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

class ErrorDialog : BaseDialogFragment() {
    companion object {
        private fun newInstance(title: String?, message: String?) = ErrorDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String?, message: String?) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance(title, message).show(fragmentManager, "ErrorDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are read only when there is no saved state; with neither, both fields stay
        // null.
        savedInstanceState?.let {
            title = it.getString("title")
            message = it.getString("message")
        } ?: arguments?.let {
            title = it.getString("title")
            message = it.getString("message")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("message", message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        positiveButtonText = getString(R.string.button_title_ok)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPositiveClick() {
        dismiss()
    }

    override fun onNeutralClick() {
        dismiss()
    }

    override fun onNegativeClick() {
        dismiss()
    }

}
