/*
 * Runs a multi-step setup flow in one activity, where a single Next button acts according to the
 * fragment now in the container. An intro fragment leads to the config step, a config fragment
 * hides the keyboard and submits, and a complete fragment closes the screen. The navigator gets
 * the saved bundle in onCreate and in onSaveInstanceState. The config view model's loading and
 * error drive the progress overlay and a snackbar, and an enabled result from the other view model
 * sends the navigator to the complete step.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioConfigViewModel
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioViewModel
import app.snackbar.SnackbarHelper
import publish.KeyboardUtils

class LinkinBioSetupActivity : Hilt_LinkinBioSetupActivity() {

    @Inject
    lateinit var navigator: LinkinBioSetupNavigator

    @Inject
    lateinit var viewModel: LinkinBioViewModel

    @Inject
    lateinit var configViewModel: LinkinBioConfigViewModel

    private val rootCoordinator by lazy {
        findViewById<CoordinatorLayout>(R.id.root_coordinator_layout)
    }

    private val progressOverlay by lazy {
        findViewById<View>(R.id.frame_layout_progress)
    }

    /**
     * Dispatches on the fragment currently in the container, so a different fragment or an empty
     * container makes the tap do nothing.
     */
    private fun onNextClicked(v: View) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)

        when {
            fragment is LinkinBioIntroFragment -> {
                navigator.showConfig()
            }

            fragment is LinkinBioConfigFragment -> {
                KeyboardUtils.hideKeyboard(this, v)

                // The outcome is not handled here; progress and failure come back through the
                // loading and error observers set up below.
                configViewModel.submit()
            }

            fragment is LinkinBioCompleteFragment -> {
                finish()
            }
        }
    }

    private fun setupVMObservers() {
        configViewModel.loading.observe(this) {
            // A null value is treated like false and hides the overlay.
            progressOverlay.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        configViewModel.error.observe(this) {
            // A null event, an already handled event or a missing message shows no snackbar.
            it?.getContentIfNotHandled()?.localizedMessage?.let { message ->
                SnackbarHelper.show(message, rootCoordinator)
            }
        }

        viewModel.linkinBioEnabled.observe(this) {
            if (it == true) {
                navigator.showComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate injects the navigator and view models (Hilt_LinkinBioSetupActivity), before
        // any restored fragment asks this activity for them.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_linkinbio_setup)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Runs after setContentView and gets savedInstanceState, which is null on first launch.
        navigator.init(savedInstanceState)

        findViewById<Button>(R.id.button_next).setOnClickListener {
            onNextClicked(it)
        }

        setupVMObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves exactly like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        navigator.saveState(outState)
    }
}
