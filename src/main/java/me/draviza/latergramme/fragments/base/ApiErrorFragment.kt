/*
 * Turns API errors into user-facing text and passes it to the hosting activity, which must
 * implement ApiErrorListener. The listener is held only between onAttach and onDetach, so errors
 * reported while the fragment is detached are dropped.
 */
package me.draviza.latergramme.fragments.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralbelia.android.core.api.ErrorEnvelop
import com.ralbelia.android.core.errors.DisplayableError
import app.network.gson.ErrorMessageResolver

class ApiErrorFragment : Fragment() {

    private var listener: ApiErrorListener? = null

    fun showEnvelopError(envelop: ErrorEnvelop) {
        val context = this.context ?: return
        // Without a context the method returns at the previous line, so nothing reaches the
        // listener.
        val message = ErrorMessageResolver(context).resolve(envelop.type)
        listener?.onShowApiErrorMessage(message)
    }

    fun showDisplayableError(error: DisplayableError) {
        var message = error.message
        // Server text wins; the type is resolved only when the text is empty and the type is
        // non-zero. If the fragment has no context, the empty message is still sent on.
        if (message.isEmpty() && error.type != 0) {
            context?.let {
                message = ErrorMessageResolver(it).resolve(error.type)
            }
        }
        listener?.onShowApiErrorMessage(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ApiErrorListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance and its listener wiring across configuration changes.
        retainInstance = true
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    interface ApiErrorListener {
        fun onShowApiErrorMessage(message: String)
    }
}
