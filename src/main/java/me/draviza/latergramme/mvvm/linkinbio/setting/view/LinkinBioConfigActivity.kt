/*
 * Runs the link-in-bio config screen: it sets up the toolbar with an up arrow and then lets the
 * config view model's LiveData drive the UI. Tapping save shows feedback and calls submit; the
 * outcome comes back through observers, which finish the screen on success or show a snackbar on
 * error. The modified flag invalidates the options menu, so onCreateOptionsMenu runs
 * configureOptionsMenu again and the save item's visibility follows the latest value. The loading
 * flag toggles a progress overlay.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.util.SaveFeedbackHelper
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioConfigViewModel
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioViewModel
import app.snackbar.SnackbarHelper

class LinkinBioConfigActivity : Hilt_LinkinBioConfigActivity() {

    /**
     * Lazy lookup only works after setContentView; it is first read in the menu and observer
     * callbacks, which run after onCreate sets the layout.
     */
    private val rootCoordinator: CoordinatorLayout by lazy {
        findViewById<CoordinatorLayout>(R.id.root_coordinator_layout)
    }

    private val progressOverlay: View by lazy {
        findViewById<View>(R.id.frame_layout_progress)
    }

    @Inject
    lateinit var viewModel: LinkinBioViewModel

    @Inject
    lateinit var configViewModel: LinkinBioConfigViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate injects the view models (Hilt_LinkinBioConfigActivity) before anything in
        // the activity can use them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linkinbio_config)

        (findViewById<View>(R.id.toolbar) as Toolbar).let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        setupVMObservers()
    }

    /**
     * mutate() gives this menu item its own drawable, so the tint does not change other users of
     * the same icon resource. A modified value that is still null counts as false, which hides
     * save.
     */
    private fun configureOptionsMenu(menu: Menu) = (menu.findItem(R.id.action_save)).let { saveItem ->
        DrawableCompat.setTint(
            saveItem.icon.mutate(),
            ContextCompat.getColor(this, R.color.colorPrimary)
        )

        // The save item is only shown once the config has been modified.
        val activityModified = configViewModel.modified.value ?: false

        saveItem.isVisible = activityModified
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_linkin_bio, menu)
        configureOptionsMenu(menu)
        // Returning true makes the inflated menu display.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            // The up arrow enabled in onCreate behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_save -> {
                SaveFeedbackHelper.show(this, rootCoordinator)

                // Nothing waits here; the result comes later through the successEvent and error
                // observers.
                configViewModel.submit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupVMObservers() {
        // Close the screen on a success event.
        configViewModel.successEvent.observe(
            this,
            Observer {
                // The screen closes only when getContentIfNotHandled gives a non-null value and
                // the activity is not already finishing.
                if (it?.getContentIfNotHandled() != null && !isFinishing) {
                    finish()
                }
            }
        )

        // Something was modified on the config screen.
        configViewModel.modified.observe(
            this,
            Observer {
                // The system then calls onCreateOptionsMenu again, which reapplies the save item's
                // visibility.
                invalidateOptionsMenu()
            }
        )

        // Loading state has changed.
        configViewModel.loading.observe(
            this,
            Observer {
                // A null loading value hides the overlay, just as false does.
                progressOverlay.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        )

        // Show the message of an incoming error.
        configViewModel.error.observe(
            this,
            Observer {
                // Nothing is shown for a null event, a null getContentIfNotHandled result or an
                // error with no localized message.
                it?.getContentIfNotHandled()?.localizedMessage?.also { message ->
                    SnackbarHelper.show(message, rootCoordinator)
                }
            }
        )
    }
}
