/*
 * Shows the create-page screen with its layout bound to a view model scoped to this fragment. That
 * view model receives the analytics payload passed at construction and a view model shared across
 * the host activity. onCreate must run before onCreateView, because the binding reads the view
 * model set there.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.CreateFbPageBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.CreateFBPageFragmentVM
import core.analytics.events.model.AnalyticsPayload

class CreateFBPageFragment : Fragment() {

    private lateinit var viewModel: CreateFBPageFragmentVM
    private lateinit var dataBind: CreateFbPageBinding

    companion object {
        /**
         * Same key is used to store the payload in newInstance and read it back in onCreate.
         */
        private const val ARG_ANALYTICS_PAYLOAD = "ARG_ANALYTICS_PAYLOAD"

        @JvmStatic
        fun newInstance(analyticsPayload: AnalyticsPayload) = CreateFBPageFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ANALYTICS_PAYLOAD, analyticsPayload) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(CreateFBPageFragmentVM::class.java)
        // Falls back to a new AnalyticsPayload when the fragment was built without that argument,
        // so the view model never gets null.
        viewModel.analyticsPayload =
            arguments?.getParcelable<AnalyticsPayload>(ARG_ANALYTICS_PAYLOAD) ?: AnalyticsPayload()

        // Scoped to the activity, so every fragment of the same activity asking for SharedVM gets
        // the same instance.
        viewModel.externalVM = ViewModelProviders.of(requireActivity())
            .get(CreateFBPageFragmentVM.SharedVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBind =
            DataBindingUtil.inflate(inflater, R.layout.fragment_create_fbpage, container, false)
        dataBind.viewModel = viewModel

        // Must follow the dataBind assignment, since bindButton reads the lateinit binding.
        bindButton()

        return dataBind.root
    }

    private fun bindButton() {
        dataBind.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
