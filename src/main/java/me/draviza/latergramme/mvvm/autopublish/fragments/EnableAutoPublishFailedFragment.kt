/*
 * Shows the failure screen for enabling auto-publish. Its layout is bound to a view model scoped
 * to this fragment, which also keeps a reference to a view model shared across the host activity.
 * Both are fetched in onCreate so they exist when onCreateView binds the layout. The fragment adds
 * no listeners of its own, so interaction goes through the bound layout and view model.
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
import me.draviza.latergramme.databinding.EnableAutoPublishFailedBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishFailedFragmentVM

class EnableAutoPublishFailedFragment : Fragment() {

    private lateinit var viewModel: EnableAutoPublishFailedFragmentVM
    private lateinit var dataBind: EnableAutoPublishFailedBinding

    companion object {
        @JvmStatic
        fun newInstance() = EnableAutoPublishFailedFragment().apply {
            // An empty Bundle keeps arguments non-null, though nothing is read from it.
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(EnableAutoPublishFailedFragmentVM::class.java)

        viewModel.externalVM = ViewModelProviders.of(requireActivity())
            .get(EnableAutoPublishFailedFragmentVM.Shared::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enable_auto_publish_failed,
            container,
            false
        )
        dataBind.viewModel = viewModel

        return dataBind.root
    }
}
