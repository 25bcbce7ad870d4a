/*
 * Runs the screen for composing, editing, copying and scheduling one social post, with state and
 * persistence handled by TelroTraActivityVM and per-platform rendering handled by a PostPresenter.
 * onCreate picks the presenter once from the post type, and later code checks it with `as?`
 * against optional interfaces (caption, hashtags, media, variants and others) to switch on extra
 * bindings. User actions call into the view model, and results come back through the LiveData
 * observers registered in initObservers. Those observers update views, show banners or finish the
 * activity with a result intent. currentPost mirrors the last post emitted by postLiveData and is
 * read by copy, delete, banner and error code.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import validation.PostValidation
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.DeletionFlag
import com.ralbelia.android.core.utils.SharedPrefsUtil
import app.aspect.Croppable
import com.ralbelia.android.crop.CroppableContract
import dagger.hilt.android.AndroidEntryPoint
import extensions.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerFragment
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet
import me.draviza.latergramme.mvvm.sytaro.datetime.DatePickerFragment
import me.draviza.latergramme.mvvm.sytaro.datetime.TimePickerFragment
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivity
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionContract
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.MediaErrorsBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraActivityVM
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity
import model.VariantOption
import app.snackbar.SnackbarHelper
import databinding.ActivityPostComposeBinding
import logging.AppLogger
import banner.BannerContent
import reporting.ErrorReporter
import adapter.MediaAdapter
import adapter.MediaAdapterFactory
import issue.ErrorIssue
import issue.NoIssue
import issue.PostIssue
import analytics.PostAnalytics
import repository.AccountRepository
import presenter.MediaPresenter
import presenter.PostPresenter
import presenter.PresenterFactory
import presenter.VariantPresenter
import tracking.SegmentEvent
import tracking.UpgradeSource
import features.AnalyticsPresenter
import features.CaptionPresenter
import features.HashtagPresenter
import features.IssuePresenter
import features.LinkinBioPresenter
import features.PostComposeCallbacks
import features.ProfileInfoPresenter
import features.ValidationPresenter
import features.WarningsPresenter
import schedule.ScheduleUpdateState
import host.MediaConfirmHost
import callback.ConfirmAddMediaCallback
import permission.PermissionRequest
import videocover.VideoCoverContract
import javax.inject.Inject
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

@AndroidEntryPoint
class TelroTraActivity : Hilt_TelroTraActivity(), PostComposeCallbacks,
    DatePickerFragment.Callback, TimePickerFragment.Callback, SelectMediaBottomSheet.Callback,
    SelectProfileBottomSheet.Callback, SelectVariantBottomSheet.Callback, MediaConfirmHost {

    /**
     * Wrapped in dagger.Lazy so the analytics object is built on the first get() call; every later
     * get() on this Lazy returns that same instance.
     */
    @Inject
    lateinit var analyticsFactory: dagger.Lazy<PostAnalytics>

    /**
     * Scoped to this activity by viewModels(), so composition state survives configuration changes
     * while views and listeners are rebuilt in onCreate.
     */
    private val viewModel: TelroTraActivityVM by viewModels()
    /**
     * Assigned at the start of onCreate before any init step; every view access in this class goes
     * through it, so touching it earlier throws.
     */
    private lateinit var viewBinding: ActivityPostComposeBinding
    /**
     * Null until postLiveData first emits; observeLocalPost then overwrites it on each emission,
     * and copy, delete results and inline errors read this value rather than the LiveData.
     */
    private var currentPost: Post? = null

    /**
     * Chosen once in onCreate from viewModel.selectedPostType. The private setter keeps
     * reassignment inside this class, and extra features are unlocked by checking it against the
     * capability interfaces.
     */
    lateinit var presenter: PostPresenter
        private set

    /**
     * Read only by onHashtagSuggestionClick; every other account lookup in this class goes through
     * viewModel.accountRepository.
     */
    @Inject
    lateinit var accountInfoRepository: AccountRepository

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Non-OK results, or OK results with no caption extra, are
     * ignored.
     */
    private val savedCaptionIntentResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val caption = result.data?.let { getCaptionExtra(it) } ?: return@registerForActivityResult
            viewModel.insertCaption(caption)
        }
    }

    /**
     * A null result, such as the user leaving the suggestion screen without choosing, leaves the
     * post untouched; otherwise all returned hashtags go to the view model in one call.
     */
    private val hashTagSuggestionIntentResult = registerForActivityResult(
        HashtagSuggestionContract(),
        ActivityResultCallback { result: ArrayList<String>? ->
            result?.let { viewModel.insertHashtags(it) }
        }
    )

    /**
     * Two of the three callbacks schedule the post normally. The middle one shows a banner whose
     * action calls requestNotificationPermission(), which asks again with this same request
     * object, so the flow can end in scheduling after a retry.
     */
    private val ensureNotificationPermissionCallback = PermissionRequest(
        { viewModel.schedulePost() },
        {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.ActionBanner(
                    getString(R.string.notification_permission_message),
                    getString(R.string.button_title_ok),
                    { requestNotificationPermission() },
                    -2
                ),
                this
            )
        },
        { viewModel.schedulePost() }
    )

    /**
     * Same structure as ensureNotificationPermissionCallback, but every path schedules with
     * isPublishNow = true, and the banner's retry calls requestNotificationPermission(true) so it
     * comes back to this request rather than the plain one.
     */
    private val ensureNotificationPermissionPostNowCallback = PermissionRequest(
        { viewModel.schedulePost(isPublishNow = true) },
        {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.ActionBanner(
                    getString(R.string.notification_permission_message),
                    getString(R.string.button_title_ok),
                    { requestNotificationPermission(true) },
                    -2
                ),
                this
            )
        },
        { viewModel.schedulePost(isPublishNow = true) }
    )

    /**
     * Receives the edited images from the crop screen started by launchCropActivity; a null result
     * returns without changing anything.
     */
    private val getCroppables = registerForActivityResult(
        CroppableContract(),
        ActivityResultCallback { result: ArrayList<Croppable>? ->
            if (result == null) return@ActivityResultCallback
            for (croppable in result) {
                AppLogger.debug(":: resulting croppable ArrayList -> $croppable")
                viewModel.saveCroppables(result)
            }
        }
    )

    /**
     * The contract yields a key for the chosen cover; a null key means nothing was chosen and the
     * current cover is kept.
     */
    private val videoCoverLauncher = registerForActivityResult(
        VideoCoverContract()
    ) { key ->
        if (key != null) {
            viewModel.updateVideoCoverPhoto(key)
        }
    }

    /**
     * An object with no overrides, so every member of ConfirmAddMediaCallback uses the interface's
     * own default behavior.
     */
    override val confirmAddMediaCallback: ConfirmAddMediaCallback = object : ConfirmAddMediaCallback {}

    /**
     * Does nothing until both a post and an active account are loaded. Multi-select is enabled
     * only when the presenter implements MediaPresenter; other presenters open the picker for a
     * single choice.
     */
    override fun onAddMediaClicked() {
        val post = viewModel.postLiveData.value ?: return
        val account = viewModel.accountRepository.activeAccount.value ?: return
        val multiSelect = presenter is MediaPresenter
        presenter.openMediaPicker(
            this,
            post.postMediaItems,
            account,
            analyticsFactory.get(),
            multiSelect
        )
    }

    override fun goToMediaLibrary() = Unit

    /**
     * Order matters: the binding must exist before the presenter binds into it, and the presenter
     * must exist before every init step, since they all call it. Observers come after the views
     * are bound, and LiveData delivers values only once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPostComposeBinding.inflate(layoutInflater)
        presenter = PresenterFactory.create(viewModel.selectedPostType)
        setContentView(viewBinding.root)
        initToolBar()
        initView()
        initTouchGestures()
        initClick()
        initObservers()
        // Shown at most once per install, because showDraftPostBottomSheet records the flag right
        // after showing it.
        showDraftPostBottomSheet()
    }

    private fun initToolBar() {
        // Returns true for the copy and delete items; any other id is logged and returns false so
        // the toolbar treats it as unhandled.
        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_copy_post -> onCopyClicked()
                R.id.action_delete_post -> onDeleteClicked()
                else -> {
                    AppLogger.error("exception")
                    return@setOnMenuItemClickListener false
                }
            }
            true
        }
        // Routed through onBackPressed so the toolbar arrow gets the same draft-saving and discard
        // dialogs as the system back action.
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The adapter gets a WeakReference to the activity, so it does not keep the activity alive.
     * With PostType.NONE or no social profile the presenter binds a profile-less header instead of
     * a profile.
     */
    private fun initView() {
        val socialProfile = viewModel.socialProfile
        val postType = viewModel.selectedPostType
        val mediaAdapter = MediaAdapterFactory.create(postType, socialProfile, WeakReference(this))
        if (postType == PostType.NONE || socialProfile == null) {
            presenter.bindWithoutProfile(viewBinding)
        } else {
            presenter.bindProfile(viewBinding, socialProfile)
        }
        presenter.bindMediaAdapter(viewBinding, mediaAdapter)
        presenter.bindOptions(viewBinding)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchGestures() {
        viewBinding.captionView.setOnClickListener { handlePostCaptionClicked() }
        // Instagram intents get a single combined date-time picker; every other type goes through
        // the date dialog, which then chains to the time dialog in onDatePickerResult.
        viewBinding.dateTimeButton.setOnClickListener {
            if (getPostTypeExtra(intent) == PostType.INSTAGRAM) {
                BttpDateTimePickerFragment().apply {
                    arguments = bundleOf()
                    // The picker arguments are pre-filled only when a date has already been
                    // chosen; otherwise the bundle stays empty and the picker falls back to its
                    // own defaults.
                    if (viewModel.scheduleDateTime.hasDate()) {
                        arguments?.putInt("year", viewModel.scheduleDateTime.year)
                        arguments?.putInt("month", viewModel.scheduleDateTime.month)
                        arguments?.putInt("day_of_month", viewModel.scheduleDateTime.dayOfMonth)
                        arguments?.putInt("hour", viewModel.scheduleDateTime.hour)
                        arguments?.putInt("minute", viewModel.scheduleDateTime.minute)
                    }
                    A(supportFragmentManager, null)
                }
            } else {
                showDatePicker(false)
            }
        }
        viewBinding.scheduleButton.setOnClickListener {
            // Published posts can only have link-in-bio data updated. Drafts are validated and
            // checked for a past time before scheduling. Any other status is validated and, if it
            // has no time yet, asks for one first.
            when (viewModel.getPostStatus()) {
                PostStatus.PUBLISHED -> viewModel.updateLinkinBioData()
                PostStatus.DRAFT -> {
                    if (!checkIsPostValid()) return@setOnClickListener
                    // For a draft whose time has passed, the schedule label and warning icon turn
                    // the error color and displayError shows the ScheduleInPast banner instead of
                    // scheduling.
                    if (viewModel.isScheduleTimeInPast()) {
                        val resources = viewBinding.root.resources
                        viewBinding.scheduleLabel.setTextColor(
                            resources.getColor(
                                R.color.error_handling_text,
                                viewBinding.root.context.theme
                            )
                        )
                        viewBinding.warningIcon.setColorFilter(
                            resources.getColor(
                                R.color.error_handling_text,
                                viewBinding.root.context.theme
                            )
                        )
                        displayError(PostValidation.ScheduleInPast, false)
                    } else {
                        ensureNotificationPermission()
                    }
                }
                else -> {
                    if (!checkIsPostValid()) return@setOnClickListener
                    if (!viewModel.isScheduled()) {
                        // scheduleAfterPick = true is stored in the view model so that, once the
                        // date and time are chosen, the update-time observer can carry on with
                        // scheduling.
                        showDatePicker(true)
                    } else {
                        ensureNotificationPermission()
                    }
                }
            }
        }
        viewBinding.draftButton.setOnClickListener {
            // For a post that is already scheduled, this button publishes immediately through the
            // notification permission flow. For any other status it saves a draft, if the plan
            // allows drafts.
            if (currentPost?.postStatus != PostStatus.SCHEDULED) {
                val account = viewModel.accountRepository.activeAccount.value
                if (account?.canDraftPosts == true) {
                    // Validates with the draft rules (isDraftPost = true) and stops if invalid. A
                    // draft with no time asks for one, with saveAsDraft = true so the pick ends in
                    // a draft save.
                    if (!checkIsPostValid(true)) return@setOnClickListener
                    if (!viewModel.isScheduled()) {
                        showDatePicker(false, true)
                    } else {
                        viewModel.schedulePost(isDraft = true)
                    }
                } else {
                    showDraftPostUpgradePaywall()
                }
            } else {
                ensureNotificationPermission(true)
            }
        }
        viewBinding.retryButton.setOnClickListener {
            // The banner is hidden before reschedulePost runs, so a new result from the view model
            // can show a fresh banner without the old one lingering.
            hidePlatformErrorBanner()
            viewModel.reschedulePost()
        }
        viewBinding.savedCaptionButton.setOnClickListener { onSavedCaptionClick() }
        // The answer comes back through validityFlagLiveData in observeSubscriptionPlanCall, which
        // opens hashtag suggestions only when the plan check succeeds.
        viewBinding.subscriptionButton.setOnClickListener { viewModel.loadSubscriptionPlan() }

        (presenter as? ProfileInfoPresenter)?.let { profileInfoPresenter ->
            val profile = viewModel.socialProfile ?: return
            // The `?: return` on the line above exits initTouchGestures itself, not just this let
            // block. With no social profile, every capability binding after this point (analytics,
            // caption, hashtags and the rest) is skipped.
            profileInfoPresenter.bindProfileInfo(
                viewBinding,
                viewModel.postLiveData,
                profile
            )
        }

        (presenter as? AnalyticsPresenter)?.let { analyticsPresenter ->
            val account = viewModel.accountRepository.activeAccount.value
            // The account may still be null here; it is passed through unchanged, and the
            // presenter works from the shared postLiveData, so later emissions reach it.
            analyticsPresenter.bindAnalytics(
                viewBinding,
                viewModel.postLiveData,
                account,
                analyticsFactory.get()
            )
        }

        (presenter as? CaptionPresenter)?.let { captionPresenter ->
            val account = viewModel.accountRepository.activeAccount.value
            captionPresenter.bindCaption(
                viewBinding,
                viewModel.postLiveData,
                account,
                analyticsFactory.get()
            )
        }

        (presenter as? HashtagPresenter)?.let { hashtagPresenter ->
            val account = viewModel.accountRepository.activeAccount.value
            hashtagPresenter.bindHashtags(
                viewBinding,
                viewModel.postLiveData,
                account,
                analyticsFactory.get()
            )
        }

        (presenter as? LinkinBioPresenter)?.let { linkinBioPresenter ->
            val profile = viewModel.socialProfile ?: return
            // Another non-local return: without a profile, the validation, warnings, media and
            // variant bindings below are skipped as well.
            linkinBioPresenter.bindLinkinBio(
                viewBinding,
                viewModel.postLiveData,
                profile
            )
        }

        (presenter as? ValidationPresenter)?.let { validationPresenter ->
            val weakReference = WeakReference(this)
            // The WeakReference lets the validation binding reach the activity without holding it
            // past destruction; a null profile again ends initTouchGestures here.
            val profile = viewModel.socialProfile ?: return
            validationPresenter.bindValidation(
                weakReference,
                viewBinding,
                viewModel.postLiveData,
                profile,
                viewModel.postRepository
            )
        }

        (presenter as? WarningsPresenter)?.let { warningsPresenter ->
            warningsPresenter.bindWarnings(
                WeakReference(this),
                viewBinding,
                viewModel.postLiveData,
                viewModel.postRepository
            )
        }

        (presenter as? MediaPresenter)?.let { mediaPresenter ->
            mediaPresenter.bindMediaState(viewBinding, viewModel.postLiveData, viewModel.activeAccount)
            // Clicks on the media options are routed to onInstagramReelsOptionsClick, which tells
            // the cover option apart from the share-to-feed toggle.
            mediaPresenter.setMediaListener(viewBinding, ::onInstagramReelsOptionsClick)
        }

        (presenter as? VariantPresenter)?.setVariantListener(
            ::onTikTokOptionCheckedChanged,
            viewBinding
        )
    }

    /**
     * linkinBioEnabledLiveData is nullable, so no observer is added when the view model does not
     * provide it; null emitted values are skipped as well.
     */
    private fun observeLinkinBioEnabled(linkinBioPresenter: LinkinBioPresenter) {
        viewModel.linkinBioEnabledLiveData?.observe(this) { enabled ->
            enabled?.let {
                linkinBioPresenter.updateLinkinBioEnabled(
                    viewBinding,
                    it,
                    currentPost
                )
            }
        }
    }

    /**
     * Matches the changed checkbox by identity against the bound option views; a view that is none
     * of the three is ignored.
     */
    internal fun onTikTokOptionCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val options = viewBinding.options
        when (buttonView) {
            options.tiktokCommentOption -> viewModel.setTikTokComment(isChecked)
            options.tiktokDuetOption -> viewModel.setTikTokDuet(isChecked)
            options.tiktokStitchOption -> viewModel.setTikTokStitch(isChecked)
        }
    }

    /**
     * The cover option ignores isChecked and opens the cover picker; only the share-to-feed toggle
     * stores the checked state.
     */
    internal fun onInstagramReelsOptionsClick(view: View, isChecked: Boolean) {
        val options = viewBinding.options
        when (view) {
            options.videoCoverOption -> launchSelectVideoCover()
            options.reelsShareOption -> viewModel.setReelsShareToFeed(isChecked)
        }
    }

    private fun handlePostCaptionClicked() {
        // Does nothing before the first post is loaded, since the caption editor needs the post's
        // current text.
        val post = viewModel.postLiveData.value ?: return
        presenter.openCaptionEditor(this, post)
    }

    private fun initClick() {
        // Debounced to stop repeated sheets from fast taps. The profile can only be switched while
        // composing a new post; in edit mode the tap is ignored.
        viewBinding.profileInfo.clickWithDebounce {
            if (!viewModel.isNewComposition()) return@clickWithDebounce
            openSelectProfileBottomSheet(SelectProfileBottomSheet.Companion.Source.CREATE_POST)
        }
    }

    private fun initObservers() {
        observeLocalPost()
        observePostScheduleResult()
        observeUpdateScheduleTimeResult()
        observePostDelete()
        observeLoadingScrim()
        observeLinkinBioUpdatedForPublishedPost()
        observeSubscriptionPlanCall()
        observePostValidationErrors()
        (presenter as? LinkinBioPresenter)?.let { observeLinkinBioEnabled(it) }
    }

    /**
     * Deletes both local and remote copies; observePostDelete then finishes the activity and
     * returns the deleted post id to the caller.
     */
    private fun onDeleteClicked() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setMessage(R.string.post_delete_msg)
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deletePost(DeletionFlag.LOCAL_REMOTE) }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * The CAPTION_TYPE extra tells the saved-caption screen which kind of caption is wanted; its
     * result is handled by savedCaptionIntentResult.
     */
    private fun onSavedCaptionClick() {
        Intent(this, SavedCaptionActivity::class.java).apply {
            putExtra("CAPTION_TYPE", "CAPTION_TYPE_POST")
        }.also { intent -> savedCaptionIntentResult.launch(intent) }
    }

    private fun onHashtagSuggestionClick() {
        val account = accountInfoRepository.activeAccount.value ?: return
        val analytics = analyticsFactory.get()
        // The suggestion tap is logged before the plan check, so the event is sent even when the
        // user ends up on the upgrade sheet.
        analytics.logHashtagSuggestion(
            SocialProfileType.fromPostType(viewModel.selectedPostType).toString()
        ).send()
        // Both conditions must hold: hashtags allowed on the plan, and a remaining suggestion
        // count other than 0. For example, an allowed plan with a count of 0 goes to the upgrade
        // sheet.
        if (account.isHashtagAllowed && account.hashtagSuggestionCount != 0) {
            Intent(this, HashtagSuggestionActivity::class.java).apply {
                putPostTypeName(
                    SocialProfileType.fromPostType(viewModel.selectedPostType).toString()
                )
            }.also { intent -> hashTagSuggestionIntentResult.launch(intent) }
        } else {
            // A null plan name is logged as an empty string so the upgrade event can still be
            // sent.
            val planName = account.planName ?: ""
            analyticsFactory.get()
                .logUpgradeAttempt(UpgradeSource.HASHTAG_SUGGESTIONS.value, planName).send()
            UpgradePlanAlertBottomSheet.show(
                supportFragmentManager,
                UpgradePlanAlertBottomSheet.Trigger.HASHTAG_SUGGESTIONS
            )
        }
    }

    /**
     * Copying is a plan feature: accounts without canCopyPost only log an upgrade attempt and see
     * the copy paywall.
     */
    private fun onCopyClicked() {
        val account = viewModel.accountRepository.activeAccount.value ?: return
        if (account.canCopyPost) {
            viewModel.postLiveData.value ?: return
            var areAllMediasAvailable = true
            // A media item whose id prints as "null" is treated as removed from the library. Each
            // such item shows its own snackbar, and a single one blocks the copy.
            viewModel.mediaItemsLiveData.value?.forEach { media ->
                if (media.id.toString() == "null") {
                    val noticeMessage = BannerContent.MessageDialogConfig(
                        getString(R.string.media_removed_error)
                    )
                    SnackbarHelper.showSnackbarInView(noticeMessage, viewBinding.root)
                    areAllMediasAvailable = false
                }
            }
            if (areAllMediasAvailable) {
                // The analytics media type comes from the first media item only; a post with no
                // media reports an empty type.
                val postMediaItems = currentPost?.postMediaItems ?: emptyList()
                val mediaType = if (postMediaItems.isNotEmpty()) {
                    postMediaItems[0].mediaType.name
                } else {
                    ""
                }
                val userId = viewModel.accountRepository.activeUser.value?.id
                val userEmail = viewModel.accountRepository.activeUser.value?.email
                viewModel.socialProfile?.let { socialProfile ->
                    analyticsFactory.get().logPostCopy(
                        mediaType,
                        userId,
                        socialProfile,
                        userEmail,
                        SegmentEvent.AnalyticsSource.COPY
                    ).send()
                }
                // The chosen profile arrives in onProfileSelectedForCopyPost, which starts a new
                // copy of this activity.
                openSelectProfileBottomSheet(SelectProfileBottomSheet.Companion.Source.COPY_POST)
            }
        } else {
            val planName = account.planName ?: ""
            analyticsFactory.get().logUpgradeAttempt(UpgradeSource.COPY_POST.value, planName).send()
            UpgradePlanAlertBottomSheet.show(
                supportFragmentManager,
                UpgradePlanAlertBottomSheet.Trigger.COPY_POST
            )
        }
    }

    override fun onBackPressed() {
        // A post that was never saved gets a three-way dialog: keep editing, save as draft (the
        // same checks as the draft button), or discard the local copy.
        val isNewDraft = viewModel.postLiveData.value?.isNew == true
        if (isNewDraft) {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogDraftPost)
                .setTitle(R.string.back_button_draft_post_alert_title)
                .setMessage(R.string.back_button_draft_post_alert_body)
                .setPositiveButton(R.string.keep_editing_draft) { _, _ -> }
                .setNegativeButton(R.string.back_button_alert_draft_post_neutral_button) { _, _ ->
                    val account = viewModel.accountRepository.activeAccount.value
                    if (account?.canDraftPosts == true) {
                        if (!checkIsPostValid(true)) {
                            return@setNegativeButton
                        }
                        if (!viewModel.isScheduled()) {
                            showDatePicker(false, true)
                        } else {
                            viewModel.schedulePost(isDraft = true)
                        }
                    } else {
                        showDraftPostUpgradePaywall()
                    }
                }
                .setNeutralButton(R.string.back_button_alert_draft_post_negative_button) { _, _ ->
                    viewModel.deletePost(DeletionFlag.LOCAL)
                }
                .show()
        } else {
            // An existing draft asks before leaving; any other post is discarded locally at once.
            // In every path the activity finishes through observePostDelete, not through the
            // default back behavior.
            if (viewModel.postLiveData.value?.isDraft == true) {
                AlertDialog.Builder(this, R.style.AppCompatAlertDialogDraftPost)
                    .setTitle(R.string.leave_without_saving_title)
                    .setMessage(R.string.post_discard_msg)
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setNeutralButton(R.string.leave) { _, _ -> viewModel.deletePost(DeletionFlag.LOCAL) }
                    .show()
            } else {
                viewModel.deletePost(DeletionFlag.LOCAL)
            }
        }
    }

    /**
     * Runs on every stop, including when the user leaves for a picker, the crop screen or another
     * app, so edits are kept as a draft.
     */
    override fun onStop() {
        super.onStop()
        viewModel.savePostAsDraft()
    }

    /**
     * Needs a loaded post, because the sheet filters or copies using the current post.
     */
    private fun openSelectProfileBottomSheet(source: SelectProfileBottomSheet.Companion.Source) {
        val post = viewModel.postLiveData.value ?: return
        SelectProfileBottomSheet.show(supportFragmentManager, post, source)
    }

    private fun openMediaErrorsBottomSheet(errorHashMap: HashMap<PostValidation, Int>) {
        MediaErrorsBottomSheet.show(supportFragmentManager, errorHashMap)
    }

    /**
     * Picking the current profile again does nothing. Otherwise the local post is deleted and this
     * activity is restarted for the new profile, keeping caption, time and media.
     */
    override fun onProfileSelectedForCreatePost(selectedProfile: SocialProfile) {
        if (viewModel.isSelectedProfile(selectedProfile)) return
        viewModel.deletePost(DeletionFlag.LOCAL)

        val post = viewModel.postLiveData.value ?: return
        val mediaIds = post.postMediaItems.map { it.mediaItemId }
        val caption = post.caption
        val scheduledTime = post.scheduledTime
        val type = getProfileType(selectedProfile)

        // The incoming intent is reused, so extras from the first launch stay in place and only
        // these keys are overwritten before the restart.
        intent.apply {
            putScheduledTime(scheduledTime)
            putCaption(caption)
            putSocialProfile(selectedProfile)
            putMediaIds(mediaIds as ArrayList<Long?>)
            putPostType(type)
        }

        startActivity(intent)
        finish()
    }

    /**
     * Builds a fresh intent in copy mode that carries the source post's local id, media, caption
     * and the target profile's post type, then replaces this screen with it.
     */
    override fun onProfileSelectedForCopyPost(profile: SocialProfile) {
        val copyIntent = Intent(this, TelroTraActivity::class.java)
        // With no post loaded yet, nothing is copied and the screen stays open.
        val currentPost = currentPost ?: return
        val postMediaItems = currentPost.postMediaItems
        val mediaIds = postMediaItems.map { it.mediaItemId }
        val type = getProfileType(profile)

        copyIntent.apply {
            putLocalPostId(currentPost.localId)
            putMediaIds(mediaIds as ArrayList<Long?>)
            putSocialProfile(profile)
            putPostType(type)
            putCaption(currentPost.caption)
            putCopyMode(true)
        }

        startActivity(copyIntent)
        finish()
    }

    private fun observeLoadingScrim() {
        // The presenter shows or hides the saving overlay on every emission, so it tracks the view
        // model's saving state.
        viewModel.savingLiveData.observe(this) { isShowingSaving ->
            presenter.setLoading(viewBinding, isShowingSaving)
        }
    }

    private fun observePostScheduleResult() {
        // Three outcomes: scheduled finishes with a result, a draft save finishes after an
        // optional notice, and anything else stays open with an error snackbar.
        viewModel.scheduledModelLiveData.observe(this) { scheduledModel ->
            if (scheduledModel.isScheduled) {
                if (viewModel.isCopyPostState()) {
                    sendCopyPostSegmentEvent()
                }
                val isAutoPublish = viewModel.isAutoPublishPost()
                // Missing values get defaults: scheduledNow becomes false and postId becomes -1,
                // so the caller always receives both extras.
                val resultIntent = Intent().apply {
                    putAutoPublish(isAutoPublish)
                    putScheduledNow(scheduledModel.isScheduledNow ?: false)
                    putPostId(scheduledModel.postId ?: -1L)
                    viewModel.profileType?.let { postTag -> putPostTag(postTag) }
                }
                setResult(RESULT_OK, resultIntent)
                finish()
                return@observe
            }
            if (scheduledModel.isDraft) {
                // Once "don't show again" is chosen, getShowAgain returns true and later draft
                // saves finish straight away without the dialog.
                if (!SharedPrefsUtil.getShowAgain(this)) {
                    AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle(getString(R.string.alert_draft_saved_title))
                        .setMessage(getString(R.string.alert_saved_post_mssg))
                        .setPositiveButton(resources.getString(R.string.button_title_ok)) { _, _ ->
                            draftPostSaved(scheduledModel)
                        }
                        .setNeutralButton(resources.getString(R.string.button_title_dont_show_again)) { _, _ ->
                            if (!SharedPrefsUtil.getShowAgain(this)) {
                                SharedPrefsUtil.setShowAgain(this)
                            }
                            draftPostSaved(scheduledModel)
                        }
                        .show()
                } else {
                    draftPostSaved(scheduledModel)
                }
            } else {
                val resources = viewBinding.root.resources
                // Only the exact HTTP_403_ERROR_MESSAGE text maps to the post-limit message; any
                // other text, including a null one, gets the generic scheduling error.
                val errorText = when (scheduledModel.errorMessage ?: "") {
                    HTTP_403_ERROR_MESSAGE -> resources.getString(R.string.error_post_hit_limit)
                    else -> resources.getString(R.string.generic_scheduling_error_snack)
                }
                SnackbarHelper.showSnackbarInView(BannerContent.MessageDialogConfig(errorText), viewBinding.root)
            }
        }
    }

    private fun sendCopyPostSegmentEvent() {
        // Sent only when a social profile is set, since the event is built from that profile.
        viewModel.socialProfile?.let { socialProfile ->
            analyticsFactory.get().logCopyPostScheduled(socialProfile).send()
        }
    }

    /**
     * The result marks the post as new and uses -1 when the saved model has no post id.
     */
    private fun draftPostSaved(scheduledModel: PostScheduledModel) {
        val resultIntent = Intent().apply {
            putIsNewPost(true)
            putPostId(scheduledModel.postId ?: -1L)
            viewModel.profileType?.let { postTag -> putPostTag(postTag) }
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun observePostDelete() {
        // Only local deletions finish the screen. A remote deletion also returns the deleted id,
        // which may be null if no post was loaded.
        viewModel.deleteModelLiveData.observe(this) { postDeleteModel ->
            if (postDeleteModel.fromLocal) {
                if (postDeleteModel.fromRemote) {
                    val resultIntent = Intent().apply {
                        putExtra("deleted_post_id", currentPost?.id)
                    }
                    setResult(RESULT_OK, resultIntent)
                }
                finish()
            }
        }
    }

    private fun observeUpdateScheduleTimeResult() {
        // Handles the result of updateScheduleTime. A Ready time either reschedules a post or
        // saves an auto-publish post as a draft at that time; a Ready state matching neither case
        // changes nothing here.
        viewModel.scheduleUpdateState.observe(this) { updateScheduleTimeState ->
            if (updateScheduleTimeState is ScheduleUpdateState.Ready) {
                if (viewModel.isRescheduling()) {
                    // The share-to-feed flag set by showDatePicker is cleared before rescheduling,
                    // so it does not carry over to later picks.
                    viewModel.setShareToFeedChecked(false)
                    viewModel.schedulePost(scheduleTime = updateScheduleTimeState.time)
                    return@observe
                }
                if (viewModel.isAutoPublishEnabled()) {
                    viewModel.schedulePost(
                        isDraft = true,
                        scheduleTime = updateScheduleTimeState.time
                    )
                    return@observe
                }
            }
            if (updateScheduleTimeState is ScheduleUpdateState.InPast) {
                // When the post already shows the expired-connection banner, the past-time
                // snackbar is skipped so the user sees a single message.
                if (hasConnectionExpiredPlatformError(currentPost)) {
                    return@observe
                }
                val noticeMessage = BannerContent.MessageDialogConfig(
                    getString(R.string.message_schedule_in_past)
                )
                SnackbarHelper.showSnackbarInView(noticeMessage, viewBinding.root)
            }
        }
    }

    private fun observeLinkinBioUpdatedForPublishedPost() {
        // A null error means the link-in-bio update for a published post succeeded and the screen
        // closes; otherwise its message is shown and the screen stays open.
        viewModel.remoteErrorLiveData.observe(this) { remoteError ->
            if (remoteError == null) {
                finish()
                return@observe
            }
            val noticeMessage = BannerContent.MessageDialogConfig(
                getString(remoteError.messageResId)
            )
            SnackbarHelper.showSnackbarInView(noticeMessage, viewBinding.root)
        }
    }

    private fun observeLocalPost() {
        // On each emission: store the post, collect its media ids, adjust the media error border
        // and thumbnail size, pick a variant for new Instagram posts, fetch media, then run
        // validations and error banners.
        viewModel.postLiveData.observe(this@TelroTraActivity) { post ->
            ErrorReporter.log("TelroTra Loading post: $post")
            currentPost = post
            val mediaItemIds = ArrayList<Long>()
            post?.postMediaItems?.forEach { media ->
                mediaItemIds.add(media.mediaItemId)
            }
            if (post is InstagramPost && !post.isAutoPublish) {
                // Instagram posts without auto-publish never show the media error border, so any
                // border left from earlier validation is cleared.
                setShowMediaErrorBorder(false)
            }
            setMediaThumbnailLength(post)
            val instagramPost = post as? InstagramPost
            if (post is InstagramPost && instagramPost?.isNew == true) {
                val account = viewModel.accountRepository.activeAccount.value
                // A new Instagram post starts as a reel only when the last chosen variant was a
                // reel and the account still allows reels; every other case starts as a feed post.
                val type =
                    if (SharedPrefsUtil.isLastSelectedVariantReel(this) && account?.canInstagramReels == true) {
                        VariantType.REEL
                    } else {
                        VariantType.FEED
                    }
                viewModel.setPostVariant(type, this)
            }
            viewModel.fetchMediaItems(mediaItemIds)
            val mediaItemCount = currentPost?.postMediaItems?.size ?: 0
            if (mediaItemCount > 0) {
                // Validations are refreshed only when the post has media, so an empty new post
                // does not show media errors straight away.
                viewModel.refreshValidations()
            }
            checkForConnectionExpiredPlatformError(post)
            displayErrorsOfDraftPost(post)
        }

        // Applies the scheduled time from the intent once the first post has been emitted.
        lifecycleScope.launch {
            // first() suspends until postLiveData holds a value, so the intent's time is applied
            // to a loaded post. lifecycleScope cancels the wait if the activity is destroyed
            // first.
            viewModel.postLiveData.asFlow().first()
            intent?.let { intent ->
                getScheduledTimeExtra(intent)?.let { scheduledTime ->
                    setPostTime(scheduledTime)
                }
            }
        }

        viewModel.warningsLiveData.observe(this) { warnings ->
            val isEditMode = !viewModel.isNewComposition()
            val needMigrateLegacyPost = isEditMode && currentPost == null
            val needMigrateModernPost = isEditMode && currentPost != null
            val shouldLoadInitialPost = viewModel.isNewComposition() && currentPost != null
            when {
                needMigrateLegacyPost -> migrateLegacyPost()
                needMigrateModernPost -> {
                    viewModel.cachePost()
                    refreshView(currentPost)
                }
                shouldLoadInitialPost -> {
                    setPostTime()
                    refreshView(currentPost)
                }
                else -> ErrorReporter.logException(IllegalStateException("Problem creating new post to database."))
            }
            // Runs after every branch, so the new-post controls always reflect whether any media
            // is invalid.
            presenter.updateNewPostState(viewBinding, !viewModel.hasInvalidMedia())
        }
    }

    private fun observePostValidationErrors() {
        viewModel.validationResultsLiveData.observe(this) { results ->
            val validationIssues = results.filter { it !is PostValidation.Valid }
            // One issue may show its banner. Several issues show the combined banner, and more
            // than one blocking issue switches to a summary that opens the media error sheet.
            if (validationIssues.size == 1) {
                displayError(validationIssues.single(), false)
            } else if (validationIssues.size > 1) {
                showBannerError(R.string.error_handling_multiple_error)
                // Example: issues [A blocking, A blocking, B non-blocking] give a blocking count
                // of 2, so the map is {A: 2} and the inline text receives count = 1, the number of
                // distinct blocking kinds.
                val isMultipleBlockingError = validationIssues.count { it.isBlocking } > 1
                if (isMultipleBlockingError) {
                    val errorCountsHashMap = createErrorHashMap(validationIssues)
                    showMediaInlineError(
                        R.string.error_multiple_media_general,
                        showBanner = false,
                        showAction = isMultipleBlockingError,
                        count = errorCountsHashMap.size
                    )
                    setShowMediaErrorBorder(true)
                    viewBinding.mediaErrorContainer.setOnClickListener {
                        openMediaErrorsBottomSheet(errorCountsHashMap)
                    }
                } else {
                    // With one or zero blocking issues, only the non-blocking ones are shown
                    // inline, and the container's click handler is replaced with a no-op so a
                    // sheet from an earlier summary no longer opens.
                    validationIssues.filterNot { it.isBlocking }.forEach { displayError(it) }
                    viewBinding.mediaErrorContainer.setOnClickListener { }
                }
            } else if (!viewModel.isScheduleTimeInPast()) {
                hideBannerError()
                hideMediaInlineError()
            }
        }

        viewModel.primaryValidationLiveData.observe(this) { postValidation ->
            when (postValidation) {
                PostValidation.Valid -> hideBannerError()
                is PostValidation.MediaError -> {
                    showBannerError(postValidation.messageResId, isDraftPost = true)
                    displayError(postValidation, false, true)
                }
                is PostValidation.MediaErrorWithCount -> {
                    // The count selects the plural form of the over-limit draft message.
                    showBannerError(
                        R.plurals.selected_media_exceeds_draft_post,
                        isDraftPost = true,
                        count = postValidation.count
                    )
                    displayError(postValidation, false, true)
                }
                null -> Unit
                else -> Unit
            }
        }

        viewModel.validationSummaryLiveData.observe(this) { results ->
            val validationIssues = results.filter { it !is PostValidation.Valid }
            if (validationIssues.isEmpty()) {
                hideBannerError(false)
                hideMediaInlineError()
                return@observe
            }
            val isMultipleBlockingError = validationIssues.count { it.isBlocking } > 1
            if (isMultipleBlockingError) {
                val errorCountsHashMap = createErrorHashMap(validationIssues)
                showMediaInlineError(
                    R.string.error_multiple_media_general,
                    showBanner = false,
                    showAction = isMultipleBlockingError,
                    count = errorCountsHashMap.size
                )
                setShowMediaErrorBorder(true)
                viewBinding.mediaErrorContainer.setOnClickListener {
                    openMediaErrorsBottomSheet(errorCountsHashMap)
                }
            } else {
                validationIssues.forEach { displayError(it) }
                viewBinding.mediaErrorContainer.setOnClickListener { }
            }
        }
    }

    private fun observeSubscriptionPlanCall() {
        // A true flag means the plan check passed; onHashtagSuggestionClick still checks the
        // account's hashtag allowance before opening the screen.
        viewModel.validityFlagLiveData.observe(this) { isAllowed ->
            if (isAllowed) {
                onHashtagSuggestionClick()
            } else {
                SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.error_try_again)),
                    viewBinding.root
                )
            }
        }
    }

    /**
     * The checks run in this order and the first true flag wins. A profile with none of these
     * flags throws, and neither caller catches it.
     */
    private fun getProfileType(profile: SocialProfile): PostType = when {
        profile.isInstagram -> PostType.INSTAGRAM
        profile.isFacebook -> PostType.FACEBOOK
        profile.isTwitter -> PostType.TWITTER
        profile.isPinterest -> PostType.PINTEREST
        profile.isTiktok -> PostType.TIKTOK
        profile.isLinkedin -> PostType.LINKEDIN
        else -> throw Exception("profile type not found: $profile")
    }

    /**
     * Counts blocking issues per distinct PostValidation value, keyed by equality, and ignores
     * non-blocking ones. For example, [A, A, C] with A and C blocking gives {A: 2, C: 1}.
     */
    private fun createErrorHashMap(results: List<PostValidation>): HashMap<PostValidation, Int> {
        val errorMap: HashMap<PostValidation, Int> = hashMapOf()
        results
            .filter { it.isBlocking }
            .map {
                // map is used only for this side effect; its result list is discarded.
                errorMap[it] = (errorMap[it] ?: 0) + 1
            }
        return errorMap
    }

    /**
     * With the default showOnlyInlineError = true, banners are suppressed: media issues show
     * inline only and caption-text issues show nothing. roundCornerDrawable switches the inline
     * box to the rounded draft style.
     */
    private fun displayError(
        error: PostValidation,
        showOnlyInlineError: Boolean = true,
        roundCornerDrawable: Boolean = false
    ) {
        when (error) {
            is PostValidation.MediaError -> {
                showMediaInlineError(
                    error.messageResId,
                    showBanner = !showOnlyInlineError,
                    cornerStyle = roundCornerDrawable
                )
            }
            is PostValidation.MediaErrorWithCount -> {
                // Both counted media errors and border errors mark the media tiles with an error
                // border; plain MediaError and MediaUnsupported do not.
                setShowMediaErrorBorder(true)
                showMediaInlineError(
                    error.messageResId,
                    showBanner = !showOnlyInlineError,
                    count = error.count,
                    cornerStyle = roundCornerDrawable
                )
            }
            is PostValidation.MediaErrorBorder -> {
                showMediaInlineError(error.messageResId, showBanner = !showOnlyInlineError)
                setShowMediaErrorBorder(true)
            }
            is PostValidation.MediaWarning -> {
                showMediaInlineError(error.messageResId, showBanner = !showOnlyInlineError)
                setShowMediaErrorBorder(true)
            }
            is PostValidation.MediaUnsupported -> {
                showMediaInlineError(error.messageResId, showBanner = !showOnlyInlineError)
            }
            PostValidation.CaptionEmpty -> {
                showMediaInlineError(
                    R.string.error_handling_caption_empty,
                    showBanner = !showOnlyInlineError,
                    cornerStyle = roundCornerDrawable
                )
            }
            is PostValidation.CaptionText -> {
                if (!showOnlyInlineError) showBannerError(error.messageResId)
            }
            PostValidation.CaptionLimit -> {
                if (!showOnlyInlineError) showBannerError(R.string.error_handling_caption_limit)
            }
            PostValidation.CaptionSpaceOnly -> {
                if (!showOnlyInlineError) showBannerError(R.string.error_handling_caption_space_only)
            }
            is PostValidation.Other -> showMediaInlineError(error.messageResId, showBanner = false)
            // ScheduleInPast always shows a banner, with its own title passed as message,
            // regardless of the flags.
            PostValidation.ScheduleInPast -> showBannerError(
                R.string.error_schedule_in_past,
                message = getString(R.string.error_banner_title_schedule_past)
            )
            else -> error
        }
    }

    /**
     * Only drafts get this check; the presenter updates draft controls from isReadyToPublish.
     */
    private fun displayErrorsOfDraftPost(post: Post?) {
        if (post?.isDraft == true) {
            val postValidity = postValidity()
            presenter.updateDraftValidity(
                postValidity,
                viewBinding
            )
        }
    }

    private fun checkForConnectionExpiredPlatformError(post: Post?) {
        if (hasConnectionExpiredPlatformError(post)) {
            displayConnectionExpiredError(post)
        }
    }

    /**
     * Matches the platform error text exactly against two known strings; any other wording, or a
     * missing error, counts as no expired connection.
     */
    private fun hasConnectionExpiredPlatformError(post: Post?): Boolean {
        val platformError = post?.platformError ?: return false
        return platformError == "This post could not be published. Please refresh your connection in Settings > Social Profiles and reschedule this post." ||
            platformError == "Invalid credentials"
    }

    private fun displayConnectionExpiredError(post: Post?) {
        val res = viewBinding.root.resources
        // Instagram posts and other posts get different refresh instructions.
        val errorMsg = if (post is InstagramPost) R.string.error_refresh_app else R.string.error_refresh_web
        val noticeMessage = BannerContent.ActionBanner(
            res.getString(errorMsg),
            res.getString(R.string.snackbar_action_dismiss)
        )
        SnackbarHelper.showSnackbarInView(noticeMessage, viewBinding.root)
    }

    private fun displayPostError(issue: PostIssue) {
        // NoIssue leaves any existing banner untouched.
        if (issue is NoIssue) return
        showPostIssueBanner(issue)
    }

    private fun showPostIssueBanner(issue: PostIssue) {
        // ErrorIssue uses the error colors; any other issue uses the warning colors.
        val isError = issue is ErrorIssue
        val backgroundColor = if (isError) R.color.error_handling_background else R.color.warning_banner_background
        val textColor = ContextCompat.getColor(
            this,
            if (isError) R.color.error_handling_text else R.color.warning_banner_text
        )
        // Issues without a help link offer a reschedule action, and issues with one offer learn
        // more; the click handler below makes the same choice.
        val actionText = if (issue.linkResId == null) R.string.reschedule_cap else R.string.learn_more_cap
        viewBinding.bannerContainer.setBackgroundResource(backgroundColor)
        viewBinding.bannerAction.setText(actionText)
        viewBinding.bannerTitle.text = issue.titleResId?.let { getString(it) }
        viewBinding.bannerMessage.text = issue.messageResId?.let { getString(it) }
        viewBinding.bannerMessage.setTextColor(textColor)
        viewBinding.bannerTitle.setTextColor(textColor)
        viewBinding.bannerAction.setTextColor(textColor)
        viewBinding.bannerContainer.visibility = View.VISIBLE
        viewBinding.bannerContainer.alpha = 0f
        // Fades in from alpha 0. setListener(null) clears the end listener left on this view's
        // animator by hideBannerError, which would otherwise hide the banner when this fade ends.
        viewBinding.bannerContainer.animate().alpha(1.0f).setListener(null)
        viewBinding.bannerAction.setOnClickListener {
            if (issue.linkResId == null) {
                viewModel.reschedulePost()
                hidePlatformErrorBanner()
            } else {
                issue.linkResId?.let { linkResId ->
                    openUrl(this, getString(linkResId), getString(R.string.open_with_intent))
                }
            }
        }
    }

    /**
     * A null post is ignored. Without a social profile only the header and validation state are
     * bound; otherwise the full binding sequence runs, and any post issue is resolved last.
     */
    private fun refreshView(post: Post?) {
        post ?: return
        val socialProfile = viewModel.socialProfile
        if (socialProfile == null) {
            presenter.bindPostHeader(viewBinding, post, isPublishedPost = false)
            presenter.updateValidation(
                viewBinding,
                post,
                postValidity()
            )
            return
        }
        val isPublishedPost = post.postStatus == PostStatus.PUBLISHED
        // Published state is cleared first so the following binds start from a reset layout for
        // read-only posts.
        if (isPublishedPost) {
            presenter.clearPublishedState(viewBinding)
        }
        presenter.bindPostHeader(viewBinding, post, isPublishedPost)
        presenter.bindAutoPublish(viewBinding, post, viewModel.captionValidator)
        presenter.refreshCaptionInfo(viewBinding, post, viewModel.captionValidator)
        presenter.bindPostDetails(viewBinding, post)
        presenter.updateValidation(viewBinding, post, postValidity())
        presenter.bindMediaSection(viewBinding, post)
        presenter.bindCopyState(viewBinding, viewModel.isNewComposition())
        presenter.bindMediaItems(viewBinding, post.postMediaItems, isPublishedPost)
        (presenter as? ProfileInfoPresenter)?.refreshProfileInfo(viewBinding, post)
        (presenter as? AnalyticsPresenter)?.refreshAnalytics(
            viewBinding,
            post,
            viewModel.activeAccount
        )
        (presenter as? CaptionPresenter)?.refreshCaption(
            viewBinding,
            post,
            viewModel.activeAccount
        )
        (presenter as? LinkinBioPresenter)?.refreshLinkinBio(viewBinding, post)
        (presenter as? HashtagPresenter)?.refreshHashtags(
            viewBinding,
            post,
            viewModel.activeAccount
        )
        (presenter as? WarningsPresenter)?.bindWarnings(
            WeakReference(this),
            viewBinding,
            viewModel.postLiveData,
            viewModel.postRepository
        )
        (presenter as? MediaPresenter)?.let { mediaPresenter ->
            mediaPresenter.refreshMedia(viewBinding, post, viewModel.activeAccount)
            mediaPresenter.refreshMediaSummary(viewBinding, post)
        }
        (presenter as? VariantPresenter)?.refreshVariant(viewBinding, post)
        (presenter as? IssuePresenter)?.let { issuePresenter ->
            displayPostError(
                issuePresenter.resolveIssue(viewBinding, socialProfile, post)
            )
        }
    }

    /**
     * Only a MediaAdapter supports thumbnail sizing; with any other adapter, or none, nothing
     * changes.
     */
    private fun setMediaThumbnailLength(post: Post?) {
        post ?: return
        val adapter = viewBinding.mediaRecycler.adapter as? ListAdapter<*, *> ?: return
        (adapter as? MediaAdapter)?.setLargeThumbnails(isLargeThumbnail(post))
    }

    /**
     * The view model decides readiness using the active presenter, so each platform applies its
     * own rules.
     */
    private fun postValidity(): Boolean {
        return viewModel.isReadyToPublish(presenter)
    }

    /**
     * When valid, the banner and inline error are hidden at once; when invalid, it returns false
     * and leaves the views as they are, and every caller stops its action there.
     */
    private fun checkIsPostValid(isDraftPost: Boolean = false): Boolean {
        val isValid = viewModel.isPostValid(presenter, isDraftPost)
        if (isValid) {
            hideErrorViews()
        }
        return isValid
    }

    private fun hideMediaInlineError() {
        viewBinding.mediaErrorContainer.visibility = View.GONE
    }

    private fun setShowMediaErrorBorder(showError: Boolean) {
        // Like setMediaThumbnailLength, this works only when the recycler's adapter is a
        // MediaAdapter.
        val adapter = viewBinding.mediaRecycler.adapter as? ListAdapter<*, *> ?: return
        (adapter as? MediaAdapter)?.setShowErrorBorder(showError)
    }

    private fun showMediaInlineError(
        @StringRes resId: Int,
        showBanner: Boolean,
        showAction: Boolean = false,
        count: Int = 0,
        cornerStyle: Boolean = false
    ) {
        // The container is shown and styled before the currentPost check, so with no post loaded
        // the method stops here and the text is not updated.
        viewBinding.mediaErrorContainer.run {
            visibility = View.VISIBLE
            background = if (cornerStyle) {
                ContextCompat.getDrawable(this@TelroTraActivity, R.drawable.bg_inline_error_corner)
            } else {
                ContextCompat.getDrawable(this@TelroTraActivity, R.drawable.bg_media_inline_error)
            }
        }
        val post = currentPost ?: return
        presenter.bindCaptionError(viewBinding, post, viewModel.captionValidator, true)
        val errorMessage = if (count > 0) {
            // A positive count is passed with a plural suffix: count 3 formats as (3, "s") and
            // count 1 as (1, ""), so the string resource must accept both arguments.
            getString(resId, count, if (count > 1) "s" else "")
        } else {
            getString(resId)
        }
        viewBinding.mediaInlineText.text = errorMessage
        viewBinding.mediaInlineAction.visibility = if (showAction) View.VISIBLE else View.GONE
        // The rounded draft style never raises a banner from here, since the draft observer shows
        // its own banner before calling displayError.
        if (showBanner && !cornerStyle) {
            showBannerError(errorMessage)
        }
    }

    /**
     * With count 0 the message is a plain string; with any other count messageResId must be a
     * plurals resource, formatted as getQuantityString(id, count, count). An explicit message
     * replaces the draft or schedule title.
     */
    private fun showBannerError(@StringRes messageResId: Int, isDraftPost: Boolean = false, count: Int = 0, message: String? = null) {
        viewBinding.bannerMessage.text = if (count == 0) {
            getString(messageResId)
        } else {
            resources.getQuantityString(messageResId, count, count)
        }
        viewBinding.bannerTitle.text = if (message == null) {
            if (isDraftPost) {
                getString(R.string.error_handling_can_not_save_draft_post)
            } else {
                getString(R.string.error_handling_can_not_schedule_post)
            }
        } else {
            message
        }
        setupBannerError(isDraftPost)
    }

    /**
     * Used for already formatted inline messages; it always takes the scheduling title, never the
     * draft one.
     */
    private fun showBannerError(message: String) {
        viewBinding.bannerTitle.text = getString(R.string.error_handling_can_not_schedule_post)
        viewBinding.bannerMessage.text = message
        setupBannerError()
    }

    /**
     * Fades the banner in and makes its action dismiss it. For drafts, dismissing also restores
     * the square inline background and rebinds the caption error with false, undoing the rounded
     * draft style.
     */
    private fun setupBannerError(isDraftPost: Boolean = false) {
        viewBinding.bannerContainer.visibility = View.VISIBLE
        viewBinding.bannerContainer.alpha = 0f
        viewBinding.bannerContainer.animate().alpha(1.0f).setListener(null)
        viewBinding.bannerAction.setOnClickListener {
            if (isDraftPost) {
                val post = currentPost ?: return@setOnClickListener
                viewBinding.mediaErrorContainer.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_media_inline_error
                )
                presenter.bindCaptionError(viewBinding, post, viewModel.captionValidator, false)
            }
            hideBannerError()
        }
    }

    /**
     * Hides both error views at once without animation, unlike hideBannerError.
     */
    private fun hideErrorViews() {
        viewBinding.bannerContainer.visibility = View.GONE
        viewBinding.mediaErrorContainer.visibility = View.GONE
    }

    private fun hidePlatformErrorBanner() {
        hideBannerError()
    }

    /**
     * With animate = false the banner disappears at once; otherwise it fades out and becomes GONE
     * in the end listener. That listener stays on the animator, which is why the show paths reset
     * it.
     */
    private fun hideBannerError(animate: Boolean = true) {
        val bannerContainer = viewBinding.bannerContainer
        if (!animate) {
            bannerContainer.visibility = View.GONE
        } else {
            bannerContainer.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewBinding.bannerContainer.visibility = View.GONE
                }
            })
                .translationY(0f)
                .alpha(0f)
        }
    }

    /**
     * Does nothing when the intent has no scheduled-time extra.
     */
    private fun setPostTime() {
        intent?.let { intent ->
            getScheduledTimeExtra(intent)?.let { setPostTime(it) }
        }
    }

    private fun setPostTime(postTime: Long) {
        // Calendar.getInstance() uses the device's default time zone, so the stored epoch time
        // becomes local fields; Calendar.MONTH is zero-based, so January reaches setScheduleDate
        // as 0.
        val cal = Calendar.getInstance()
        cal.timeInMillis = postTime
        viewModel.setScheduleDate(
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH]
        )
        viewModel.setScheduleTime(
            cal[Calendar.HOUR_OF_DAY],
            cal[Calendar.MINUTE]
        )
        // The outcome comes back through scheduleUpdateState and is handled in
        // observeUpdateScheduleTimeResult.
        viewModel.updateScheduleTime()
    }

    private fun migrateLegacyPost() {}

    /**
     * Both flags are stored in the view model first, because the date and time callbacks carry
     * only the picked values, and the code after the time pick needs to know what to do next.
     */
    private fun showDatePicker(scheduleAfterPick: Boolean, saveAsDraft: Boolean = false) {
        viewModel.setShareToFeedChecked(scheduleAfterPick)
        viewModel.setDraftAfterPick(saveAsDraft)
        val cal = viewModel.scheduledCalendar
        DatePickerFragment.showDialog(this, cal)
    }

    override fun onDateTimePickerResult(dateTime: LocalDateTime, isDraftPost: Boolean) {
        // The picked local date-time is read in the device zone and turned into epoch
        // milliseconds, then goes down the same path as an intent time.
        val instant = dateTime.atZone(ZoneId.systemDefault()).toInstant()
        setPostTime(instant.toEpochMilli())
        viewModel.setHasUnsavedChanges(isDraftPost)
    }

    override fun onDatePickerResult(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.setScheduleDate(year, month, dayOfMonth)
        // The time dialog opens from the view model's calendar, which already holds the date just
        // picked.
        val cal = viewModel.scheduledCalendar
        TimePickerFragment.showDialog(this, cal)
    }

    override fun onTimePickerResult(hour: Int, minute: Int) {
        viewModel.setScheduleTime(hour, minute)
        // The date was stored by onDatePickerResult, so this call completes the new schedule time.
        viewModel.updateScheduleTime()
    }

    override fun onMediaMovedTo(scrollToPosition: Int?) {
        // A null position means there is nothing to scroll to.
        scrollToPosition ?: return
        viewBinding.mediaRecycler.n1(scrollToPosition)
    }

    override fun onMediaSelected(mediaList: List<Media>, scheduleTime: Long?) {
        // Changing the media invalidates the errors shown, so the banner, inline error and border
        // are cleared until validation runs again.
        viewModel.insertMedia(mediaList)
        hideErrorViews()
        setShowMediaErrorBorder(false)
    }

    override fun onMediaRearranged(mediaItems: List<PostMediaItem>) {
        viewModel.updateMedia(mediaItems)
    }

    override fun onRemoveMediaClicked(item: PostMediaItem) {
        viewModel.removeMedia(item)
        hideErrorViews()
        setShowMediaErrorBorder(false)
    }

    /**
     * Builds one Croppable per image in the post and marks the clicked one as selected. Videos are
     * left out, and the source image for each one comes from the media list held in
     * warningsLiveData, matched by id string.
     */
    override fun onImageMediaClicked(clickedImageMedia: PostMediaItem, clickedPosition: Int) {
        val post = viewModel.postLiveData.value ?: return

        val croppableImages = ArrayList<Croppable>()

        val imageMediaItems = post.postMediaItems.filter { it.mediaData is Image }

        imageMediaItems.forEach { postMediaItem ->
            val originalImageMedias = viewModel.warningsLiveData.value
            val originalMedia = originalImageMedias
                ?.firstOrNull { it.mediaId() == postMediaItem.mediaItemId.toString() }
            if (originalMedia == null) {
                if (postMediaItem.mediaItemId == clickedImageMedia.mediaItemId) {
                    Toast.makeText(
                        this,
                        "Original media removed, can't crop.",
                        Toast.LENGTH_SHORT
                    ).show()
                    // This return exits onImageMediaClicked itself, so when the clicked image has
                    // no source media the crop screen is not launched.
                    return
                } else {
                    // Other images without source media are simply left out of the crop list.
                    return@forEach
                }
            }

            var isCropped = false

            // Stays (-1, -1) for images without a crop; a cropped image takes its stored offsets
            // instead.
            var croppedOffsets: Pair<Int?, Int?> = Pair(-1, -1)
            val cropRatio = originalMedia.cropRatio()

            // A cropped image starts from its cropped URL, an uncropped one from its original URL;
            // with neither, the lookup fails.
            val originMediaUrl: String? = when {
                originalMedia.hasCrop() -> {
                    isCropped = true
                    croppedOffsets = originalMedia.croppedOffsets()
                    originalMedia.croppedUrl()
                }
                originalMedia.hasOriginal() -> {
                    originalMedia.originalUrl()
                }
                else -> null
            }

            if (originMediaUrl == null) {
                ErrorReporter.logError(
                    Throwable("Failed to get croppable image info"),
                    "Post: $post postMediaItem: $postMediaItem originalImageMedias: $originalImageMedias"
                )
                // Exits the whole method, so a single image with no usable URL stops the crop
                // screen from opening for all images.
                return
            }

            // Missing crop values default to 0 and a missing aspect ratio to 1f, so every
            // Croppable is complete.
            croppableImages.add(
                Croppable(
                    postMediaItem.mediaItemId,
                    postMediaItem.localId,
                    originMediaUrl,
                    postMediaItem.cropArray?.getOrNull(0) ?: 0,
                    postMediaItem.cropArray?.getOrNull(1) ?: 0,
                    postMediaItem.cropArray?.getOrNull(2) ?: 0,
                    postMediaItem.cropArray?.getOrNull(3) ?: 0,
                    postMediaItem.mediaItemId == clickedImageMedia.mediaItemId,
                    postMediaItem.aspectRatio ?: 1f,
                    cropRatio,
                    croppedOffsets,
                    isCropped
                )
            )
        }

        launchCropActivity(croppableImages)
    }

    override fun onVideoMediaClicked(videoMedia: PostMediaItem) {
        val videoData = videoMedia.mediaData
        // Only Video data can be played; anything else is logged as an error.
        if (videoData is Video) {
            openVideo(this, videoData.videoUrl)
        } else {
            ErrorReporter.logError(
                Throwable(),
                "Expecting video, got: ${videoMedia.mediaData}"
            )
        }
    }

    override fun onSaveCaptionClicked() {
        Toast.makeText(this, "Saved Caption Clicked", Toast.LENGTH_LONG).show()
    }

    /**
     * Needs an active group and account. Without a social profile, a prompt to pick one is shown
     * instead of the sheet.
     */
    fun showSelectMediaBottomSheet() {
        val groupId = viewModel.activeGroupLiveData.value?.id ?: return
        val currentProfile = viewModel.socialProfile ?: run {
            val noticeMessage = BannerContent.MessageDialogConfig(
                getString(R.string.select_profile)
            )
            SnackbarHelper.showSnackbarInView(noticeMessage, viewBinding.root)
            return
        }
        val account = viewModel.accountRepository.activeAccount.value ?: return
        val isFreePlan = account.isFreePlan
        // Becomes null when there is no post or the mapped list is not an ArrayList, and is then
        // passed to the sheet as null.
        val mediaIds = viewModel.postLiveData.value?.postMediaItems?.map { it.mediaItemId } as? ArrayList<Long?>
        SelectMediaBottomSheet.show(
            supportFragmentManager,
            groupId,
            currentProfile,
            mediaIds,
            isPaidPlan = !isFreePlan
        )
    }

    /**
     * When the notification permission is needed, the matching request object decides what happens
     * next; otherwise the post is scheduled directly with the same isPublishNow value.
     */
    private fun ensureNotificationPermission(isPublishNow: Boolean = false) {
        if (isNotificationPermissionRequired()) {
            val permissionFragment = PermissionFragment.getFragmentFrom(this)
            if (isPublishNow) {
                permissionFragment?.requestIfNeeded(
                    PermissionFragment.notificationPermission(),
                    ensureNotificationPermissionPostNowCallback
                )
            } else {
                permissionFragment?.requestIfNeeded(
                    PermissionFragment.notificationPermission(),
                    ensureNotificationPermissionCallback
                )
            }
        } else {
            viewModel.schedulePost(isPublishNow = isPublishNow)
        }
    }

    /**
     * Unlike ensureNotificationPermission, this always asks again, and is used by the banner's
     * retry action after a refusal.
     */
    private fun requestNotificationPermission(isPublishNow: Boolean = false) {
        val permissionFragment = PermissionFragment.getFragmentFrom(this)
        if (isPublishNow) {
            permissionFragment?.requestPermission(
                PermissionFragment.notificationPermission(),
                ensureNotificationPermissionPostNowCallback
            )
        } else {
            permissionFragment?.requestPermission(
                PermissionFragment.notificationPermission(),
                ensureNotificationPermissionCallback
            )
        }
    }

    private fun launchCropActivity(croppableImages: ArrayList<Croppable>) {
        getCroppables.launch(croppableImages)
    }

    /**
     * Choosing a reel here always opens the reels upgrade sheet and leaves the variant unchanged;
     * every other variant is applied to the post.
     */
    override fun variantSelected(variant: VariantOption) {
        val account = viewModel.activeAccount ?: return
        if (variant.isReel) {
            val planName = account.planName ?: ""
            analyticsFactory.get()
                .logUpgradeAttempt(UpgradeSource.REELS.value, planName).send()
            UpgradePlanAlertBottomSheet.show(
                supportFragmentManager,
                UpgradePlanAlertBottomSheet.Trigger.INSTA_REELS
            )
        } else {
            viewModel.setPostVariant(variant.variantType, this)
        }
    }

    private fun showDraftPostUpgradePaywall() {
        // The paywall is logged with false before the sheet is shown.
        analyticsFactory.get().logDraftUpgrade(false).send()
        UpgradePlanAlertBottomSheet.show(
            supportFragmentManager,
            UpgradePlanAlertBottomSheet.Trigger.DRAFT_POST
        )
    }

    private fun showDraftPostBottomSheet() {
        // The flag is set right after the sheet is shown, so it appears once even if it is
        // dismissed straight away.
        if (!SharedPrefsUtil.isDraftPostEducated(this)) {
            FeaturePresentationBottomSheet.show(
                supportFragmentManager,
                FeaturePresentationBottomSheet.Source.DRAFT_POST
            )
            SharedPrefsUtil.setDraftPostEducated(this)
        }
    }

    private fun launchSelectVideoCover() {
        val post = viewModel.postLiveData.value ?: return
        if (!viewModel.hasBlockingValidation()) return
        // The cover is taken from the first media item, and only a Video there opens the cover
        // picker.
        val mediaItem = post.postMediaItems.firstOrNull() ?: return
        val videoSource = mediaItem.mediaData
        if (videoSource is Video) {
            videoCoverLauncher.launch(videoSource.videoUrl)
        }
    }

    companion object {
        /**
         * Compared by exact match against PostScheduledModel.errorMessage in
         * observePostScheduleResult.
         */
        private const val HTTP_403_ERROR_MESSAGE = "HTTP 403 Forbidden"
    }
}
