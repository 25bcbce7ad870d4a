/*
 * Runs a preview screen for one social profile's posts and turns view-model events, toolbar taps
 * and create-post button clicks into background work and activity results. Edit requests pack the
 * posts, the profile and a result receiver into a bundle for the view model to enqueue. Progress
 * from that work comes back through onReceiveResult, which locks and unlocks movement, shows
 * errors, or returns the profile to the caller and finishes. The create-post button first fetches
 * time slots. With slots it opens media selection, whose returned media becomes a draft post;
 * without any it offers slot setup. changedPosts links the edit observer to the final result, and
 * cancelTimeSlotsFetch links the button handler to onDestroy.
 */
package me.draviza.latergramme.mvvm.visualplanner.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.findFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResolutionMedia
import com.ralbelia.android.core.presentables.SizedMedia
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi
import com.ralbelia.android.core.draravik.model.DraftPreviewPost
import app.analytics.AnalyticsEventFactory
import app.binding.PreviewBinding
import app.post.callbacks.SnackbarWidgetProvider
import app.prompt.FocalShape
import app.prompt.PromptDialog
import prompt.PromptListener
import app.prompt.PromptResult
import app.prompt.Shape
import app.draravik.data.TimeSlotRepository
import app.receivers.ResultForwarder
import app.snackbar.SnackbarHelper
import banner.BannerContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.parceler.Parcels
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectMediaActivity
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSetupActivity
import me.draviza.latergramme.mvvm.visualplanner.vm.DefaultPreviewVM
import androidx.core.content.ContextCompat
import logging.AppLogger
import parsers.PostIdsParser

@AndroidEntryPoint
class PreviewActivity : Hilt_PreviewActivity(), StatusBarColorHandler, ResultForwarder.ResultCallback,
    PreviewFragment.FabClickListener, SnackbarWidgetProvider {

    /**
     * Passed into the view model both for adding a draft post from selected media and for the
     * auto-schedule call.
     */
    @Inject
    lateinit var autoScheduleApi: AutoScheduleApi
    @Inject
    lateinit var accountRepo: AccountInfoRepository
    /**
     * Used only by onCreatePostFabClicked, to decide between media selection and the setup prompt.
     */
    @Inject
    lateinit var networkManager: TimeSlotRepository
    @Inject
    lateinit var analyticsFactory: AnalyticsEventFactory

    private lateinit var viewBinding: PreviewBinding
    /**
     * Captured from the launching intent's extras at the start of onCreate; readable from outside
     * but only this class assigns it.
     */
    var defaultArgs: Bundle? = null
        private set
    private val viewModel: DefaultPreviewVM by viewModels()

    /**
     * Sent inside the edit bundle so the background work can report back; onCreate points it at
     * this activity and onDestroy detaches it.
     */
    private val mediaResultReceiver = ResultForwarder(Handler())
    /**
     * Size of the last post list sent for editing, read when the work reports completion to decide
     * on the multiple_posts_changed flag.
     */
    var changedPosts: Int? = null
    /**
     * Holds the disposal of the latest time-slot subscription, replaced on each button click and
     * run in onDestroy.
     */
    private var cancelTimeSlotsFetch: (() -> Unit)? = null
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }

    /**
     * Builds the work input under the keys media_receiver and social_profile, with the post ids
     * written by PostIdsParser, then hands it to the view model.
     */
    private fun editPreviewPosts(profile: SocialProfile, posts: List<Publishable>) {
        val bundle = Bundle()
        bundle.putParcelable("media_receiver", mediaResultReceiver)
        bundle.putParcelable("social_profile", profile)
        PostIdsParser(bundle).setPosts(posts)
        viewModel.enqueueEditWork(bundle)
    }

    private fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The positive button starts setup with request code 5828, which onActivityResult checks to
     * confirm saved slots; the negative button only closes the dialog.
     */
    private fun showSetupTimeslotsPrompt() {
        MaterialAlertDialogBuilder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(resources.getString(R.string.dialog_title_setup_quick_schedule))
            .setMessage(resources.getString(R.string.dialog_message_setup_quick_schedule))
            .setPositiveButton(resources.getString(R.string.dialog_positive_set_up)) { _, _ ->
                startActivityForResult(
                    Intent(
                        this,
                        DraraVikSetupActivity::class.java
                    ), 5828
                )
            }
            .setNegativeButton(resources.getString(R.string.dialog_negative_cancel)) { _, _ -> }
            .create().show()
    }

    /**
     * Looked up on each access rather than cached.
     */
    override val snackBarWidget: CoordinatorLayout get() {
        return findViewById(R.id.coordinator_main_layout)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Branches on the result code alone; 5829 only logs, and 5830 needs a non-null intent
        // carrying the media extra.
        if (resultCode == 5829) {
            AppLogger.log("Error when trying to select media for Quick Schedule")
        } else if (resultCode == 5830 && intent != null) {
            // Unwrapped with Parceler, then given resolutions where only the third slot holds the
            // image URL, with width and height of 0.
            val media: Media = Parcels.unwrap(intent.getParcelableExtra("media"))
            val post = DraftPreviewPost(draftMedia = media)
            post.resolutions = ResolutionMedia(null, null, SizedMedia(media.imageUrl, 0, 0))
            viewModel.addDraftPost(this, autoScheduleApi, post)
        }

        // Checked separately from the branches above. A successful return from setup shows a
        // snackbar saying the slots were saved.
        if (requestCode == 5828
            && resultCode == Activity.RESULT_OK
        ) {
            val message = this.getString(R.string.quick_schedule_slots_saved)
            SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(message), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate, so defaultArgs is already set during the rest of creation.
        defaultArgs = intent.extras
        super.onCreate(savedInstanceState)
        viewBinding = PreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initActionBar()

        // Registered before the observers, so work started from them can report back to this
        // activity.
        mediaResultReceiver.setCallback(this)

        val context = this
        // The event carries a pair of posts and flows. Nothing is sent while the profile is still
        // null.
        viewModel.draraVikPostEvent.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                val posts = it.first
                val flows = it.second
                val profile = viewModel.profile.value ?: return@observe

                viewModel.autoScheduleItemApiCall(autoScheduleApi, profile.id, flows, posts)
            }
        }

        viewModel.editPreviewPostsEvent.observe(this) { event ->
            val posts = event?.getContentIfNotHandled() ?: return@observe
            // Recorded before the profile check, so the count is kept even when no edit work is
            // enqueued.
            changedPosts = posts.size
            val profile = viewModel.profile.value ?: return@observe
            editPreviewPosts(profile, posts)
        }

        viewModel.negatedOnBoarding.observe(this) { event ->
            if (event?.getContentIfNotHandled() != true) return@observe

            // findFragment throws IllegalStateException when the container has no fragment;
            // catching it leaves fab null, and the prompt is skipped.
            var fab: FloatingActionButton? = null
            try {
                fab = viewBinding.bodyContainer.findFragment<PreviewFragment>()
                    .binding.fabCreatePost
            } catch (ignored: IllegalStateException) {
            }

            if (fab == null) return@observe
            // Spotlights the create-post button with a circular prompt.
            PromptDialog.Builder(context)
                .setView(fab)
                .setTitle(getString(R.string.discover_title_quick_schedule))
                .setDescription(
                    // Strip the HTML markup from the description text.
                    HtmlCompat.fromHtml(
                        context.getString(R.string.discover_quick_schedule_post),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()
                )
                .setShape(Shape.Circle)
                .setFocalShape(FocalShape.FocalCircle)
                .setListener(object : PromptListener {
                    override fun onPromptResult(state: PromptResult) {
                        // Confirming or cancelling both mark the prompt as shown. The event is
                        // tracked only when a user id is known, and the email may be null.
                        if (state == PromptResult.Confirmed || state == PromptResult.Cancelled) {
                            context.viewModel.setOnBoardingShown()
                            val email = context.accountRepo.activeUser.value?.email
                            context.accountRepo.activeUser.value?.id?.let { userId ->
                                context.analyticsFactory
                                    .trackPageView(userId.toInt(), email)
                                    .send()
                            }
                        }
                    }
                })
                .build(context)
                .show()
        }
    }

    /**
     * Does nothing until the view model has a profile.
     */
    override fun onCreatePostFabClicked() {
        val profile = viewModel.profile.value ?: return

        val activity = this
        // Fetch errors become an empty list. A failed fetch therefore leads to the setup prompt:
        // error, empty list, isNotEmpty false, showSetupTimeslotsPrompt.
        val subscription = networkManager.fetchTimeSlots(profile.id)
            .onErrorReturn { ArrayList() }
            .subscribe({ timeSlots ->
                if (timeSlots.isNotEmpty())
                    activity.startActivityForResult(
                        Intent(
                            activity, DraraVikSelectMediaActivity::class.java
                        ), 5830
                    )
                else
                    activity.showSetupTimeslotsPrompt()
            }, { throwable ->
                ExceptionHelper.log(throwable, "onCreatePostFabClicked")
            })
        // Keeps a way to dispose the subscription so onDestroy can stop a fetch still in flight.
        cancelTimeSlotsFetch = { subscription.dispose() }

    }

    /**
     * Detaching the receiver stops late work results from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        mediaResultReceiver.setCallback(null)
        cancelTimeSlotsFetch?.invoke()
        cancelTimeSlotsFetch = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // Code 0 locks movement while work runs. Code 3 unlocks and shows the sent message, or a
        // generic error when none is given. Code 2 unlocks and returns the profile to the caller.
        // Other codes are ignored.
        when (resultCode) {
            0 -> viewModel.movementLocked.value = true
            3 -> {
                viewModel.movementLocked.value = false
                val message = resultData.getString(
                    "message",
                    getString(R.string.unexpected_error_message)
                )
                SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(message), this)
            }
            2 -> {
                viewModel.movementLocked.value = false
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "social_profile",
                    resultData.getParcelable<SocialProfile>("social_profile")
                )
                // changedPosts is set by the editPreviewPostsEvent observer; a count of 0 or null leaves the
                // flag out.
                if (changedPosts != null && changedPosts!! > 0) {
                    resultIntent.putExtra("multiple_posts_changed", true)
                }
                // With the result set, finish closes the preview and hands the profile and
                // optional flag to the caller.
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * color is a color resource id, resolved through ContextCompat before it is applied to the
     * window.
     */
    override fun setStatusBarColor(color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }
}
