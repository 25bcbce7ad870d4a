/*
 * Shows the detail screen for one publishable post and reacts to the states its two view models
 * emit. onCreate first builds the publishable provider from saved state or intent extras, then
 * inflates the layout, adds the permission fragment, sets up the toolbar, registers every observer
 * and places the content fragment. PublishStoryViewModel's upload states drive a progress dialog,
 * and its events save a marker image or media files, open sharing, or broadcast that the post was
 * published. ViewDetailViewModel's loading flag closes the activity. The dialog is torn down on
 * pause, on the idle state or on cancel.
 */
package me.draviza.latergramme.mvvm.viewpostdetail

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import banner.BannerContent
import app.binding.ViewDetailBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import me.draviza.latergramme.mvvm.story.activities.PublishableProvider
import me.draviza.latergramme.mvvm.story.activities.BundlePublishableProvider
import app.post.callbacks.SnackbarWidgetProvider
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import app.network.gson.ProgressDialogHelper
import injection.FragmentProviderFactory
import logging.AppLogger
import app.marker.images.StoryMarkerImageProvider
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModel
import me.draviza.latergramme.mvvm.viewpostdetail.viewmodel.ViewDetailViewModel
import com.kbeanie.multipicker.api.entity.ChosenFile
import media.PostMediaSaver
import media.MediaSource
import org.parceler.Parcels
import bundles.BundlePublishableParser
import publish.InstagramShareLauncher
import app.snackbar.SnackbarHelper
import app.ui.state.UiState
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class ViewDetailActivity : Hilt_ViewDetailActivity(), SnackbarWidgetProvider {

    private val viewDetailViewModel: ViewDetailViewModel by viewModels()

    private val publishStoryViewModel: PublishStoryViewModel by viewModels()

    /**
     * Holds the dialog from the latest initProgressDialog call and stays null until the first
     * Visible state arrives.
     */
    private var downloadAlertDialog: AlertDialog? = null

    private lateinit var toolbar: Toolbar

    @Inject
    lateinit var fragmentProvider: FragmentProviderFactory

    /**
     * Assigned only in initProgressDialog, so Progress and Fraction states depend on an earlier
     * Visible state having created it.
     */
    private lateinit var progressDialogUtil: ProgressDialogHelper

    /**
     * Looked up on every access, so it is only usable after setContentView in onCreate.
     */
    override val snackBarWidget: CoordinatorLayout
        get() = findViewById(R.id.coordinator_main_layout)

    private var bundleProviderOrNull: PublishableProvider? = null

    /**
     * Logs an error when the backing field is still null, then throws the same exception type an
     * unset lateinit property would throw.
     */
    val bundleProvider: PublishableProvider
        get() {
            if (bundleProviderOrNull == null) {
                AppLogger.logError(IllegalStateException("bundleProvider is not initialized"))
            }
            return bundleProviderOrNull
                    ?: throw UninitializedPropertyAccessException("lateinit property bundleProvider has not been initialized")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so it already exists while the superclass restores state.
        // Saved state takes priority, and on a fresh launch savedInstanceState is null, so the
        // intent extras are used.
        bundleProviderOrNull = BundlePublishableProvider(savedInstanceState ?: intent.extras)
        super.onCreate(savedInstanceState)

        val binding = ViewDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        toolbar = binding.viewDetailToolbar.toolbar

        PermissionFragment.addToActivity(this)

        setupToolbar()

        registerObserves()

        setupFragment()
    }

    /**
     * Leaving the foreground hides any download dialog and tells the view model to release its
     * resources.
     */
    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
        publishStoryViewModel.releaseResources()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key "post" as a Parceler wrapper. On recreation this Bundle is the one
        // onCreate passes to BundlePublishableProvider.
        outState.putParcelable("post", Parcels.wrap(publishStoryViewModel.publishable.value))
    }

    private fun dismissProgressDialog() {
        // The comparison with true also covers a null dialog, so calling this before any dialog
        // exists does nothing.
        if (downloadAlertDialog?.isShowing == true) {
            downloadAlertDialog?.dismiss()
        }
    }

    /**
     * Each call creates a new helper and a new dialog. With show false the dialog is built but
     * stays hidden, so later progress and message updates still have a target.
     */
    private fun initProgressDialog(show: Boolean) {
        progressDialogUtil = ProgressDialogHelper(this)

        val message = getString(R.string.downloading_message)
        val dialog = progressDialogUtil.createDialog(message, null).apply {
            // Cancel releases the view model's resources before it hides the dialog.
            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button_title)) { _, _ ->
                publishStoryViewModel.releaseResources()
                dismissProgressDialog()
            }
            if (show) {
                show()
            }
        }

        downloadAlertDialog = dialog
    }

    private fun insertEndMarker() {
        val markerProvider = StoryMarkerImageProvider(this)
        contentResolver?.let {
            // If createMarkerFile returns null, the return exits insertEndMarker and nothing is
            // saved. The saver gets a list holding a single default MediaSource.
            PostMediaSaver(it, mutableListOf(MediaSource())).saveMarker(markerProvider.createMarkerFile() ?: return)
        }
    }

    private fun insertPostMediaItem(mediaList: ArrayList<ChosenFile>, storyFile: File) {
        contentResolver?.let {
            PostMediaSaver(it, mediaList).save(storyFile)
        }
    }

    private fun registerFinishActivityObservers() {
        // Only a true value closes the screen; false is ignored.
        viewDetailViewModel.getLoadingView().observe(this) {
            if (it) {
                finish()
            }
        }
    }

    private fun registerInsertMarkerObserver() {
        publishStoryViewModel.loadingState.observe(this) {
            when {
                // The marker is saved only when the event's unhandled content is true. A null
                // event or false does nothing.
                it?.getContentIfNotHandled() == true -> insertEndMarker()
            }
        }
    }

    private fun registerInsertPostMediaItemObserver() {
        publishStoryViewModel.filesState.observe(this) { result ->
            if (result == null) return@observe
            insertPostMediaItem(result.files, result.file)
        }
    }

    private fun registerMarkPostedObservers() {
        publishStoryViewModel.publishableResult.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // The receiver gets status_code "post-published" plus the publishable, written
                // into the same Bundle by BundlePublishableParser.
                val bundle = Bundle().apply {
                    putString("status_code", "post-published")
                }
                val parser = BundlePublishableParser(bundle)
                parser.putPublishable(it)

                val intent = Intent("post-status-changed").apply {
                    putExtras(bundle)
                }
                // LocalBroadcastManager delivers the "post-status-changed" intent only to
                // receivers registered inside this app process.
                val broadCastLocalManager = LocalBroadcastManager.getInstance(this)
                broadCastLocalManager.sendBroadcast(intent)
            }
        }
    }

    private fun registerObserves() {
        // Every observer is bound to this activity's lifecycle, so each one is registered once per
        // onCreate.
        registerProgressObserver()
        registerInsertMarkerObserver()
        registerInsertPostMediaItemObserver()
        registerSharePostObserver()
        registerMarkPostedObservers()
        registerFinishActivityObservers()
    }

    private fun registerProgressObserver() {
        publishStoryViewModel.uploadState.observe(this) {
            when (it) {
                is UiState.Visible -> {
                    initProgressDialog(it.visible)
                }
                is UiState.Progress -> {
                    updateDialogProgress(it.progress)
                }
                is UiState.Fraction -> {
                    // For example, oneOf 2 and total 5 are formatted into download_status_message
                    // as the dialog's text.
                    updateDialogMessage(it.oneOf, it.total)
                }
                is UiState.Idle -> {
                    dismissProgressDialog()
                }
                is UiState.Failure -> showDownloadFailedMessage()
                else -> return@observe
            }
        }
    }

    private fun registerSharePostObserver() {
        publishStoryViewModel.educateState.observe(this) {
            when {
                // Sharing starts only when the event is non-null and its unhandled content is
                // true.
                it != null && it.getContentIfNotHandled() == true -> sharePost()
            }
        }
    }

    private fun setActionBarTitle(title: String) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black))

        val spannableString = SpannableString(title)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.black))
        // The span runs from 0 to the title's length, so the whole title is drawn black.
        spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        supportActionBar?.title = spannableString
    }

    private fun setupFragment() {
        // When a fragment is already in the container, as after recreation, the method returns so
        // that fragment is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.container_body) != null) return

        // If the factory returns null, the container stays empty.
        val fragment = fragmentProvider.createFragment(publishStoryViewModel.publishable.value) ?: return
        supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container_body, fragment)
                .commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        setActionBarTitle(getString(R.string.view_story_toolbar_title))
    }

    private fun sharePost() {
        InstagramShareLauncher(this).openInstagram()
    }

    private fun showDownloadFailedMessage() {
        val message = getString(R.string.download_failed_message)
        val actionTitle = getString(R.string.button_title_retry)
        val listener = View.OnClickListener {
            publishStoryViewModel.triggerEducate()
        }
        // Uses this activity as the host for the snackbar.
        SnackbarHelper.showSnackbarInActivity(BannerContent.ActionBanner(message, actionTitle, listener, Snackbar.LENGTH_INDEFINITE), this)
    }

    private fun updateDialogMessage(oneOf: Int, total: Int) {
        val text = getString(R.string.download_status_message, oneOf, total)
        progressDialogUtil.setMessage(text)
    }

    private fun updateDialogProgress(progress: Int) {
        progressDialogUtil.setProgress(progress)
    }

    companion object {
        const val TAG = "ViewDetailActivity"
    }
}
