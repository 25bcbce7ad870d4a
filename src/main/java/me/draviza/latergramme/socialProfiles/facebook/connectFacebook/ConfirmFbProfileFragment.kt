/*
 * Shows the Facebook account the user just logged in with and lets them confirm it or quit. It
 * reads the user info and a loading flag from the ConnectFacebookViewModel shared with the hosting
 * activity. Once the view exists it asks that model to load the info, and it moves on to page
 * selection when the user confirms.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralbelia.android.core.facebook.FacebookUserInfo
import app.binding.ConfirmFbProfileBinding
import images.ImageLoader

class ConfirmFbProfileFragment : Fragment() {
  private lateinit var binding: ConfirmFbProfileBinding

  /**
   * Scoped to the activity, so this is the same instance the login screen works with.
   */
  private val viewModel: ConnectFacebookViewModel by activityViewModels()

  private fun setupClickListeners() {
    binding.confirmAccountButton.setOnClickListener { navigateNext(it) }
    // The ok button ends the whole activity rather than going back one screen.
    binding.okButton.setOnClickListener { onCancelClicked(it) }
  }

  private fun navigateNext(view: View?) {
    val directions = ConfirmFbProfileFragmentDirections.actionToSelectFacebookPage()
    findNavController().navigate(directions)
  }

  private fun onCancelClicked(view: View?) {
    activity?.finish()
  }

  private fun observeViewModel() {
    viewModel.userInfo.observe(viewLifecycleOwner) { fbUser -> bindFacebookUserInfo(fbUser) }

    viewModel.loading.observe(viewLifecycleOwner) { isLoading -> setProgressVisible(isLoading) }
  }

  private fun bindFacebookUserInfo(fbUser: FacebookUserInfo?) {
    if (fbUser != null) {
      ImageLoader.load(binding.facebookProfileImage, fbUser.picture.data.url)
      binding.displayNameText.text = fbUser.name
      binding.usernameText.text = "@${fbUser.nickname}"
      binding.userEmailIdText.text = fbUser.email
    }
  }

  private fun setProgressVisible(isLoading: Boolean?) {
    // A null loading value hides the progress overlay, the same as false.
    val show = isLoading == true
    binding.progressBarContainer.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ConfirmFbProfileBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupClickListeners()
    // Observers are registered before the load is requested. They are tied to the view lifecycle,
    // so they stop when the view is destroyed.
    observeViewModel()
    viewModel.loadFacebookUserInfo()
  }
}
