/*
 * Runs the launcher screen of the auto-publish setup step. onCreate gets an AutoPubSetupViewModel
 * scoped to this fragment and attaches the SharedState held by the host activity. onCreateView
 * inflates the data-bound layout and hands it that view model, so onCreate must run first, since
 * the binding reads the lateinit mViewModel.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ke.FragmentAutoPubSetupLauncherBinding
import me.draviza.latergramme.R
import yh.AutoPubSetupViewModel

class AutoPubSetupLauncherFragment : Fragment() {
    private lateinit var mViewModel: AutoPubSetupViewModel
    private lateinit var mDataBind: FragmentAutoPubSetupLauncherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AutoPubSetupViewModel::class.java)
        // The SharedState is scoped to the activity, so every fragment in the same activity gets
        // this same instance.
        val sharedState = ViewModelProvider(requireActivity()).get(AutoPubSetupViewModel.SharedState::class.java)
        mViewModel.attachSharedState(sharedState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_pub_setup_launcher, container, false)
        mDataBind.viewModel = this.mViewModel
        return this.mDataBind.root
    }
}
