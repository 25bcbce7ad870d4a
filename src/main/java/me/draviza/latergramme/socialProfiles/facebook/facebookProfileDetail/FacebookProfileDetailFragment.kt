/*
 * Shows a Facebook-connected social profile, and lets the user reconnect through the Facebook
 * login button or remove the profile. User actions go to a view model scoped to the host activity.
 * Its LiveData outputs come back through observers that toggle the progress overlay, bind the
 * profile, finish the activity with a result after removal, or navigate to the confirmation screen
 * after login.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import banner.BannerContent
import com.facebook.login.LoginManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import app.binding.FacebookProfileDetailBinding
import images.ImageLoader
import app.network.gson.putSocialProfileId
import app.network.gson.putSocialProfileType
import java.util.Locale
import me.draviza.latergramme.R
import app.snackbar.SnackbarHelper

class FacebookProfileDetailFragment : Fragment() {

    private lateinit var binding: FacebookProfileDetailBinding

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * shared with any fragment of that activity asking for this type.
     */
    private val viewModel: FacebookProfileDetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FacebookProfileDetailBinding.inflate(inflater, container, false)

        // Set Facebook Permissions
        with(binding.facebookLoginButton) {
            // Requested on every login started from this button, including the reconnect path in
            // onConnectClicked.
            this.setPermissions(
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

            // Makes the login button launch login from this fragment, so the Facebook result is
            // delivered back through it.
            this.setFragment(this@FacebookProfileDetailFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        bindListeners()
    }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.refreshButton.setOnClickListener(::onConnectClicked)
        // Login outcomes go to a callback owned by the view model and use its callbackManager; the
        // fragment sees their effect only through the LiveData observed in observeViewModel.
        binding.facebookLoginButton.registerCallback(
            viewModel.callbackManager,
            viewModel.LoginCallback()
        )
        binding.removeProfileContainer.setOnClickListener(::onRemoveClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onConnectClicked(view: View) {
        // Logging out first makes the programmatic click start a fresh login with the permissions
        // above, instead of acting on an existing session.
        LoginManager.getInstance()?.logOut()
        binding.facebookLoginButton.callOnClick()
    }

    private fun onRemoveClicked(view: View) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setPositiveButton(
                    getString(R.string.button_title_remove),
                    ::onRemoveConfirmed
                )
                .setNegativeButton(getString(R.string.button_title_cancel), null)
                .setTitle(getString(R.string.remove_facebook_title))
                .setMessage(
                    String.format(
                        getString(R.string.remove_facebook_description),
                        viewModel.socialProfileDisplayName
                    )
                )
                .show()
        }
    }

    /**
     * Only the dialog's positive button is wired here, so the dialog and button index are ignored.
     */
    private fun onRemoveConfirmed(di: DialogInterface, i: Int) {
        viewModel.removeProfile()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }

        viewModel.socialProfile.observe(viewLifecycleOwner) {
            bindProfile(it)
        }

        viewModel.removeError.observe(viewLifecycleOwner) {
            onRemoteResult(it)
        }

        viewModel.permissionsMissing.observe(viewLifecycleOwner) {
            onLoginResult(it)
        }
    }

    /**
     * A null error counts as a successful removal. If the view model has no profile id, the method
     * returns without setting a result or finishing.
     */
    private fun onRemoteResult(error: RemoteError?) {
        if (error == null) {
            val profileId: Long = viewModel.getSocialProfileId() ?: return

            val intent = Intent()
            val type: SocialProfileType = SocialProfileType.FACEBOOK
            // Upper-cases only the first character of the type's string and keeps the rest. For
            // example, "facebook" becomes "Facebook", while an all-caps string stays unchanged.
            intent.putSocialProfileType(
                type.toString()[0].toString()
                    .uppercase(Locale.ROOT) + type.toString().substring(1)
            )
            intent.putSocialProfileId(profileId)
            activity?.apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            val message = getString(error.messageResId)
            SnackbarHelper.showSnackbarInView(
                BannerContent.MessageDialogConfig(message),
                binding.root
            )
        }
    }

    /**
     * The value from permissionsMissing drives this method. True navigates to the confirmation
     * screen, false shows the login-failure snackbar, and null does nothing.
     */
    private fun onLoginResult(loginSuccess: Boolean?) {
        if (loginSuccess == true) {
            val navDirections = FacebookProfileDetailFragmentDirections.toConfirmFbProfileFragment()
            findNavController().navigate(navDirections)
        } else if (loginSuccess == false) {
            SnackbarHelper.showSnackbarInView(
                BannerContent.MessageDialogConfig(getString(R.string.facebook_login_fail)),
                binding.root
            )
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null value is treated as not loading, so the overlay hides.
        val isLoading = loading == true
        binding.progressBarContainer.isVisible = isLoading
    }

    private fun bindProfile(profile: SocialProfile?) {
        // A null profile leaves the previously bound title, image and name in place.
        profile?.let {
            binding.toolbar.title = it.displayName
            ImageLoader.load(binding.profileImage, it.avatarUrl)
            // Shows the nickname when present and falls back to the full name.
            binding.displayNameText.text = it.nickname ?: it.name
        }
    }
}
