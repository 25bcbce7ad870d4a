/*
 * Shows the confirmation screen after auto-publish is set up. In onCreate, the profile name passed
 * through newInstance is stored on the fragment's own view model, which is also linked to an
 * activity-scoped shared view model. onCreateView then binds the inflated layout to that view
 * model, so it relies on onCreate having run first, as the fragment lifecycle ensures.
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
import me.draviza.latergramme.databinding.FragmentEnableAutoPublishSuccessBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishSuccessFragmentVM

class EnableAutoPublishSuccessFragment : Fragment() {
    private lateinit var viewModel: EnableAutoPublishSuccessFragmentVM
    private lateinit var dataBind: FragmentEnableAutoPublishSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel =
            ViewModelProviders.of(this).get(EnableAutoPublishSuccessFragmentVM::class.java)
        // Obtained from the activity, so this screen shares state with the host and its other
        // fragments.
        this.viewModel.externalVM =
            ViewModelProviders.of(requireActivity()).get(EnableAutoPublishSuccessFragmentVM.Shared::class.java)
        // A missing argument or a null name becomes an empty string.
        this.viewModel.socialProfileName = arguments?.getString(ARG_SOCIAL_PROFILE_NAME) ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.dataBind =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_enable_auto_publish_success,
                container,
                false
            )
        // The layout reads what it shows from the view model, including the profile name set in
        // onCreate.
        this.dataBind.vm = this.viewModel
        return this.dataBind.root

    }

    companion object {

        private const val ARG_SOCIAL_PROFILE_NAME = "ARG_SOCIAL_PROFILE_NAME"


        /**
         * The name may be null; onCreate turns it into an empty string.
         */
        @JvmStatic
        fun newInstance(
            socialProfileName: String?
        ): EnableAutoPublishSuccessFragment {
            val fragment = EnableAutoPublishSuccessFragment()
            val args = Bundle()
            args.putString(ARG_SOCIAL_PROFILE_NAME, socialProfileName)
            fragment.arguments = args
            return fragment
        }
    }
}
