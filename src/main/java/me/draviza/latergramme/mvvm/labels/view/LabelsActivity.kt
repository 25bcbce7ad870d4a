/*
 * Hosts the label screens in one container and swaps the list and add-label fragments in response
 * to events on the view model's status. It returns the active group to the caller. Launch extras
 * seed the view model's media labels on first creation. handleEvent maps each event to one of four
 * outcomes: a fragment transaction, a back-stack pop, an error snackbar, or finishing.
 * finishWithResult packs the active group id and the media labels into one result bundle.
 */
package me.draviza.latergramme.mvvm.labels.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics.AnalyticsEventFactory
import app.binding.LabelsBinding
import app.snackbar.SnackbarHelper
import banner.BannerContent
import com.ralbelia.android.core.errors.ExceptionHelper
import dagger.hilt.android.AndroidEntryPoint
import dagger.Lazy
import events.LabelEvent
import bundles.MediaLabelsParser
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel

/*
      This is a helper activity to load and set our label fragments, handle navigation, and return results.
   */

@AndroidEntryPoint
class LabelsActivity : Hilt_LabelsActivity() {
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    private lateinit var viewBinding: LabelsBinding
    private val viewModel by viewModels<LabelsViewModel>()

    private fun finishWithResult() {
        // Get the final activeGroup id and set it as the intent result.

        val groupId: Any? = viewModel.activeGroup.value?.id
        // With no active group, no result is set and the activity still finishes, so the caller
        // gets whatever result was set before, by default a cancel.
        if (groupId != null) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtras(Bundle().also { bundle ->
                    bundle.putInt("group_id", groupId as Int)
                    MediaLabelsParser(bundle).putMediaLabels(viewModel.mediaLabels)
                })
            })
        }

        finish()
    }

    private fun handleEvent(event: LabelEvent) {
        // NavigateBack and CancelAddLabel both pop only the top back-stack entry, while Done ends
        // the activity with a result.
        when (event) {
            is LabelEvent.ShowLabelList -> showLabelListFragment()
            is LabelEvent.ShowAddLabel -> showCreateLabelFragment()
            is LabelEvent.NavigateBack -> supportFragmentManager.popBackStack()
            is LabelEvent.CancelAddLabel -> supportFragmentManager.popBackStack()
            is LabelEvent.Done -> finishWithResult()
            is LabelEvent.Failure -> {
                onLabelException(event.throwable)
            }
        }
    }

    private fun onLabelException(e: Throwable) {
        // Logs the throwable, then shows a generic message rather than the throwable's own text.
        ExceptionHelper.log(e)

        val message = getString(R.string.something_went_wrong)
        SnackbarHelper.showSnackbarInActivity(
            BannerContent.MessageDialogConfig(
                message,
                -1
            ), this
        )
    }

    private fun showCreateLabelFragment() {
        // Put on the back stack so Back or a cancel event pops it and reveals the list beneath.
        supportFragmentManager.beginTransaction()
            .setTransition(4097)
            .replace(R.id.container_body, AddLabelFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * The list is also pushed on the back stack, so on first launch it is the single entry
     * onBackPressed checks for.
     */
    private fun showLabelListFragment() {
        supportFragmentManager.beginTransaction()
            .setTransition(4097)
            .replace(R.id.container_body, ListLabelsFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // When only the first list entry remains, popping it would leave the container empty, so
        // the activity finishes instead. For example, list then add-label is two entries, so Back
        // pops only add-label.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    // Construct activity. Check for saved media labels.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = LabelsBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)

        if (savedInstanceState == null) intent.extras?.let {
            // Launch extras are read on first creation only. Otherwise mediaLabels keeps
            // the view model's current value.
            viewModel.mediaLabels = MediaLabelsParser(it).readMediaLabels()
        }

        // With this activity as owner, events arrive only while it is at least started, and
        // observation ends when it is destroyed.
        viewModel.status.observe(this, this::handleEvent)
        // This runs on first creation only; after recreation the fragment manager restores the
        // fragments and back stack.
        if (savedInstanceState == null) showLabelListFragment()
    }
}
