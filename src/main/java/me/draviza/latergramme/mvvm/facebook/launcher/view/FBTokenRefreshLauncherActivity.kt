/*
 * Starts the Facebook token refresh flow for the profile id passed in the intent extra.
 * setupViewModel subscribes to the shared TokenRefreshViewModel before handleIntent asks it to
 * load the profile status. A status with an invalid business token sends the user to the tutorial
 * screen and closes this one. A finish event, or pressing back, returns to the parent screen or to
 * MainActivity. Network errors appear as a snackbar whose dismiss button closes the activity.
 */
package me.draviza.latergramme.mvvm.facebook.launcher.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.core.app.NavUtils
import androidx.lifecycle.Observer

import me.draviza.latergramme.R
import me.draviza.latergramme.features.facebook.launcher.viewmodel.TokenRefreshViewModel
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity
import me.draviza.latergramme.network.NetworkErrorMessageMapper
import app.snackbar.SnackbarHelper

import app.utils.Event

import org.parceler.Parcels

class FBTokenRefreshLauncherActivity : Hilt_FBTokenRefreshLauncherActivity() {
    private val viewModel : TokenRefreshViewModel by viewModels()

    private val progress by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    /**
     * When this activity is the root of its task there is nothing to go back to, so it starts the
     * declared parent, or MainActivity if none is declared, and then finishes. Otherwise NavUtils
     * navigates up within the current task.
     */
    private fun finishTokenRefresh() {
        if (isTaskRoot) {
            startActivity(NavUtils.getParentActivityIntent(this)
                ?: Intent(this, MainActivity::class.java))
            finish()
        } else {
            NavUtils.navigateUpFromSameTask(this)
        }
    }

    /**
     * Only a LaterNetworkException is shown, and only once per event because the content is
     * consumed. The mapped message for the error type is preferred, and the exception's own
     * message is used if there is none.
     */
    private fun handleException(param: Event<out Throwable?>?) {
        (param?.getContentIfNotHandled() as? LaterNetworkException)?.let {
            (findViewById<View>(android.R.id.content))?.let { rootView : View ->
                val message = NetworkErrorMessageMapper(this).getErrorMessage(it.type) ?: it.message
                message?.let {
                    SnackbarHelper.show(it, getString(R.string.button_title_dismiss), rootView, View.OnClickListener { finish() })
                }
            }
        }
    }

    private fun handleIntent() {
        // When the extra is missing, the text "-1" is passed on as the profile id.
        val profileId = intent.getStringExtra("social_profile_id") ?: (-1).toString()
        viewModel.loadProfileStatus(profileId)
    }

    /**
     * A profile that is not auto-publishable is only logged, and the flow continues. A valid token
     * leads to no navigation here.
     */
    private fun handleProfileStatus(status: InstagramProfileStatus?) {
        status?.let {
            if (!it.isAutoPublishable) timber.log.Timber.e(IllegalStateException("Attempting to refresh token on a non-business profile"))
            if (!it.isBusinessTokenValid) navigateToTutorial(it)
        }
    }

    private fun navigateToTutorial(status: InstagramProfileStatus) {
        startActivity(
            Intent(this, TokenRefreshTutorialActivity::class.java)
                .apply {
                    // The key used here is the one the tutorial screen reads. Parceler wraps the
                    // status, so a DefaultInstagramProfileStatus is sent through the generated
                    // wrapper class.
                    putExtra("social-profile-status", Parcels.wrap(status))
                }
        )
        finish()
    }

    override fun onBackPressed() {
        finishTokenRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_token_refresh_launcher)
        setupViewModel()
        // Observers are attached before the load request so that the first status and loading
        // values are received.
        handleIntent()
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent must run before handleIntent, otherwise the old intent's profile id would be
        // reloaded.
        setIntent(intent)
        handleIntent()
        super.onNewIntent(intent)
    }

    private fun setupViewModel() {
        viewModel.showLoadingIndicator.observe(this, Observer(::toggleLoadingIndicator))

        viewModel.profileStatus.observe(this, Observer(::handleProfileStatus))
        viewModel.networkError.observe(this, Observer(::handleException))

        // getContentIfNotHandled makes one finish event end the flow once, even after the activity
        // is recreated and the observer is attached again.
        viewModel.tokenRefreshFinished.observe(this, Observer {
            it?.let {
                it.getContentIfNotHandled()?.let {
                    finishTokenRefresh()
                }
            }
        })
    }

    private fun toggleLoadingIndicator(isLoading: Boolean?){
        progress.visibility = if(isLoading == true) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context, profileId: String): Intent = Intent(context, FBTokenRefreshLauncherActivity::class.java)
            .apply { putExtra("social_profile_id", profileId) }
    }
}
