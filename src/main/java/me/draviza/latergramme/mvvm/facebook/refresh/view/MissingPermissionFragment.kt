/*
 * Shows that the Facebook login fell short and reports the user's next choice. The body is filled
 * from the shared viewmodel's current refresh state when that state is a MissingPermission. Each
 * button posts its action into the viewmodel's userAction.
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
import me.draviza.latergramme.mvvm.facebook.refresh.data.MissingPermission
import me.draviza.latergramme.mvvm.facebook.refresh.data.NewTokenRequestAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.TutorialAction

/**
 * The Facebook login did not allow all the app needs. The user can log in again or go back to the tutorial.
 */
class MissingPermissionFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads and writes the same viewmodel as the
     * activity and its other fragments.
     */
    private val viewModel: FBTokenRefreshViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_token_refresh_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.tokenRefreshProgress.value as? MissingPermission)?.let {
            // joinToString separates with ", ", so permissions a and b show as "a, b".
            view.findViewById<TextView>(R.id.textview_body).text = getString(R.string.body_token_refresh_missing_permission, it.profileName, it.permissions.joinToString())
        }
        view.findViewById<View>(R.id.button_retry).setOnClickListener { viewModel.userAction.value = Event(NewTokenRequestAction) }
        view.findViewById<View>(R.id.button_tutorial).setOnClickListener { viewModel.userAction.value = Event(TutorialAction) }
    }

    companion object {
        /**
         * Takes no arguments. Everything shown comes from the viewmodel.
         */
        fun newInstance() = MissingPermissionFragment()
    }
}
