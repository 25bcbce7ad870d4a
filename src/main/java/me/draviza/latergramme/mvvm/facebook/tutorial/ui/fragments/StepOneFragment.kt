/*
 * First tutorial page. Its single button asks the activity-scoped viewmodel to show step index 1.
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

/**
 * The tutorial's first page: why the connection has to be renewed. Next turns to step two.
 */
class StepOneFragment : Fragment() {

    /**
     * Shared with the activity, so the page change is made by the viewmodel rather than by this
     * fragment.
     */
    private val viewModel: TokenRefreshViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_token_refresh_step_one, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the index is passed; what index 1 displays is decided by the viewmodel.
        view.findViewById<View>(R.id.button_next).setOnClickListener { viewModel.showStep(1) }
    }

    companion object {
        fun newInstance() = StepOneFragment()
    }
}
