/*
 * Hosts the Facebook connection refresh flow and owns the view model that its fragments share
 * through `activityViewModels`. It reacts to two outcomes from that view model. A refreshed token
 * shows a success snackbar and closes the screen. An error either closes the screen with
 * `RESULT_OK` or shows a failure snackbar. It also forwards login activity results to the view
 * model's `callbackManager`, which the fragment's login button is registered with. `onCreate`
 * inflates the binding before `initObservers`, because the observers use `viewBinding.root`.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import banner.BannerContent
import com.ralbelia.android.core.network.RemoteError
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityRefreshFacebookConnectionBinding
import me.draviza.latergramme.R
import retrofit2.HttpException
import app.snackbar.SnackbarHelper.showSnackbarInView

@AndroidEntryPoint
class RefreshFacebookConnectionActivity : Hilt_RefreshFacebookConnectionActivity() {
    private lateinit var viewBinding: ActivityRefreshFacebookConnectionBinding
    private val viewModel: RefreshFacebookConnectionViewModel by viewModels()

    private fun initObservers() {
        viewModel.tokenRefreshed.observe(this) { fbTokenRefreshed ->
            if (fbTokenRefreshed) {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.auto_pub_connection_refreshed)),
                    viewBinding.root
                )
                finish()
            }
        }

        // Null errors are skipped, so clearing the error value has no visible effect.
        viewModel.error.observe(this) { error: RemoteError? ->
            if (error != null) {
                val throwable = error.throwable
                // A 400 response closes the screen with RESULT_OK instead of showing an error
                if (throwable is HttpException && throwable.code() == 400) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    // Any other error keeps the screen open, so the user can try the login again
                    // from the fragment.
                    showSnackbarInView(
                        BannerContent.MessageDialogConfig(getString(R.string.auto_pub_connection_not_refreshed)),
                        viewBinding.root
                    )
                }
            }
        }
    }

    /** The login started from the fragment's button returns here: its result goes on to the view model's callbackManager. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRefreshFacebookConnectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Observers use this activity as owner, so they stay active for the activity's whole
        // started lifecycle.
        initObservers()
    }
}
