/*
 * Shows a fixed notice that media is still uploading, with a Got it button that only closes it.
 * Nothing is passed in or saved and no callback is looked up, because the texts are reloaded from
 * resources on each creation.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

class UploadInProgressDialog : BaseDialogFragment() {
    companion object {
        private fun newInstance() = UploadInProgressDialog()

        fun show(fragmentManager: FragmentManager) {
            // When the manager has already saved its state, the request is logged and dropped,
            // because showing would commit a transaction too late.
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance().show(fragmentManager, "UploadInProgressDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        title = getString(R.string.dialog_title_uploading_media)
        message = getString(R.string.dialog_message_upload_in_process)
        positiveButtonText = getString(R.string.button_title_got_it)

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
