/*
 * Hosts the Facebook connection screens in a navigation host and gives them an activity-scoped
 * ConnectFacebookViewModel to share. onCreate only inflates the layout and keeps the host's
 * NavController.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ConnectFacebookBinding
import me.draviza.latergramme.R

@AndroidEntryPoint
class ConnectFacebookActivity : Hilt_ConnectFacebookActivity() {
  private lateinit var viewBinding: ConnectFacebookBinding

  private lateinit var navController: NavController
  /**
   * Declared here so the model belongs to this activity. The fragments reach the same instance
   * through activityViewModels.
   */
  private val viewModel: ConnectFacebookViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ConnectFacebookBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    // The cast fails if the container with this id is not a NavHostFragment.
    val hostFragment =
      supportFragmentManager.findFragmentById(R.id.connectFacebookNavFragment) as NavHostFragment
    navController = hostFragment.navController
  }
}
