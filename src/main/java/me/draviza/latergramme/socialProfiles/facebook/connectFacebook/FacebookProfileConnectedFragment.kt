/*
 * Confirms that a Facebook page was connected. Its done button opens FacebookProfileDetailActivity
 * for the new profile id from the navigation arguments and finishes the current activity.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentFacebookProfileConnectedBinding
import app.network.gson.putSocialProfileId
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailActivity

class FacebookProfileConnectedFragment : Fragment() {

  private lateinit var binding: FragmentFacebookProfileConnectedBinding
  private lateinit var args: FacebookProfileConnectedFragmentArgs

  private fun bindClickListeners() {
    binding.doneButton.setOnClickListener(::onContinueClicked)
  }

  private fun onContinueClicked(view: View) {
    val intent = Intent(activity, FacebookProfileDetailActivity::class.java)
    // The id is the one SelectFacebookPageFragment passed from the saved SocialProfile.
    intent.putSocialProfileId(args.socialProfileId)
    startActivity(intent)
    // Finishing after the start means Back from the detail screen does not return to this connect
    // flow.
    activity?.finish()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentFacebookProfileConnectedBinding.inflate(inflater, container, false)
    // args are read before the listener is bound, so the click handler can rely on them.
    args = FacebookProfileConnectedFragmentArgs.fromBundle(requireArguments())

    bindClickListeners()

    return binding.root
  }
}
