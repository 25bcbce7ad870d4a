/*
 * Hosts the Facebook profile detail navigation graph and reports the outcome of a profile refresh.
 * Its FacebookProfileDetailViewModel is created at activity scope, the same instance that
 * fragments reach through activityViewModels. The NavHostFragment is looked up after
 * setContentView, since it only exists once the layout is inflated. Every refreshError emission
 * resets the permission state, pops one destination and shows a snackbar: a success message when
 * the error is null, otherwise the error's own message resource.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import banner.BannerContent
import app.binding.ActivityFacebookProfileDetailBinding
import com.ralbelia.android.core.network.RemoteError
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R
import app.snackbar.SnackbarHelper

@AndroidEntryPoint
class FacebookProfileDetailActivity : Hilt_FacebookProfileDetailActivity() {

    private lateinit var binding: ActivityFacebookProfileDetailBinding
    private lateinit var navController: NavController
    private val viewModel by viewModels<FacebookProfileDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacebookProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.facebookDetailNavFragment) as NavHostFragment
        navController = navHostFragment.navController

        viewModel.refreshError.observe(this) { error: RemoteError? ->
            viewModel.resetPermissionsState()
            navController.navigateUp()
            if (error == null) {
                val bannerConfig = BannerContent.MessageDialogConfig(
                    message = getString(R.string.profile_refreshed)
                )
                SnackbarHelper.showSnackbarInView(bannerConfig, binding.root)
            } else {
                val message = getString(error.messageResId)
                val bannerConfig = BannerContent.MessageDialogConfig(
                    message = message
                )
                SnackbarHelper.showSnackbarInView(bannerConfig, binding.root)
            }
        }
    }
}
