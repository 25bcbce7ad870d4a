/*
 * Runs the screen for editing an existing post. Dependencies are injected first in onCreate. The
 * screen then reads an analytics view type from the launching intent, sets up the toolbar and
 * subscribes to the view model's LiveData streams. Those streams drive navigation, the progress
 * overlay, the save button state, error snackbars and the past-schedule dialog, and a successful
 * delete or edit is broadcast before the activity finishes. Scheduling runs as a chain of
 * callbacks: onPickDateTime opens the schedule picker, a date result opens the time picker, and a
 * time result validates the schedule.
 */
package me.draviza.latergramme.mvvm.sytaro.view.editroot

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.ralbelia.core.presentables.Publishable
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.features.account.data.AccountRepository
import me.draviza.latergramme.features.common.screen.ScreenSetup
import me.draviza.latergramme.features.dialogs.confirmdelete.ConfirmDeleteCallback
import me.draviza.latergramme.features.dialogs.confirmdelete.ConfirmDeleteProvider
import me.draviza.latergramme.features.dialogs.scheduleinpast.SchedulePastDialog
import me.draviza.latergramme.features.dialogs.scheduleinpast.SchedulePastDialogListener
import me.draviza.latergramme.features.scheduling.edit.viewmodel.EditPostViewModel
import me.draviza.latergramme.features.scheduling.pickers.datetime.DateTimePickerListener
import me.draviza.latergramme.features.scheduling.pickers.datetime.DateTimePickerNavigator
import me.draviza.latergramme.features.scheduling.pickers.schedule.SchedulePickerListener
import me.draviza.latergramme.features.scheduling.pickers.schedule.SchedulePickerNavigator
import me.draviza.latergramme.mvvm.api.errorresume.LaterNetworkError
import me.draviza.latergramme.mvvm.crop.result.CropResultParser
import me.draviza.latergramme.mvvm.sytaro.data.PostBlocker
import me.draviza.latergramme.mvvm.sytaro.data.PostClientBug
import me.draviza.latergramme.mvvm.sytaro.data.PostInternalBug
import me.draviza.latergramme.mvvm.sytaro.view.PostNavigator
import app.snackbar.SnackbarHelper
import me.draviza.latergramme.util.PostStatusBroadcaster
import shared.core.analytics.types.ScheduleViewType

/**
 * Implements the picker, dialog and delete-provider interfaces so that those components can call
 * back into this activity directly.
 */
class EditPostActivity : AppCompatActivity(), HasAndroidInjector,
    SchedulePickerListener,
    DateTimePickerListener,
    ConfirmDeleteProvider,
    SchedulePastDialogListener {


    @Inject
    lateinit var navigation: PostNavigator

    @Inject
    lateinit var viewModel: EditPostViewModel

    @Inject
    lateinit var accountRepo: AccountRepository

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * This stays null until onCreateOptionsMenu finds the button inside the menu's action view, so
     * every use goes through ?. and does nothing before then.
     */
    private var buttonSave: Button? = null

    /**
     * These lazy lookups only work after setContentView in onCreate, so they must not be touched
     * earlier.
     */
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private val rootView: CoordinatorLayout by lazy { findViewById<CoordinatorLayout>(R.id.root_view) }

    private val progressBarOverlay by lazy { findViewById<View>(R.id.frame_layout_progress) }

    /**
     * Handed out through getConfirmDeleteCallback, so a confirm in the delete dialog calls
     * deletePost, and the result returns through the postDeleted observer.
     */
    private val confirmDeleteCallback: ConfirmDeleteCallback = object : ConfirmDeleteCallback {
        override fun onConfirmDelete() {
            viewModel.deletePost()
        }
    }


    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun getConfirmDeleteCallback(): ConfirmDeleteCallback = confirmDeleteCallback

    // 69 is the crop request code, 96 the crop error result code
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when (requestCode) {
        // Result codes other than OK, the error code and cancel fall into the empty branch and are
        // ignored.
        69 -> {
            when (resultCode) {
                RESULT_OK -> handleCropResult(data)
                96 -> handleCropError(data)
                RESULT_CANCELED -> Toast.makeText(this, R.string.crop_canceled_message, Toast.LENGTH_SHORT).show()
                else -> {
                }
            }

        }
        else -> {
            // Any other request code is left to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * The view model's onLeave runs before super, so it is called both for the system back press
     * and for the toolbar home button, which routes here.
     */
    override fun onBackPressed() {
        viewModel.onLeave()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * DI
         */
        AndroidInjection.inject(this)

        // The injection just above runs before super.onCreate, which is the order Dagger's Android
        // injection requires.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)

        ScreenSetup.setUp(this)


        // A missing extra gives null, and null or any string that matches neither CALENDAR.value
        // nor PREVIEW.value falls back to ScheduleViewType.LIST.
        val scheduleViewType = intent?.getStringExtra("analytics_schedule_view_type")

        viewModel.setScheduleViewType(when (scheduleViewType) {
            ScheduleViewType.CALENDAR.value -> ScheduleViewType.CALENDAR
            ScheduleViewType.PREVIEW.value -> ScheduleViewType.PREVIEW
            else -> ScheduleViewType.LIST
        })

        // Both calls must come after setContentView, because setupToolbar and the observer
        // handlers use the lazy view lookups.
        setupToolbar()
        registerObservers()
    }

    /**
     * The save button sits inside the action view of the action_schedule item. Tapping it calls
     * submit, and the outcome arrives through postEdited, postError or loadingState.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.schedule_media_menu, menu)
        val actionSave: MenuItem = menu.findItem(R.id.action_schedule)
        val frameLayoutSave = actionSave.actionView as FrameLayout
        buttonSave = frameLayoutSave.findViewById(R.id.button_next)
        buttonSave?.text = getString(R.string.save_button_title)
        buttonSave?.setOnClickListener { viewModel.submit() }
        return true
    }

    /**
     * A chosen date is stored first, then the time picker opens, so the date and time are picked
     * in two steps.
     */
    override fun onDatePickerResult(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.setDate(year, month, dayOfMonth)
        DateTimePickerNavigator.show(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPickDateTime() {
        SchedulePickerNavigator.show(this)
    }

    /**
     * Once both parts are set the schedule is checked. If it is invalid, the view model is asked
     * to raise the error, which reaches the scheduleInPast observer and opens SchedulePastDialog.
     */
    override fun onTimePickerResult(hourOfDay: Int, minute: Int) {
        viewModel.setTime(hourOfDay, minute)
        if (!viewModel.isScheduleValid())
            viewModel.showPastScheduleError()
    }

    /**
     * One bundle carrying the status code "post-deleted" feeds both PostStatusBroadcaster and the
     * extras of an Intent with action "post-status-changed".
     */
    private fun broadcastPostDeleted(post: Publishable) {
        val bundle = Bundle()
        bundle.putString("status_code", "post-deleted")
        PostStatusBroadcaster(bundle).broadcast(post)

        val bundleIntent = Intent("post-status-changed")
        bundleIntent.putExtras(bundle)
        d.p.a.a.a(this).a(bundleIntent)
    }

    /**
     * This mirrors broadcastPostDeleted with the status code "post-edited" and the same Intent
     * action.
     */
    private fun broadcastPostEdited(post: Publishable) {
        val bundle = Bundle()
        bundle.putString("status_code", "post-edited")
        PostStatusBroadcaster(bundle).broadcast(post)

        val bundleIntent = Intent("post-status-changed")
        bundleIntent.putExtras(bundle)
        d.p.a.a.a(this).a(bundleIntent)
    }

    /**
     * A null result Intent is ignored. Otherwise the parsed error's message is shown as a long
     * toast, and the error object is also passed on.
     */
    private fun handleCropError(result: Intent?) {
        result?.let {
            val cropError = CropResultParser.parseError(it)
            val errorMsg = cropError.message
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
            n.a.a.a(cropError)
        }
    }

    /**
     * If the parsed Uri is null, the user sees the crop-failed snackbar and the view model is not
     * updated.
     */
    private fun handleCropResult(result: Intent?) {
        result?.let {
            val resultUri = CropResultParser.parseUri(it)
            if (resultUri != null) {
                val resultPath = CropResultParser.parsePath(resultUri)
                // Each of the four values defaults to -1 when its extra is absent, and that value
                // reaches setCropResult unchanged.
                val offsetX = it.getIntExtra("com.yalantis.ucrop.OffsetX", -1)
                val offsetY = it.getIntExtra("com.yalantis.ucrop.OffsetY", -1)
                val imageWidth = it.getIntExtra("com.yalantis.ucrop.ImageWidth", -1)
                val imageHeight = it.getIntExtra("com.yalantis.ucrop.ImageHeight", -1)
                viewModel.setCropResult(resultPath, resultUri, offsetX, offsetY, imageWidth, imageHeight)
            } else {
                SnackbarHelper.show(getString(R.string.crop_failed_error_message), rootView)
                n.a.a.a(NullPointerException("Result uri can not be null"))
            }
        }
    }

    /**
     * A null loading value counts as not loading, so the overlay is hidden.
     */
    private fun handleLoadingState(isLoading: Boolean?) {
        progressBarOverlay.visibility = if (isLoading == true) View.VISIBLE else View.GONE
    }

    private fun handlePostClientBlocker(blocker: PostBlocker) {
        when (blocker) {
            is PostBlocker.PostBlockerNoPostsLeft -> {
            }
            is PostBlocker.PostBlockerMultiPhoto -> SnackbarHelper.show(getString(R.string.can_not_multi_photo_message), rootView)
            is PostBlocker.PostBlockerBoardNotSelected -> SnackbarHelper.show(getString(R.string.error_board_not_selected), rootView)
            is PostBlocker.PostBlockerWithValidation -> {
                val message = blocker.let {
                    when {
                        // The checks use == false, so a null flag does not count as invalid. When
                        // both flags are false, the aspect-ratio message wins because it is
                        // checked first.
                        it.validationState.aspectRatioValid == false -> getString(R.string.message_auto_publish_invalid_aspect_ratio)
                        it.validationState.videoDurationValid == false -> getString(R.string.invalid_video_duration_message)
                        else -> getString(R.string.default_can_not_auto_publish_message)
                    }
                }
                // Unlike the other blocker snackbars, this one carries an OK button.
                SnackbarHelper.show(message, getString(R.string.button_title_ok), rootView)
            }
        }
    }

    /**
     * PostClientBug is unwrapped into its blocker. A network error offers a retry that calls
     * submit again. Any other error shows its own message, or the generic try-again text when the
     * message or the throwable is null.
     */
    private fun handlePostError(throwable: Throwable?) {
        when (throwable) {
            is PostClientBug -> handlePostClientBlocker(throwable.blocker)
            is PostInternalBug -> SnackbarHelper.show(getString(R.string.internal_error_message), rootView)
            is LaterNetworkError -> SnackbarHelper.show(getString(R.string.no_internet_error_title),
                getString(R.string.button_title_retry), rootView, View.OnClickListener {
                viewModel.submit()
            })
            else -> SnackbarHelper.show(throwable?.message ?: getString(R.string.error_try_again), rootView)
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle.
     */
    private fun registerObservers() {

        // A null navigation value returns from the lambda without navigating, and the same pattern
        // skips null button states below.
        viewModel.navigationEvents
            .observe(this, Observer { navigation.navigate(it ?: return@Observer) })

        viewModel.buttonCommitVisibility
            .observe(this, Observer { buttonSave?.isEnabled = it ?: return@Observer })

        // The event's data only controls whether the dialog opens, and the data itself is not
        // used.
        viewModel.scheduleInPast
            .observe(this, Observer { event ->
                event?.getNonNullData()?.let {
                    SchedulePastDialog.show(this)
                }
            })

        viewModel.loadingState
            .observe(this, Observer { handleLoadingState(it) })

        viewModel.postDeleted
            .observe(this, Observer { event ->
                event?.getNonNullData()?.let {
                    // Broadcasting happens before finish so that listeners hear of the change as
                    // the screen closes. The edit branch below follows the same order.
                    broadcastPostDeleted(it)
                    finish()
                }
            })

        viewModel.postEdited
            .observe(this, Observer { event ->
                event?.getNonNullData()?.let { post ->
                    broadcastPostEdited(post)
                    finish()
                }
            })

        viewModel.postError
            .observe(this, Observer { event ->
                event?.getNonNullData()?.let {
                    handlePostError(it)
                }
            })
    }

    private fun setupToolbar() {
        // setSupportActionBar has to run first, because supportActionBar stays null until a
        // toolbar is set.
        setSupportActionBar(toolbar)
        supportActionBar?.d(true)
        supportActionBar?.b("")
        supportActionBar?.c(R.drawable.ic_close_nav_grey_24dp)
    }

}
