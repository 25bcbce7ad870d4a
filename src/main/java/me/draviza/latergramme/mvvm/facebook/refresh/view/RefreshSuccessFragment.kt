/*
 * Success screen. It fills its body with the profile name from the shared refresh state and offers
 * a single button that posts the exit action.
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
import me.draviza.latergramme.mvvm.facebook.refresh.data.ExitAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshSuccess

/**
 * The profile publishes again with the new token. Done leaves the refresh.
 */
class RefreshSuccessFragment : Fragment() {

    /**
     * Activity-scoped, so the success state read here is the one the host activity holds.
     */
    private val viewModel: FBTokenRefreshViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_token_refresh_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.tokenRefreshProgress.value as? RefreshSuccess)?.let {
            view.findViewById<TextView>(R.id.textview_body).text = getString(R.string.body_token_refresh_success, it.profileName)
        }
        // Done is the only button here, and it only asks to leave the refresh.
        view.findViewById<View>(R.id.button_done).setOnClickListener { viewModel.userAction.value = Event(ExitAction) }
    }

    companion object {
        fun newInstance() = RefreshSuccessFragment()
    }
}
