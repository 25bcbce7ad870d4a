/*
 * Shows the failed-refresh screen for an Instagram nickname. newInstance stores the nickname in
 * the arguments. onCreate copies it into the view model's refreshAutoPubFailed before any view
 * exists. onCreateView then binds the layout to that view model, so the nickname is ready when the
 * layout reads it, and wires the back button.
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
import me.draviza.latergramme.j.RefreshAutoPublishFailedFragmentBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.RefreshAutoPublishFailedFragmentVM

class RefreshAutoPublishFailedFragment: Fragment() {

    companion object {
        /**
         * Private, so newInstance is the only way callers set the nickname.
         */
        private const val ARG_IG_NICKNAME = "ARG_IG_NICKNAME"

        @JvmStatic
        fun newInstance(instagramNickname: String = ""): RefreshAutoPublishFailedFragment {
            return RefreshAutoPublishFailedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IG_NICKNAME, instagramNickname)
                }
            }
        }
    }

    private lateinit var dataBind: RefreshAutoPublishFailedFragmentBinding
    private lateinit var viewModel: RefreshAutoPublishFailedFragmentVM

    /**
     * Must run after inflation because it reads dataBind.backButton. If the fragment is detached,
     * activity is null and the click does nothing.
     */
    private fun bindButtons() {
        dataBind.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(RefreshAutoPublishFailedFragmentVM::class.java)
        // Falls back to an empty string when no arguments were supplied.
        viewModel.refreshAutoPubFailed.instagramNickname = arguments?.getString(ARG_IG_NICKNAME) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_refresh_auto_publish_failed, container, false)
        dataBind.setViewModel(viewModel)
        bindButtons()

        return dataBind.root
    }

}
