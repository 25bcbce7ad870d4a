/*
 * Shows a dialog with one text field for entering or clearing a post title and hands the outcome
 * to a TitleCallback. The companion's show stores the starting title in arguments, onCreate
 * restores it from saved state or arguments, and onCreateDialog builds the alert whose buttons are
 * wired only once it is shown. onAttach finds the callback from the host context or parent
 * fragment. The Done button or the keyboard's done action reports the trimmed text, the Remove
 * button reports null, and each then dismisses the dialog.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.errors.ExceptionHelper

import app.binding.MergeInputLinkUrlBinding

import publish.KeyboardUtils

import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.R

class PostTitleDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; onCreateView reads it with !!, so it
     * depends on the dialog having been created first.
     */
    private var binding: MergeInputLinkUrlBinding? = null

    private var callback: TitleCallback? = null
    private var doneTitle: String? = null
    private var removeTitle: String? = null
    /**
     * Title shown when the dialog opens, kept across recreation under the key pinterest_title.
     */
    private var pinterestTitle: String? = null
    private var titleEditText: AppCompatEditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = MergeInputLinkUrlBinding.inflate(LayoutInflater.from(requireContext()))
        doneTitle = getString(R.string.button_title_done)
        removeTitle = getString(R.string.button_title_remove)
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity).apply {
            this.setView(binding!!.root)
            // The null listeners here, with real click handlers attached in the show listener,
            // keep the buttons from dismissing the dialog on their own, so closing goes through
            // submitTitle or removeTitle.
            doneTitle?.let { this.setPositiveButton(it, null) }
            removeTitle?.let { this.setNegativeButton(it, null) }
        }
        val alertDialog = alertDialogBuilder.create()
        // getButton only returns the buttons once the dialog is shown, so the wiring happens here.
        alertDialog.setOnShowListener { dialog ->
            this@PostTitleDialogFragment.bindDialogButtons(alertDialog, this@PostTitleDialogFragment, dialog)
        }
        return alertDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callback = this.resolveCallback(context)
        if (this.callback == null) {
            this.callback = this.resolveCallback(this.parentFragment)
        }
        // With no callback from either the context or the parent fragment, the error is logged and
        // the dialog closed at once.
        if (this.callback == null) {
            this.logError("OnAttach, requires callback!")
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so a recreated dialog keeps the title it held; both use
        // the same key.
        pinterestTitle = if (savedInstanceState != null) {
            savedInstanceState.getString("pinterest_title")
        } else {
            this.arguments?.getString("pinterest_title")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        titleEditText = binding!!.editTextLinkUrl
        KeyboardUtils.showKeyboard(this.getActivity(), titleEditText)
        titleEditText?.setText(pinterestTitle)
        titleEditText?.setHint(R.string.hint_add_title)
        titleEditText?.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(this, view, actionId, event)
        }
        binding!!.inputLayoutLinkUrl.hint = binding!!.root.context.getString(R.string.hint_add_title)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pinterest_title", pinterestTitle)
    }

    /**
     * A TelroTraFragment is swapped for its presenter before the check, so the presenter, not the
     * fragment, must implement TitleCallback or CallbackProvider; anything else, including null,
     * yields null.
     */
    private fun resolveCallback(context: Any?): TitleCallback? {
        var nullableContext = context
        if (nullableContext is TelroTraFragment) {
            nullableContext = nullableContext.presenter
        }
        return when (nullableContext) {
            is TitleCallback -> nullableContext
            is CallbackProvider -> nullableContext.getCallback()
            else -> null
        }
    }

    /**
     * Both buttons delegate to the same submit and remove paths the keyboard action uses, so
     * notifying and dismissing happen in one place.
     */
    private fun bindDialogButtons(alertDialog: AlertDialog, fragment: PostTitleDialogFragment, dialogInterface: DialogInterface?) {
        val done: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val remove: Button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        done.setOnClickListener { view -> fragment.onDoneButtonClicked(fragment, view) }
        remove.setOnClickListener { view -> fragment.onRemoveButtonClicked(fragment, view) }
    }

    private fun onDoneButtonClicked(fragment: PostTitleDialogFragment, view: View) {
        fragment.submitTitle()
    }

    private fun onRemoveButtonClicked(fragment: PostTitleDialogFragment, view: View) {
        fragment.removeTitle()
    }

    private fun handleEditorAction(postLinkDialogFragment: PostTitleDialogFragment, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var result = false
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        result = false
        postLinkDialogFragment.submitTitle()
        return result
    }

    /**
     * Reports null, meaning the title is cleared, which is the same value submitTitle sends for
     * blank input.
     */
    fun removeTitle() {
        this.dismiss()
        callback?.onTitleSelected(null)
    }

    fun submitTitle() {
        // Surrounding whitespace is trimmed, so "  Spring sale " is sent as "Spring sale" and an
        // all-space entry counts as empty.
        var newTitle = titleEditText?.text.toString().trim()
        if (TextUtils.isEmpty(newTitle)) {
            // Empty input is reported as null rather than as an empty string.
            callback?.onTitleSelected(null)
            this.dismiss()
        } else {
            callback?.onTitleSelected(newTitle)
            this.dismiss()
        }
    }

    /**
     * Appends the simple class names of the context and, if present, the parent fragment, as in
     * "... Context: X. ParentFrag: Y", then logs it as a RuntimeException without throwing.
     */
    private fun logError(message: String) {
        var errorMessage = message
        val context = this.context
        errorMessage = errorMessage + " Context: " + (if (context != null) context.javaClass.simpleName else "null") + "."
        val parentFragment = this.parentFragment
        errorMessage = errorMessage + if (parentFragment != null) " ParentFrag: " + parentFragment.javaClass.simpleName else ""
        ExceptionHelper.log(RuntimeException(errorMessage))
    }

    interface CallbackProvider {
        fun getCallback(): TitleCallback?
    }

    interface TitleCallback {
        fun onTitleSelected(linkUrl: String?)
    }

    companion object {
        private fun createInstance(pinterestTitle: String?): PostTitleDialogFragment {
            val fragment = PostTitleDialogFragment()
            val args = Bundle()
            args.putString("pinterest_title", pinterestTitle)
            fragment.arguments = args
            return fragment
        }

        /**
         * Committing after the FragmentManager has saved its state would throw, so the request is
         * logged and dropped instead.
         */
        fun show(fragmentManager: FragmentManager, pinterestTitle: String?) {
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"));
                return
            }
            createInstance(pinterestTitle).show(fragmentManager, "PostLinkDialogFragment");
        }
    }
}
