/*
 * Tells the user that text was copied to the clipboard, with a single Got it button that then
 * signals a host callback. It carries no arguments or saved state, because its texts are fixed
 * strings loaded each time the dialog is created. The callback is found on attach from the host
 * context or the parent fragment, through the provider's getCaptionCallBack, and a missing one is
 * logged before the dialog dismisses itself.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

class StoryClipboardEducationDialog : BaseDialogFragment() {

    interface Callback {
        fun onConfirmed()
    }

    interface CallbackProvider {
        fun getCaptionCallBack(): Callback?
    }

    private var callback: Callback? = null

    private fun findCallback(source: Any?): Callback? = when {
        source is Callback -> source
        source is CallbackProvider -> source.getCaptionCallBack()
        else -> null
    }

    private fun logError(logMessage: String) {
        var message = "$logMessage Context: ${context?.javaClass?.simpleName ?: "null"}."

        message = parentFragment?.let {
            "$message ParentFrag: ${it.javaClass.simpleName}"
        } ?: message

        ExceptionHelper.log(RuntimeException(message))
    }

    companion object {
        /**
         * No arguments are needed, so a bare instance is enough.
         */
        private fun newInstance() = StoryClipboardEducationDialog()

        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance().show(fragmentManager, "StoryClipboardEducationDialog")
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = findCallback(context) ?: findCallback(parentFragment)

        // Dismissing here keeps a dialog that has no one to notify from staying on screen, and the
        // log records the context and parent fragment it was attached to.
        if (callback == null) {
            logError("OnAttach, requires callback!")
            dismiss()
        }
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        title = getString(R.string.text_copied_clipboard_title)
        message = getString(R.string.text_copied_clipboard_message)
        positiveButtonText = getString(R.string.button_title_got_it)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPositiveClick() {
        dismiss()

        callback?.onConfirmed()
    }

    override fun onNeutralClick() {
        dismiss()
    }

    override fun onNegativeClick() {
        dismiss()
    }

}
