/*
 * Shows a dialog where the user types, edits or clears a link URL, and reports the result to a
 * LinkCallback that is found when the fragment attaches. The companion's show puts the starting
 * URL in the arguments. onCreate reads it back from saved state or the arguments. onCreateDialog
 * builds the binding and the alert dialog, and onCreateView then fills the text field from that
 * binding, so the binding has to exist before onCreateView runs. Button listeners are replaced
 * once the dialog is shown. submitLink then decides whether to report a URL, report null or show
 * an error.
 */
package me.draviza.latergramme.mvvm.sytaro.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.MergeInputLinkUrlBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import publish.KeyboardUtils

class PostLinkDialogFragment : DialogFragment() {

    private lateinit var viewBinding: MergeInputLinkUrlBinding
    private lateinit var editTextLinkUrl: AppCompatEditText
    private lateinit var inputLayoutLinkUrl: TextInputLayout
    /**
     * Set in onAttach and cleared in onDetach; while it is null, submitLink and removeLink still
     * dismiss but report nothing.
     */
    private var callback : LinkCallback? = null
    private var doneButtonTitle: String? = null
    private var removeButtonTitle: String? = null
    // This is on State!!
    private var linkUrl: String? = null

    /**
     * Tries the host's presenter when the host is a TelroTraFragment. Otherwise it takes the
     * target itself if it implements LinkCallback, or asks a CallbackProvider for one. Any other
     * target gives null.
     */
    private fun resolveCallback(context: Any?) : LinkCallback? {
        // A TelroTraFragment is never tested itself; only its presenter is matched against the
        // interfaces below.
        val target = if(context is TelroTraFragment) context.presenter else context
        return when(target) {
            is LinkCallback -> target
            is CallbackProvider -> target.provideCallback()
            else -> null
        }
    }

    /*
     * This is a hack to intercept the positive and negative button clicks without it dismissing the
     * dialog automatically
     */
    private fun setupDialogButtons(alertDialog: AlertDialog,
                                   onDoneClick: View.OnClickListener?,
                                   onRemoveClick: View.OnClickListener?) {
        // getButton only finds the buttons once the dialog is shown, which is why this runs from
        // the show listener in onCreateDialog.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(onDoneClick)
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(onRemoveClick)
    }

    private fun onDoneClick(view: View) {
        submitLink()
    }

    private fun onRemoveClick(view: View) {
        removeLink()
    }

    // Submits on the IME "done" action without consuming the event
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitLink()
        }
        return false
    }

    /**
     * Adds the host's class names to the message so the logged exception shows where the dialog
     * was attached, e.g. with no context and no parent it reads "msg Context: null.".
     */
    private fun logError(message: String) {
        val errorMessage = buildString {
            append(message)
            append(" Context: ")
            append(context?.javaClass?.simpleName ?: "null")
            append(".")
            val parentFragment = parentFragment
            parentFragment?.run {
                append(" ParentFrag: ")
                append(javaClass.simpleName)
            }
        }
        ExceptionHelper.log(RuntimeException(errorMessage))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in onCreateView, so that onCreateView can take the text field
        // and layout from this binding.
        viewBinding = MergeInputLinkUrlBinding.inflate(LayoutInflater.from(activity))
        doneButtonTitle = getString(R.string.button_title_done)
        removeButtonTitle = getString(R.string.button_title_remove)

        // Without an activity the base DialogFragment dialog is returned, with no link field or
        // buttons.
        val activity = this.activity ?: return super.onCreateDialog(savedInstanceState)

        val dialogBuilder = MaterialAlertDialogBuilder(activity).apply {
            viewBinding.root.rootView?.let { setView(it) }
            // Buttons are added with null listeners; the real handlers are attached on show.
            doneButtonTitle?.let { setPositiveButton(it, null) }
            removeButtonTitle?.let { setNegativeButton(it, null) }
        }

        val alertDialog = dialogBuilder.create()
        // Runs on each show, so the handlers are attached again whenever the dialog is shown.
        alertDialog.setOnShowListener { dialogInterface: DialogInterface ->
            setupDialogButtons(alertDialog, ::onDoneClick, ::onRemoveClick)
        }
        return alertDialog
    }

    /**
     * Reports null, the same value submitLink sends for an empty field, but only after dismissing.
     */
    fun removeLink() {
        dismiss()
        callback?.onLinkSelected(null)
    }

    fun submitLink() {
        // Trimmed, so a field of only spaces becomes empty and is treated as removing the link.
        val url = editTextLinkUrl.text.toString().trim()
        // Clears an earlier error so a valid retry does not keep the old message.
        inputLayoutLinkUrl.error = null
        when {
            // "example.com" matches WEB_URL and is passed on; "abc def" fails this check and the
            // empty check, so the error is shown and the dialog stays open.
            Patterns.WEB_URL.matcher(url).matches() -> {
                callback?.onLinkSelected(url)
                dismiss()
            }
            TextUtils.isEmpty(url) -> {
                callback?.onLinkSelected(null)
                dismiss()
            }
            else -> {
                inputLayoutLinkUrl.error = getString(R.string.invalid_link_error_message)
            }
        }
    }

    /**
     * Looks for a callback on the context first, then on the parent fragment; if neither gives
     * one, the failure is logged and the dialog is dismissed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = resolveCallback(context)
        if(callback == null) callback = resolveCallback(parentFragment)
        if (callback == null) {
            logError("OnAttach, requires callback!")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a recreated dialog uses the value stored by
        // onSaveInstanceState.
        this.linkUrl = if (savedInstanceState != null) savedInstanceState.getString(KEY_LINKURL)
                        else arguments?.getString(KEY_LINKURL)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        editTextLinkUrl = viewBinding.editTextLinkUrl
        inputLayoutLinkUrl = viewBinding.inputLayoutLinkUrl
        KeyboardUtils.showKeyboard(activity, editTextLinkUrl)
        editTextLinkUrl.setText(linkUrl)
        editTextLinkUrl.setOnEditorActionListener(::onEditorAction)
        // The dialog's content is the binding set in onCreateDialog, not a view returned from
        // here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        // Cleared so that no result reaches the old host after detaching.
        callback = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_LINKURL, linkUrl)
    }

    /**
     * Lets a host supply the callback indirectly; a null result counts as having no callback.
     */
    interface CallbackProvider {
        fun provideCallback() : LinkCallback?
    }

    /**
     * Receives the trimmed URL when it is valid, or null when the link is removed or the field is
     * left empty.
     */
    interface LinkCallback {
        fun onLinkSelected(link: String?)
    }

    companion object {

        private const val KEY_LINKURL = "link_url"
        private const val TAG = "PostLinkDialogFragment"
        private fun createInstance(linkUrl: String?): PostLinkDialogFragment {
            return PostLinkDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LINKURL, linkUrl)
                }
            }
        }

        /**
         * When the manager has already saved its state, the dialog is not shown and that case is
         * only logged.
         */
        fun show(fragmentManager: FragmentManager, linkUrl: String?) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
            } else {
                createInstance(linkUrl).show(fragmentManager, TAG)
            }
        }

    }
}
