/*
 * Runs a token refresh screen. The activity reads a profile status from its launching intent and
 * hands it to the view model, then reacts to three observed streams: refresh progress, a loading
 * flag and user actions. Each progress state either removes the content fragment, passes a new
 * token back to the view model, or shows a result fragment, and it also decides whether the up
 * button is visible. On first creation the refresh is started; after recreation the saved progress
 * is unwrapped and restored instead.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.utils.Event
import me.draviza.latergramme.R
import me.draviza.latergramme.features.facebook.refresh.viewmodel.FBTokenRefreshViewModel
import me.draviza.latergramme.mvvm.facebook.data.InstagramProfileStatus
import me.draviza.latergramme.mvvm.facebook.refresh.data.ExitAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.FBTokenRefreshProgress
import me.draviza.latergramme.mvvm.facebook.refresh.data.MissingPermission
import me.draviza.latergramme.mvvm.facebook.refresh.data.NewTokenObtained
import me.draviza.latergramme.mvvm.facebook.refresh.data.NewTokenRequestAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.NoAdminAccess
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshError
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshNotStarted
import me.draviza.latergramme.mvvm.facebook.refresh.data.RefreshSuccess
import me.draviza.latergramme.mvvm.facebook.refresh.data.TutorialAction
import me.draviza.latergramme.mvvm.facebook.refresh.data.UserAction
import me.draviza.latergramme.mvvm.facebook.tutorial.ui.TokenRefreshTutorialActivity
import org.parceler.Parcels
import timber.log.Timber

class FBTokenRefreshActivity : Hilt_FBTokenRefreshActivity() {

    companion object {
        /**
         * Bundle key that onSaveInstanceState writes the Parceler-wrapped progress under and
         * onCreate reads back.
         */
        private const val KEY_REFRESH_PROGRESS = "refresh-progress"

        /**
         * Opens a transaction, applies the caller's steps to it and commits it, so callers only
         * state the remove or replace.
         */
        private fun FragmentManager.execute(block: FragmentTransaction.() -> Unit) = beginTransaction()
            .apply(block)
            .commit()
    }

    private val viewModel: FBTokenRefreshViewModel by viewModels()

    private val progress by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_facebook_login)

        setupToolbar()
        setupViewModel()
        // A missing profile status calls finish() here, but onCreate does not return, so the start
        // or restore below still runs.
        initDataFromIntent()

        // Start the login flow
        if (savedInstanceState == null) {
            viewModel.startRefresh(this)
        } else {
            val restoredProgress = Parcels.unwrap<FBTokenRefreshProgress>(
                savedInstanceState.getParcelable<Parcelable>(KEY_REFRESH_PROGRESS)
            )
            viewModel.restoreProgress(restoredProgress)
        }
    }

    private fun initDataFromIntent() {
        intent.getParcelableExtra<Parcelable>("social-profile-status")
            ?.let { Parcels.unwrap<InstagramProfileStatus>(it) }
            ?.also { viewModel.setProfileStatus(it) }
            ?: run {
                Timber.e(IllegalStateException("Missing social profile info"))
                finish()
            }
    }

    /**
     * Null progress is ignored. RefreshNotStarted clears the content container, NewTokenObtained
     * passes the token to the view model without touching fragments, and every other state goes to
     * attachResultFragment.
     */
    private fun handelRefreshProgress(progress: FBTokenRefreshProgress?) {
        when (progress) {
            null -> Unit
            else -> {
                toggleHomeButton(progress)

                when (progress) {
                    is RefreshNotStarted -> {
                        supportFragmentManager.findFragmentById(R.id.content)
                            ?.let { supportFragmentManager.execute { remove(it) } }
                    }
                    is NewTokenObtained -> viewModel.handleNewToken(progress.token)
                    else -> attachResultFragment(progress)
                }
            }
        }
    }

    /**
     * Up is hidden for the not-started, success and new-token states and shown for every other
     * state, so MissingPermission, for example, shows it.
     */
    private fun toggleHomeButton(progress: FBTokenRefreshProgress) {
        supportActionBar?.setDisplayHomeAsUpEnabled(
            when (progress) {
                is RefreshNotStarted,
                is RefreshSuccess,
                is NewTokenObtained
                -> false
                else -> true
            }
        )
    }

    /**
     * Null is treated like false; GONE also removes the bar from the layout.
     */
    private fun toggleLoadingIndicator(show: Boolean?) {
        when (show) {
            true -> progress.visibility = View.VISIBLE
            else -> progress.visibility = View.GONE
        }
    }

    /**
     * The content comes through getContentIfNotHandled. A null event, null content or an unknown
     * action type does nothing. NewTokenRequestAction restarts the same flow that onCreate starts.
     */
    private fun handleUserAction(action: Event<UserAction>?) {
        when (action?.getContentIfNotHandled()) {
            is ExitAction -> finish()
            is NewTokenRequestAction -> viewModel.startRefresh(this)
            is TutorialAction -> navigateToTutorial()
            else -> Unit
        }
    }

    private fun navigateToTutorial() {
        // With no status held, the tutorial is not opened; the error is logged and the activity
        // finishes.
        val status = viewModel.profileStatus.value ?: run {
            Timber.e(IllegalStateException("Missing social profile info"))
            finish()
            return
        }

        startActivity(
            Intent(this, TokenRefreshTutorialActivity::class.java).apply {
                // Uses the same extra key that initDataFromIntent reads, so the tutorial receives
                // the profile status in the same form.
                putExtra("social-profile-status", Parcels.wrap(status))
            }
        )
        // Finishes after launching, so this screen is not left behind the tutorial.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        // The toolbar up arrow acts like back, and returning true marks the item as handled.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current progress, which may be null, in wrapped form for the restore branch
        // of onCreate.
        outState.putParcelable(KEY_REFRESH_PROGRESS, Parcels.wrap(viewModel.tokenRefreshProgress.value))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass sees the result only when the view model's handler returns false.
        if (!viewModel.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = ""
        // Up starts hidden, and toggleHomeButton turns it on later for states that allow it.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun setupViewModel() {
        viewModel.tokenRefreshProgress.observe(this, this::handelRefreshProgress)
        viewModel.showLoadingIndicator.observe(this, this::toggleLoadingIndicator)
        viewModel.userAction.observe(this, this::handleUserAction)
    }

    private fun attachResultFragment(progress: FBTokenRefreshProgress) {
        val fragment = when (progress) {
            is MissingPermission -> MissingPermissionFragment.newInstance()
            is NoAdminAccess -> NoAdminAccessFragment.newInstance()
            is RefreshError -> RefreshErrorFragment.newInstance()
            is RefreshSuccess -> RefreshSuccessFragment.newInstance()
            else -> null
        }

        // Only the four mapped states replace the fragment. Any other state leaves the current
        // fragment in place.
        if (fragment != null) {
            supportFragmentManager.execute { replace(R.id.content, fragment) }
        }
    }
}
