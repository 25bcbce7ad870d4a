/*
 * Warns which account a post will be published as, putting the display name from the
 * activity-scoped share view model into both the title and the message, and offers OK and Cancel.
 * OK hands the post back to a host callback; Cancel only closes the dialog. The post is kept in
 * the arguments with Parceler and restored or saved across recreation. The callback is resolved on
 * attach from the host context or the parent fragment and cleared on detach.
 */
package me.draviza.latergramme.mvvm.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import org.parceler.Parcels
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM

@AndroidEntryPoint
class MultipleProfileDialog : Hilt_MultipleProfileDialog() {
    private var post: Publishable? = null

    private var callback: Callback? = null

    /**
     * Scoped to the host activity, so the dialog reads the view model instance the activity holds
     * rather than creating its own.
     */
    private val viewModel: ShareActivityVM by activityViewModels()

    interface Callback {
        fun onConfirmed(post: Publishable)
    }

    interface CallbackProvider {
        fun getMultipleProfileCallBack(): Callback?
    }

    private fun findCallback(source: Any?): Callback? = when {
        source is Callback -> source
        source is CallbackProvider -> source.getMultipleProfileCallBack()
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
        private fun newInstance(post: Publishable) = MultipleProfileDialog().apply {
            arguments = Bundle().apply {
                putParcelable("post", Parcels.wrap(post))
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, publishable: Publishable) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            newInstance(publishable).show(fragmentManager, "MultipleProfileDialog")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
        // onAttach runs before onCreate, so the post is not restored yet at this point; only the
        // callback is resolved.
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
        // The name is read on every dialog creation, so a recreated dialog asks the view model
        // again instead of saving the name.
        val userName = viewModel.getDisplayNameOrEmpty()
        // Any post type other than "TikTokPost", or a null post, is named as Instagram in the
        // message.
        val mediaType = if (post?.postType == "TikTokPost") {
            "TikTok"
        } else {
            "Instagram"
        }

        title = getString(R.string.posting_as_dialog_title, userName)
        message = getString(R.string.multiple_account_dialog_message, mediaType, userName)

        positiveButtonText = getString(R.string.button_title_ok)
        negativeButtonText = getString(R.string.button_title_cancel)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPositiveClick() {
        // Dismisses first, then sends the post only when both the post and the callback are
        // non-null.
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
