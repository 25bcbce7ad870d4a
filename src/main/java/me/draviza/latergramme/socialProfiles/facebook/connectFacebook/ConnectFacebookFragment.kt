/*
 * Runs the Facebook login step of the connection flow. The visible connect button signs out any
 * current Facebook session and then clicks the SDK login button. That button's result goes to the
 * LoginCallback and callbackManager of the shared ConnectFacebookViewModel, which posts a one-time
 * event on permissionsMissing. A true value moves to the profile confirmation screen, and anything
 * else shows a failure snackbar on this view.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import banner.BannerContent
import com.facebook.login.LoginManager
import app.binding.FragmentConnectFacebookBinding
import me.draviza.latergramme.R
import app.snackbar.SnackbarHelper

class ConnectFacebookFragment : Fragment() {
  private lateinit var binding: FragmentConnectFacebookBinding
  private val viewModel: ConnectFacebookViewModel by activityViewModels()

  private fun observeLoginState() {
    // Each outcome is handled once, so the view made again on return from the next screen does
    // not navigate forward again.
    viewModel.permissionsMissing.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.let { loginSuccess -> handleLoginResult(loginSuccess) }
    }
  }

  /**
   * True is the only value that navigates. False and null both end in the failure banner.
   */
  private fun handleLoginResult(loginSuccess: Boolean?) {
    if (loginSuccess == true) {
      val directions = ConnectFacebookFragmentDirections.actionToConfirmFbProfile()
      findNavController().navigate(directions)
    } else if (loginSuccess == null || loginSuccess == false) {
      val failureMessage = getString(R.string.facebook_login_fail)
      val messageDialogConfig = BannerContent.MessageDialogConfig(failureMessage)
      SnackbarHelper.showSnackbarInView(messageDialogConfig, binding.root)
    }
  }

  private fun setupListeners() {
    binding.connectFacebookButton.setOnClickListener { onLoginButtonClicked(it) }
    // The SDK button reports through the view model's callback. The outcome reaches this fragment
    // only through the observed permissionsMissing event.
    binding.fbLoginButton.registerCallback(viewModel.callbackManager, viewModel.LoginCallback())
    binding.cancelTextView.setOnClickListener { onCloseClicked(it) }
  }

  private fun onLoginButtonClicked(view: View) {
    // Clears any current session, so the login that follows starts from none.
    LoginManager.getInstance()?.logOut()
    binding.fbLoginButton.callOnClick()
  }

  private fun onCloseClicked(view: View?) {
    activity?.finish()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentConnectFacebookBinding.inflate(inflater, container, false)
    // These are the permissions the login asks for. Changing this list changes what the user is
    // asked to grant.
    binding.fbLoginButton.setPermissions(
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
    // Tying the button to this fragment makes the login activity result come back through the
    // fragment.
    binding.fbLoginButton.setFragment(this)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    observeLoginState()
  }
}
