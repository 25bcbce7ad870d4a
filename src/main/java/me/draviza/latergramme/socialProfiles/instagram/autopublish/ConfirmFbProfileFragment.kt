/*
 * Second setup screen, opened after a successful login: it requests the Facebook user's info each
 * time its view is created and binds picture, name, nickname and email. Cancel closes the
 * activity, loading drives the spinner, and a false setupCompleted opens the page-info screen with
 * the profile name.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralbelia.android.core.facebook.FacebookUserInfo
import app.binding.ConfirmFbProfileBinding
import images.ImageLoader

/**
 * Shows the logged-in Facebook user for confirmation. Confirming fetches pages, and the outcome
 * arrives through setupCompleted.
 */
class ConfirmFbProfileFragment : Fragment() {
    private val viewModel: AutoPublishSetupViewModel by activityViewModels()
    private lateinit var binding: ConfirmFbProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmFbProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        // Called after the observers are registered, so the result is not missed; each new view of
        // this fragment fetches again.
        viewModel.fetchFacebookUserInfo()
    }

    private fun setupClickListeners() {
        binding.confirmAccountButton.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.okButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onConfirmClicked(view: View) {
        viewModel.fetchFacebookPages()
    }

    private fun onCancelClicked(view: View) {
        // Finishing the activity ends the whole setup flow, not just this screen.
        activity?.apply { finish() }
    }

    private fun observeViewModel() {
        with(viewModel) {
            facebookUserInfo.observe(viewLifecycleOwner) { bindProfile(it) }
            setupCompleted.observe(viewLifecycleOwner) { onNavigateRequested(it) }
            loading.observe(viewLifecycleOwner) { updateLoadingVisibility(it) }
        }
    }

    private fun bindProfile(userInfo: FacebookUserInfo?) {
        // Null is ignored, so a cleared or not-yet-loaded value leaves the views as they are.
        if (userInfo == null) {
            return
        }
        binding.apply {
            // The image URL is nested under picture.data.
            ImageLoader.load(facebookProfileImage, userInfo.picture.data.url)
            displayNameText.text = userInfo.name
            usernameText.text = "@${userInfo.nickname}"
            userEmailIdText.text = userInfo.email
        }
    }

    /**
     * true closes the activity, false continues to the page-info screen, and null does nothing.
     */
    private fun onNavigateRequested(should: Boolean?) {
        when (should) {
            true -> activity?.apply { finish() }
            false -> {
                // A null profileName is passed as an empty string.
                findNavController().navigate(ConfirmFbProfileFragmentDirections.actionConfirmFbProfileFragmentToConnectFbPageInfoFragment(viewModel.profileName ?: ""))
                // Clears setupCompleted so that coming back to this screen does not replay its
                // navigation from the old value.
                viewModel.clearSetupCompleted()
            }
            else -> Unit
        }
    }

    private fun updateLoadingVisibility(loading: Boolean?) {
        // Null counts as not loading, so the spinner is hidden.
        if (loading == true) {
            binding.progressBarContainer.isVisible = true
        } else {
            binding.progressBarContainer.isGone = true
        }
    }
}
