/*
 * Last tutorial page. Its button asks the host activity for the profile status and hands it to the
 * viewmodel to start the refresh.
 */
package me.draviza.latergramme.mvvm.facebook.tutorial.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import me.draviza.latergramme.R
import me.draviza.latergramme.features.facebook.launcher.viewmodel.TokenRefreshViewModel
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity

/**
 * The tutorial's last page: what to allow in the Facebook login. Its button opens the refresh.
 */
class StepTwoFragment : Fragment() {

    /**
     * The same instance the host activity uses, since it is scoped to that activity.
     */
    private val viewModel: TokenRefreshViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_token_refresh_step_two, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.button_refresh).setOnClickListener {
            // requireActivity throws when the fragment is detached, and the cast throws if the
            // host is not a TokenRefreshTutorialActivity. The status is fetched at tap time, not
            // when the view is built.
            viewModel.startTokenRefresh((requireActivity() as TokenRefreshTutorialActivity).provideProfileStatus())
        }
    }

    companion object {
        fun newInstance() = StepTwoFragment()
    }
}
