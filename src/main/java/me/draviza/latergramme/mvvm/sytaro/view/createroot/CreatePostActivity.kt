/*
 * Runs the create-post screen. Dagger injects the view model, navigator, analytics and account
 * repository in onCreate, before the layout, toolbar and LiveData observers are set up. User
 * actions (the commit button, the schedule picker callbacks and crop results) call into
 * CreatePostViewModel, and the observers send its loading, error, schedule-in-past and
 * post-created outputs back to the UI. A schedule either starts now or goes through the date and
 * then the time picker, and both paths end with applySchedule and submitPost. When a post is
 * created, the screen sets a preference flag, sends a local broadcast, tracks analytics and
 * returns to MainActivity.
 */
package me.draviza.latergramme.mvvm.sytaro.view.createroot

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbelia.analytics.AnalyticsFactory
import com.ralbelia.analytics.events.PostFailedEvent
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.preferences.LaterPreferences
import com.ralbelia.utils.Event
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Calendar
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.broadcast.PostStatusBroadcaster
import me.draviza.latergramme.features.account.data.AccountRepository
import me.draviza.latergramme.features.post.create.viewmodel.CreatePostViewModel
import me.draviza.latergramme.features.post.picker.DateTimePickerDialog
import me.draviza.latergramme.features.post.picker.SchedulePickerDialog
import me.draviza.latergramme.features.schedule.ScheduleInPastDialog
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.api.errorresume.LaterNetworkError
import me.draviza.latergramme.mvvm.crop.util.CropResultParser
import me.draviza.latergramme.mvvm.sytaro.data.PostBlocker
import me.draviza.latergramme.mvvm.sytaro.data.PostClientBug
import me.draviza.latergramme.mvvm.sytaro.data.PostInternalBug
import me.draviza.latergramme.mvvm.sytaro.data.model.PublishMethod
import me.draviza.latergramme.mvvm.sytaro.view.PostNavigator
import app.snackbar.SnackbarHelper
import timber.log.Timber

/**
 * The activity acts as the listener for the schedule, date-time and schedule-in-past dialogs,
 * which are shown with this activity and report their choices back through the overrides below.
 */
class CreatePostActivity : AppCompatActivity(), HasAndroidInjector, SchedulePickerDialog.SchedulePickerListener,
    DateTimePickerDialog.DateTimePickerListener, ScheduleInPastDialog.ScheduleDialogListener {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var navigator: PostNavigator
    @Inject
    lateinit var viewModel: CreatePostViewModel
    /**
     * Each tracking site calls get(), so the factory is only built when an event is first tracked.
     */
    @Inject
    lateinit var analyticsFactory: dagger.Lazy<AnalyticsFactory>
    @Inject
    lateinit var accountRepo: AccountRepository

    /**
     * These lazy lookups resolve on first access, which has to come after setContentView in
     * onCreate, or findViewById finds nothing.
     */
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val rootView: CoordinatorLayout by lazy { findViewById<CoordinatorLayout>(R.id.root_view) }
    private val progressBarOverlay: View by lazy { findViewById<View>(R.id.frame_layout_progress) }
    /**
     * Stays null until onCreateOptionsMenu runs. Commit-visibility updates that arrive before then
     * are skipped by the safe call and are not applied again when the button appears.
     */
    private var buttonNext: Button? = null

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    /**
     * Puts the status code in the bundle and hands that bundle to PostStatusBroadcaster before it
     * is attached, so the intent gets the bundle as it stands after writePost.
     * LocalBroadcastManager delivers "post-status-changed" only to receivers registered in this
     * app's process.
     */
    private fun broadcastPostCreated(post: Publishable) {
        val extras = Bundle().apply {
            putString(
                "status_code", "post-created"
            )
        }
        val forwarder = PostStatusBroadcaster(extras)
        forwarder.writePost(post)

        val intent = Intent("post-status-changed")
        intent.putExtras(extras)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Null result data is ignored without any message. Otherwise the parsed error's message is
     * shown as a long toast and the error is logged.
     */
    private fun handleCropError(result: Intent?) {
        result?.let {
            val error = CropResultParser.getError(it)
            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
            Timber.e(error)
        }
    }

    private fun handleCropResult(result: Intent?) {
        result?.let {
            val outputUri = CropResultParser.getOutputUri(it)
            outputUri?.let {
                val path = CropResultParser.getPath(outputUri)
                // Each missing crop extra defaults to -1, and the view model receives that value
                // unchanged.
                val offsetX = result.getIntExtra("com.yalantis.ucrop.OffsetX", -1)
                val offsetY = result.getIntExtra("com.yalantis.ucrop.OffsetY", -1)
                val imageWidth = result.getIntExtra("com.yalantis.ucrop.ImageWidth", -1)
                val imageHeight = result.getIntExtra("com.yalantis.ucrop.ImageHeight", -1)

                viewModel.onImageCropped(path, outputUri, offsetX, offsetY, imageWidth, imageHeight)
            } ?: run {
                SnackbarHelper.show(getString(R.string.crop_failed_error_message), rootView)
                Timber.e(NullPointerException("Result uri can not be null"))
            }
        }
    }

    private fun handleLoadingState(isLoading: Boolean?) {
        // Null counts as not loading, so the overlay is hidden until the view model reports true.
        val visibility = if (isLoading == true) View.VISIBLE else View.GONE
        progressBarOverlay.visibility = visibility
    }

    private fun handlePostClientBlocker(block: PostBlocker) {
        when (block) {
            is PostBlocker.NoPostsLeft -> SnackbarHelper.show(getString(R.string.no_posts_left_message), rootView)
            is PostBlocker.MultiPhoto -> SnackbarHelper.show(getString(R.string.can_not_multi_photo_message), rootView)
            is PostBlocker.BoardNotSelected -> SnackbarHelper.show(getString(R.string.error_board_not_selected), rootView)
            is PostBlocker.WithValidation -> {
                val validationResult = block.validation
                // Aspect ratio is checked first: if both checks are false, only the aspect-ratio
                // message is shown. A null check is not equal to false, so it falls through to the
                // next branch.
                val message = when {
                    validationResult.isAspectRatioValid == false -> getString(R.string.message_auto_publish_invalid_aspect_ratio)
                    validationResult.isVideoDurationValid == false -> getString(R.string.invalid_video_duration_message)
                    else -> getString(R.string.default_can_not_auto_publish_message)
                }
                SnackbarHelper.show(message, getString(R.string.button_title_ok), rootView)
            }
        }
    }

    /**
     * Picks the message from the error type: client bugs go through their blocker, and network
     * errors get a Retry action that calls submitPost again. Any other error shows its own
     * message, or a generic one if the message is null.
     */
    private fun handlePostError(error: Throwable?) {
        when (error) {
            is PostClientBug -> {
                handlePostClientBlocker(error.blocker)
            }
            is PostInternalBug -> {
                val message = getString(R.string.internal_error_message)
                SnackbarHelper.show(message, rootView)
            }
            is LaterNetworkError -> {
                SnackbarHelper.show(getString(R.string.no_internet_error_title),
                    getString(R.string.button_title_retry), rootView, View.OnClickListener {
                        viewModel.submitPost()
                    })
            }
            else -> {
                val message = error?.message ?: getString(R.string.error_try_again)
                SnackbarHelper.show(message, rootView)
            }
        }

        // A failure is tracked only when the active user, that user's id and the social profile
        // are all present. Otherwise the error is shown but not recorded.
        accountRepo.activeUser.value?.let { user->
            user.id?.let{ userId->
                viewModel.socialProfile.value?.let { socialProfile ->
                    analyticsFactory.get().postFailed(userId,
                        socialProfile.id,
                        arrayListOf<PostFailedEvent.Reason>(PostFailedEvent.Reason.PostError)
                    ).track()
                }
            }
        }
    }

    private fun onCommitButtonClicked(view: View) {
        // If no publish method or profile has been loaded yet, the click does nothing and no
        // dialog opens.
        val publishMethod = viewModel.publishMethod.value ?: return
        val socialProfile = viewModel.socialProfile.value ?: return

        val platformName = socialProfile.platform.capitalize()
        val title = when (publishMethod) {
            PublishMethod.Auto -> getString(R.string.dialog_title_create_auto_publish)
            PublishMethod.Manual -> getString(R.string.dialog_title_create_manual_publish)
        }
        val message = when (publishMethod) {
            PublishMethod.Auto -> getString(R.string.dialog_message_create_auto_publish, platformName)
            PublishMethod.Manual -> getString(R.string.dialog_message_create_manual_publish)
        }
        // The only button opens SchedulePickerDialog, and that is how scheduling begins.
        // Dismissing the dialog any other way leaves the post unscheduled.
        AlertDialog.Builder(view.context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_title_pick_time,
                    DialogInterface.OnClickListener { _, _ ->
                        SchedulePickerDialog.show(this)
                    }).show()
    }

    private fun performOnSuccessBeforeFinish(state: Event<out Publishable>?) {
        state?.let {
            // Only non-null content from getContentIfNotHandled goes on to the side effects below.
            // The flag, broadcast and draft clearing run before analytics.
            val createdStatus = it.getContentIfNotHandled()
            createdStatus?.let {
                LaterPreferences.getInstance(this).postsUpdated().set(true)
                broadcastPostCreated(createdStatus)
                viewModel.clearPostDraft()

                val username = viewModel.socialProfile.value?.username
                val accountId = viewModel.accountRepository.activeAccount.value?.id

                when(createdStatus.postType){
                    "TikTokPost"->{
                        // A return here also skips the MainActivity navigation and finish below,
                        // so a TikTok post without a user or profile id leaves this screen open.
                        val userId = accountRepo.activeUser.value?.id ?: return
                        val socialProfileId = createdStatus.socialProfileId ?: return
                        analyticsFactory.get().tikTokPostCreated(createdStatus, userId,
                            socialProfileId
                        ).track()
                    }
                    else->{
                        // Multi-image posts are tracked twice: once as a regular created post and
                        // once as a multi-image post.
                        analyticsFactory.get().postCreated(createdStatus, username, accountId).track()
                        if (createdStatus.isMultiImage) {
                            analyticsFactory.get().multiImagePostCreated(createdStatus, username, accountId).track()
                        }
                    }

                }
                val mainIntent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                // removes the activities above it, reusing that instance instead of creating a new
                // one; finish then closes this screen.
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(mainIntent)
                finish()
            }
        }
    }

    private fun registerObservers() {
        // Every observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.buttonCommitVisibility.observe(this, Observer { isVisible ->
            isVisible?.let {
                buttonNext?.isEnabled = it
            }
        })
        viewModel.socialProfile.observe(this, Observer { socialProfile ->
            socialProfile?.let {
                navigator.showSocialProfile(it)
            }
        })
        viewModel.loadingState.observe(this, Observer {
            handleLoadingState(it)
        })
        // postError, scheduleInPast and postCreated carry Event wrappers and only act on content
        // that getContentIfNotHandled returns. buttonCommitVisibility, socialProfile and
        // loadingState carry plain values.
        viewModel.postError.observe(this, Observer { error ->
            error?.getContentIfNotHandled()?.let { handlePostError(it) }
        })
        viewModel.scheduleInPast.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                ScheduleInPastDialog.show(this)
            }
        })
        viewModel.postCreated.observe(this, Observer { state->
            performOnSuccessBeforeFinish(state)
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_nav_grey_24dp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 69 is the crop screen's request code
        if (requestCode != 69) {
            // Any other request code goes to the default handling, so other result handlers still
            // work.
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Result codes other than OK, canceled and 96 are ignored without feedback.
        when (resultCode) {
            Activity.RESULT_OK -> handleCropResult(data)
            Activity.RESULT_CANCELED -> Toast.makeText(this, R.string.crop_canceled_message,
                Toast.LENGTH_SHORT).show()
            // 96 is the crop screen's error result code
            96 -> handleCropError(data)
        }
    }

    override fun onBackPressed() {
        // The draft is cleared and the view model is told of the cancel before the default back
        // handling closes the screen. The toolbar's close icon takes the same path.
        viewModel.clearPostDraft()
        viewModel.onCancelled()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate and before setupToolbar and
        // registerObservers, because those read the injected lateinit fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
        setupToolbar()
        registerObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.schedule_media_menu, menu)
        val menuItem = menu.findItem(R.id.action_schedule)
        val actionView = menuItem.actionView as FrameLayout
        // The commit button sits inside the menu item's action view, so it only exists once the
        // menu has been inflated.
        buttonNext = actionView.findViewById(R.id.button_next)
        buttonNext?.setOnClickListener { onCommitButtonClicked(it) }
        return true
    }

    override fun onDatePickerResult(year: Int, month: Int, dayOfMonth: Int) {
        // The chosen date is stored first, then the time picker opens. The schedule is only
        // applied once a time arrives.
        viewModel.setScheduledDate(year, month, dayOfMonth)
        DateTimePickerDialog.show(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home (up) button reuses onBackPressed, so it also clears the draft and reports
            // the cancel.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPickTime() {
        // Reopens the schedule picker, so the user can choose again, for example after a time in
        // the past was rejected.
        SchedulePickerDialog.show(this)
    }

    override fun onScheduleNow() {
        // Uses the current date, hour and minute as the schedule, then applies and submits right
        // away with no time picker.
        val now = Calendar.getInstance()
        now?.let {
            viewModel.setScheduledDate(it.get(Calendar.YEAR),
                it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH))
            viewModel.setScheduledTime(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
            viewModel.applySchedule()
            viewModel.submitPost()
        } ?: run {
            Timber.e(NullPointerException("Can not find instance of Calendar"))
        }
    }

    override fun onTimePickerResult(hourOfDay: Int, minute: Int) {
        viewModel.setScheduledTime(hourOfDay, minute)
        val isScheduledInPast = viewModel.isScheduledInPast()
        // A time in the past stops here: nothing is applied or submitted, and the stored date and
        // time stay set until the user picks again.
        if (isScheduledInPast) return
        viewModel.applySchedule()
        viewModel.submitPost()
    }
}
