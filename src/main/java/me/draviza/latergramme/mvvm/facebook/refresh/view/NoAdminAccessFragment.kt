/*
 * Result screen shown when page admin rights are lacking. The body names the profile taken from
 * the shared viewmodel's refresh state. The retry and tutorial buttons post the matching action
 * into the viewmodel's userAction.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.utils.Event
import me.draviza.latergramme.R
import me.draviza.latergramme.features.facebook.refresh.viewmodel.FBTokenRefreshViewModel
import me.draviza.latergramme.mvvm.facebook.refresh.data.NoAdminAccess
import me.draviza.latergramme.mvvm.facebook.refresh.data.NewTokenRequestAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.TutorialAction

/**
 * The Facebook user is no admin of the page linked to the profile. The user can log in again or go back to the tutorial.
 */
class NoAdminAccessFragment : Fragment() {

    /**
     * Activity-scoped, so the state read here and the actions posted here are the ones the host
     * activity holds.
     */
    private val viewModel: FBTokenRefreshViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_token_refresh_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.tokenRefreshProgress.value as? NoAdminAccess)?.let {
            view.findViewById<TextView>(R.id.textview_body).text = getString(R.string.body_token_refresh_no_admin_access, it.profileName)
        }
        // Retry and tutorial post different actions on the shared error layout also used by the
        // other error screens.
        view.findViewById<View>(R.id.button_retry).setOnClickListener { viewModel.userAction.value = Event(NewTokenRequestAction) }
        view.findViewById<View>(R.id.button_tutorial).setOnClickListener { viewModel.userAction.value = Event(TutorialAction) }
    }

    companion object {
        /**
         * No arguments are needed, since the content comes from the viewmodel.
         */
        fun newInstance() = NoAdminAccessFragment()
    }
}
