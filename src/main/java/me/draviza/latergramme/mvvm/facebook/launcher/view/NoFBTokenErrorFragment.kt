/*
 * Shows a message that the profile's token does not need refreshing. It shares the host activity's
 * TokenRefreshViewModel, so the status the activity loads also drives this screen. The fragment
 * starts hidden and is shown only when the loaded status reports a valid business token. Its done
 * button posts a tokenRefreshFinished event, which the launcher activity observes to end the flow.
 */
package me.draviza.latergramme.mvvm.facebook.launcher.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import app.utils.Event

import me.draviza.latergramme.R
import me.draviza.latergramme.features.facebook.launcher.viewmodel.TokenRefreshViewModel
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus

class NoFBTokenErrorFragment : Fragment()  {
    private val viewModel : TokenRefreshViewModel by activityViewModels()

    // View
    private val textviewBody: TextView? get() = view?.findViewById<TextView>(R.id.textview_body)
    /**
     * These getters look up the view on every access, so they return null before onCreateView or
     * after the view is destroyed.
     */
    private val buttonDone: Button? get() = view?.findViewById<Button>(R.id.button_done)

    /**
     * A null value hides the fragment, like false does. Each call commits its own transaction on
     * the activity's fragment manager.
     */
    private fun setFragmentShown(isShown: Boolean?) {
        activity?.supportFragmentManager?.beginTransaction()?.let {
            if (isShown == true) {
                it.show(this)
            } else {
                it.hide(this)
            }
            it.commit()
        }
    }

    /**
     * The body text is set only when the profile name is non-null, and it inserts that name into
     * the string resource.
     */
    private fun updateContent(profileStatus: InstagramProfileStatus?) {
        setFragmentShown(profileStatus?.isBusinessTokenValid)
        profileStatus?.getProfileName()?.let {
            textviewBody?.text = getString(R.string.body_token_refresh_no_need, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_token_refresh_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonDone?.setOnClickListener {
            // Setting the value directly from the main thread delivers the event to the activity's
            // observer, which then closes the flow.
            viewModel.tokenRefreshFinished.value = Event(Unit)
        }
        // The fragment is hidden until a status arrives, so it is never shown while the token
        // validity is still unknown.
        setFragmentShown(false)
        viewModel.profileStatus.run {
            // viewLifecycleOwner stops updates once the view is destroyed, so the view getters are
            // not used after that point.
            observe(
                  viewLifecycleOwner
                , Observer(::updateContent)
            )
        }
    }

    companion object
}
