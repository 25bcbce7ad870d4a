/*
 * First step of the refresh flow. It tells the user the connection expired and runs a Facebook
 * login that requests the listed Instagram and Pages permissions. The refresh button logs out of
 * any current Facebook session and then clicks `fbLoginButton`. The login result comes back
 * through the activity's `onActivityResult` and the shared `callbackManager` into the view model's
 * `FacebookLoginCallback`. The fragment then reacts to the view model's `permissions` value: true
 * navigates to `ConfirmFbProfileFragment`, and false shows a failure snackbar.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import banner.BannerContent
import com.facebook.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RefreshFacebookConnectionBinding
import me.draviza.latergramme.R
import app.snackbar.SnackbarHelper.showSnackbarInView

@AndroidEntryPoint
class RefreshFacebookConnectionFragment : Hilt_RefreshFacebookConnectionFragment() {
    private lateinit var viewBinding: RefreshFacebookConnectionBinding
    private val viewModel: RefreshFacebookConnectionViewModel by activityViewModels()

    private fun setupLoginButton() {
        viewBinding.refreshConnectionButton.setOnClickListener { handleLogoutClick() }
        // Registering with the view model's `callbackManager` ties this button to the activity's
        // `onActivityResult` forwarding, so the login result reaches `FacebookLoginCallback`.
        viewBinding.fbLoginButton.registerCallback(
            viewModel.callbackManager,
            viewModel.FacebookLoginCallback()
        )
    }

    /**
     * Logging out first makes the following click start a fresh login rather than act on the
     * existing session.
     */
    private fun handleLogoutClick() {
        LoginManager.getInstance()?.logOut()
        viewBinding.fbLoginButton.callOnClick()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::updateProgress)
        viewModel.permissions.observe(viewLifecycleOwner, ::handlePermissions)
    }

    /**
     * Null is treated like false and hides the spinner.
     */
    private fun updateProgress(show: Boolean?) {
        if (show == true) {
            viewBinding.progressBarContainer.visibility = View.VISIBLE
        } else {
            viewBinding.progressBarContainer.visibility = View.GONE
        }
    }

    private fun handlePermissions(permissions: Boolean?) {
        // Null means no login result yet, so nothing happens.
        permissions?.let {
            if (it) {
                findNavController()
                    .navigate(RefreshFacebookConnectionDirections.toConfirmFbProfileFragment())
                // LiveData hands its latest value to new observers. Clearing it stops a stale true
                // from navigating again when this fragment's view is recreated, for example after
                // navigating back.
                viewModel.clearPermissions()
            } else {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.auto_pub_connection_not_refreshed)),
                    viewBinding.root
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = RefreshFacebookConnectionBinding.inflate(layoutInflater, container, false)
        // The permissions must be set before the button is clicked, because they become the scopes
        // requested by the login.
        viewBinding.fbLoginButton.setPermissions(
            "public_profile", "business_management", "instagram_basic",
            "instagram_content_publish", "instagram_manage_comments",
            "instagram_manage_insights", "pages_show_list",
            "pages_read_user_content", "pages_manage_metadata",
            "pages_read_engagement", "pages_manage_posts"
        )

        // The profile name fills the placeholder in the subheading string. A null or empty name,
        // e.g. "", falls back to "Instagram Profile".
        viewBinding.connectionExpiredSubheadingTv.text = String.format(
            getString(R.string.fb_connection_expired_subheading),
            viewModel.socialProfileName.takeUnless { it.isNullOrEmpty() } ?: "Instagram Profile"
        )

        setupLoginButton()
        observeViewModel()
        return viewBinding.root
    }
}
