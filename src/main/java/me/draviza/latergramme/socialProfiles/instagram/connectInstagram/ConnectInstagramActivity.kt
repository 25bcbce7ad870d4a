/*
 * Hosts the Instagram connection flow in a navigation host fragment and acts as the callback for
 * its screens. The connect button carries the social set and group ids from the starting intent
 * into the auth screen's arguments, and cancel finishes the activity. A successful connection
 * opens the profile detail activity, marked as new, and finishes this one. A taken profile goes
 * back up one destination. Because navController is set in onCreate, callbacks must arrive after
 * onCreate has run.
 */
package me.draviza.latergramme.socialProfiles.instagram.connectInstagram

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityConnectInstagramBinding
import app.network.gson.getGroupId
import app.network.gson.getSocialSetId
import app.network.gson.putIsSocialProfileNew
import app.network.gson.putSocialProfileId
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthFragmentArgs
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramConnectedFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramProfileTakenFragment
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity

class ConnectInstagramActivity : Hilt_ConnectInstagramActivity(), ConnectInstagramFragment.ConnectInstagramCallback, InstagramConnectedFragment.InstagramConnectedCallback, InstagramProfileTakenFragment.ProfileTakenCallback {
  private lateinit var navController: NavController
  private lateinit var viewBinding: ActivityConnectInstagramBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.viewBinding = ActivityConnectInstagramBinding.inflate(layoutInflater)
    this.setContentView(viewBinding.root)

    // Looked up after setContentView, because the host fragment comes from the inflated layout.
    val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.connectInstagramNavFragment) as NavHostFragment
    this.navController = navHostFragment.navController
  }

  override fun onConnectInstagramButtonClicked() {
    val socialSetId = this.intent.getSocialSetId()
    val groupId = this.intent.getGroupId()

    val navArgs = InstagramAuthFragmentArgs(socialSetId, groupId)
    this.navController.navigate(R.id.action_connectInstagramFragment_to_instagramAuthFragment, navArgs.toBundle())
  }

  override fun onCancelClicked() {
    this.cancelConnectingInstagramProfile()
  }

  override fun cancelConnectingInstagramProfile() {
    this.finish()
  }

  override fun instagramConnectedSuccessfully(profileId: Long) {
    val showInstagramProfileActivityIntent = Intent(this, InstagramProfileDetailActivity::class.java)
    showInstagramProfileActivityIntent.putSocialProfileId(profileId)
    showInstagramProfileActivityIntent.putIsSocialProfileNew(true)

    this.startActivity(showInstagramProfileActivityIntent)
    // Finishing removes this flow from the back stack, so pressing back from the detail screen
    // does not return here.
    this.finish()
  }

  override fun connectDifferentInstagramProfile() {
    // Returns to the previous destination in the navigation graph.
    this.navController.navigateUp()
  }
}
