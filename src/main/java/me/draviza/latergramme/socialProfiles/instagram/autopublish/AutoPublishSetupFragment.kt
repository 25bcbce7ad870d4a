/*
 * Starts the auto-publish setup with a Facebook login and routes on its result. The connect button
 * goes through the Facebook LoginButton, whose callback lives in the view model and updates
 * LiveData that this screen observes. permissionsMissing picks the confirm or failed screen, and
 * skip enables auto-publish so the host activity finishes. After a return from the Instagram app,
 * onResume refetches pages if a setup is pending.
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
import banner.BannerContent
import com.facebook.login.LoginManager
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import app.binding.FragmentAutoPublishSetupBinding
import me.draviza.latergramme.R
import app.snackbar.SnackbarHelper

/**
 * Uses the activity-scoped view model, so loading, setupCompleted and permissionsMissing are
 * shared with ConfirmFbProfileFragment and the host activity. The login result arrives through
 * permissionsMissing (true when no permission was declined).
 */
class AutoPublishSetupFragment : Fragment() {
    private val viewModel: AutoPublishSetupViewModel by activityViewModels()
    private lateinit var binding: FragmentAutoPublishSetupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAutoPublishSetupBinding.inflate(layoutInflater, container, false)
        binding.fbLoginButton.apply {
            // All these permissions are asked for in one login; the login callback reports the
            // outcome through permissionsMissing.
            setPermissions(
                "public_profile",
                "business_management",
                "instagram_basic",
                "instagram_content_publish",
                "instagram_manage_comments",
                "instagram_manage_insights",
                "pages_show_list",
                "pages_read_user_content",
                "pages_manage_metadata",
                "pages_read_engagement",
                "pages_manage_posts",
                "email"
            )
            // Lets the button start the login from this fragment, so the result comes back through
            // the fragment.
            setFragment(this@AutoPublishSetupFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after returning from another app; pages are fetched only when the
        // pending flag is set.
        if (viewModel.isSetupPending()) {
            viewModel.fetchFacebookPages()
        }
    }

    private fun setupClickListeners() {
        binding.loginFacebookButton.setOnClickListener { onConnectClicked(it) }
        binding.skipButton.setOnClickListener { onContinueClicked(it) }
        binding.fbLoginButton.apply {
            // The view model owns both the callback manager and the callback, so the login result
            // lands in shared LiveData rather than in this fragment.
            registerCallback(
                viewModel.fbCallbackManager,
                viewModel.FacebookLoginCallback()
            )
        }
    }

    private fun onConnectClicked(view: View) {
        // Logging out first makes the login button's click start a new login instead of acting on
        // an existing session.
        LoginManager.getInstance()?.apply { logOut() }
        binding.fbLoginButton.callOnClick()
    }

    private fun onContinueClicked(view: View) {
        // Setting this to true makes the host activity finish through its autoPublishEnabled
        // observer.
        viewModel.setAutoPublishEnabled(true)
        viewModel.trackSetupComplete()
    }

    private fun observeViewModel() {
        with(viewModel) {
            socialProfile.observe(viewLifecycleOwner) { showProfileDescription(it) }
            loading.observe(viewLifecycleOwner) { updateLoadingVisibility(it) }
            permissionsMissing.observe(viewLifecycleOwner) { navigateOnAuthResult(it) }
            error.observe(viewLifecycleOwner) { showError(it) }
            setupCompleted.observe(viewLifecycleOwner) { handlePermissionsMissing(it) }
        }
    }

    /**
     * Fed by setupCompleted: true closes the activity, false hides the spinner, null does nothing.
     */
    private fun handlePermissionsMissing(should: Boolean?) {
        when (should) {
            true -> activity?.apply { finish() }
            false -> binding.progressBarContainer.isGone = true
            else -> Unit
        }
    }

    private fun showProfileDescription(it: InstagramSocialProfile?) {
        if (it == null) {
            return
        }
        // Both format arguments are the profile's display name.
        binding.autoPublishSetupDescriptionTextView.text =
            getString(R.string.setup_auto_publish_description).format(
                it.displayName,
                it.displayName
            )
    }

    private fun updateLoadingVisibility(loading: Boolean?) {
        // Null counts as not loading, so the spinner is hidden.
        if (loading == true) {
            binding.progressBarContainer.isVisible = true
        } else {
            binding.progressBarContainer.isGone = true
        }
    }

    /**
     * Fed by permissionsMissing. On true both flags are cleared after navigating, so returning
     * here does not replay the navigation and ConfirmFbProfileFragment, which also observes
     * setupCompleted, does not act on an old value; on false the failed screen is shown.
     */
    private fun navigateOnAuthResult(setupCompleted: Boolean?) {
        when (setupCompleted) {
            true -> {
                findNavController().navigate(AutoPublishSetupFragmentDirections.actionToConfirmFbProfileFragment())
                viewModel.clearPermissionsMissing()
                viewModel.clearSetupCompleted()
            }
            false -> findNavController().navigate(AutoPublishSetupFragmentDirections.actionToAutoPublishSetupFailedFragment())
            else -> Unit
        }
    }

    /**
     * Null is skipped; otherwise the error's message resource is shown as a snackbar over this
     * layout.
     */
    private fun showError(remoteError: RemoteError?) {
        if (remoteError == null) {
            return
        }
        val dialogConfig = BannerContent.MessageDialogConfig(
            getString(remoteError.messageResId)
        )
        SnackbarHelper.showSnackbarInView(dialogConfig, binding.root)
    }
}
