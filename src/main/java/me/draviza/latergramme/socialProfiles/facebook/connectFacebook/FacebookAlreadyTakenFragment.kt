/*
 * Tells the user that the chosen Facebook page is already connected and names it from the
 * navigation arguments. One button goes back to the previous screen and the other closes the whole
 * activity.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.FacebookAlreadyTakenBinding
import me.draviza.latergramme.R

class FacebookAlreadyTakenFragment : Fragment() {
  private lateinit var binding: FacebookAlreadyTakenBinding
  private lateinit var args: FacebookAlreadyTakenFragmentArgs

  private fun bindClickListeners() {
    // connectButton only navigates up, back to the page list, while cancelButton ends the
    // activity.
    binding.connectButton.setOnClickListener(::onBackClicked)
    binding.cancelButton.setOnClickListener(::onCloseClicked)
  }

  private fun onBackClicked(view: View) {
    findNavController().navigateUp()
  }

  private fun onCloseClicked(view: View) {
    activity?.finish()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FacebookAlreadyTakenBinding.inflate(inflater, container, false)
    // Parsed here, before onViewCreated reads fbPageName.
    args = FacebookAlreadyTakenFragmentArgs.fromBundle(requireArguments())
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A null name and an empty name both fall back to the generic facebook_profile string. For
    // example, "" shows the generic label and "My Page" shows "My Page".
    val pageName =
        args.fbPageName?.let {
          if (it == "") {
            getString(R.string.facebook_profile)
          } else {
            it
          }
        }
            ?: getString(R.string.facebook_profile)

    // The resource is a format string that takes the page name as its only argument.
    val profileDescription =
        String.format(
            getString(R.string.facebook_profile_taken_description),
            pageName,
        )

    binding.profileDescription.text = profileDescription

    bindClickListeners()
  }
}
