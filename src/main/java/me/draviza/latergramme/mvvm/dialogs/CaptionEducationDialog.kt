/*
 * Shows a one-button notice after a post's caption is copied, and on confirmation hands the post
 * back to a host callback. The post travels in the arguments wrapped with Parceler, is unwrapped
 * in onCreate and wrapped again on save so it survives recreation. The callback is looked up on
 * attach from the host context or the parent fragment and cleared on detach; if neither supplies
 * one, the dialog logs and dismisses itself.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels
import me.draviza.latergramme.R

class CaptionEducationDialog : BaseDialogFragment() {
    private var post: Publishable? = null

    private var callback: CaptionCallback? = null

    interface CaptionCallback {
        fun onConfirmed(post: Publishable)
    }

    interface CallbackProvider {
        fun getCaptionCallBack(): CaptionCallback?
    }

    /**
     * The host can implement the callback itself or return a separate object through the provider;
     * any other source, including null, gives null.
     */
    private fun findCallback(source: Any?): CaptionCallback? = when {
        source is CaptionCallback -> source
        source is CallbackProvider -> source.getCaptionCallBack()
        else -> null
    }

    private fun logError(logMessage: String) {
        // With no context this reads "OnAttach, requires callback! Context: null.", and "
        // ParentFrag: " plus the parent's class name is appended only when a parent fragment
        // exists.
        var message = "$logMessage Context: ${context?.javaClass?.simpleName ?: "null"}."

        message = parentFragment?.let {
            "$message ParentFrag: ${it.javaClass.simpleName}"
        }  ?: message

        ExceptionHelper.log(RuntimeException(message))
    }

    companion object {
        private fun newInstance(post: Publishable) = CaptionEducationDialog().apply {
            arguments = Bundle().apply {
                putParcelable("post", Parcels.wrap(post))
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, publishable: Publishable) {
            // Showing commits a fragment transaction, which throws once the manager has saved its
            // state, so the request is logged and dropped instead.
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance(publishable).show(fragmentManager, "CaptionEducationDialog")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is preferred to the original arguments when the fragment is recreated.
        post = if (savedInstanceState != null) {
            Parcels.unwrap(savedInstanceState.getParcelable("post"))
        } else {
            Parcels.unwrap(arguments?.getParcelable("post"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("post", Parcels.wrap(post))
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null post, or any type other than "TikTokPost", is named as Instagram in the text.
        val mediaType = if (post?.postType == "TikTokPost") {
            "TikTok"
        } else {
            "Instagram"
        }

        title = getString(R.string.caption_copied_dialog_title)
        message = String.format(
            "%s\n\n%s",
            getString(R.string.copy_copy_caption_educate_text_1),
            getString(R.string.copy_copy_caption_educate_text_2, mediaType)
        )

        positiveButtonText = getString(R.string.button_title_got_it)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPositiveClick() {
        // The post is sent only when both it and the callback are set; otherwise the press just
        // closes the dialog.
        dismiss()

        post?.let {
            callback?.onConfirmed(it)
        }
    }

    override fun onNeutralClick() {
        dismiss()
    }

    override fun onNegativeClick() {
        dismiss()
    }

}
