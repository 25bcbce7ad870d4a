/*
 * Hosts the Instagram auto-publish setup screens in a navigation host and finishes once the shared
 * view model reports auto-publish enabled. Its fragments use activity-scoped view models, so they
 * share this view model's state.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AutoPublishSetupBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.instagram.autopublish.connectFbPageInfo.ConnectFbPageInfoFragment

@AndroidEntryPoint
class AutoPublishSetupActivity : Hilt_AutoPublishSetupActivity(), ConnectFbPageInfoFragment.ConnectFbPageInfoCallback {
  private val viewModel: AutoPublishSetupViewModel by viewModels()
  private lateinit var navController: NavController
  private lateinit var viewBinding: AutoPublishSetupBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = AutoPublishSetupBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    // Runs after setContentView because the nav host fragment comes from the inflated layout; the
    // cast throws if that id holds another fragment type.
    val navHost = supportFragmentManager.findFragmentById(R.id.autopublish_instagram_nav_fragment) as NavHostFragment
    navController = navHost.navController
    initObservers()
  }

  override fun instagramAppOpenedButtonClicked(appOpened: Boolean) {
    // Goes back first, then stores appOpened as the pending flag that AutoPublishSetupFragment
    // checks in onResume to refetch pages.
    onBackPressed()
    viewModel.setSetupPending(appOpened)
  }

  private fun initObservers() {
    viewModel.autoPublishEnabled.observe(this) { value: Boolean? ->
      if (value == true) {
        finish()
      }
    }
  }

}
