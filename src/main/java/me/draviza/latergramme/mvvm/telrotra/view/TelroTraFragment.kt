package me.draviza.latergramme.mvvm.telrotra.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.analytics.AnalyticsEventFactory
import app.binding.ActivityTelroTraBinding
import app.caption.CaptionHandlerFactory
import app.caption.InstagramPostSection
import app.caption.PlatformCaptionHandler
import app.caption.TikTokSectionPresenter
import app.telrotra.listeners.PinterestActivityHandler
import app.telrotra.listeners.PostActionListener
import app.telrotra.listeners.PostBindingListener
import app.telrotra.listeners.PostStateListener
import app.telrotra.listeners.TelroTraHandler
import app.telrotra.listeners.TelroTraListener
import app.snackbar.SnackbarHelper
import app.telrotra.listeners.PinterestPostListener
import app.telrotra.adapter.PostMediaAdapter
import app.telrotra.adapter.PostMediaAdapterFactory
import app.telrotra.listeners.PostMediaListener
import app.telrotra.viewmodel.OriginalMediaInfo
import app.telrotra.viewmodel.VariantListItem
import com.ralbelia.android.core.post.domain.model.InstagramPost
import app.aspect.Croppable
import app.thumbs.ThumbnailPositionContract
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.utils.SharedPrefsUtil
import com.ralbelia.android.core.utils.isAutoPub
import dagger.Lazy
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerFragment
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.MediaErrorsBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.VariantInfoBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet.Companion.BottomSheetType
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.viewmodel.PostCaptionActivityVM
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraFragmentVM
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraViewPagerVM
import androidx.fragment.app.activityViewModels
import media.validation.MediaValidatorRouter
import media.validation.ValidationResult
import permission.PermissionRequest
import schedule.ScheduleUpdateState
import java.lang.ref.WeakReference
import javax.inject.Inject
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.jvm.internal.Ref

/**
 * One page of TelroTraViewPagerActivity: the post for one selected profile. The platform's
 * section presenter (CaptionHandlerFactory) binds the post into the shared layout; this page
 * picks media and the time and schedules the post, saves it as a draft or saves an edit.
 */
class TelroTraFragment : Hilt_TelroTraFragment(), PostMediaListener, SelectVariantBottomSheet.VariantSelectionListener {

    @Inject
    lateinit var accountInfoRepository: AccountInfoRepository
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    val viewModel: TelroTraFragmentVM by viewModels()
    lateinit var viewBinding: ActivityTelroTraBinding
    val presenter: PlatformCaptionHandler by lazy { CaptionHandlerFactory.createHandler(viewModel.postType) }
    /** The caption's limits for the count row under it, made as the caption screen makes them. */
    private val captionRules by lazy { PostCaptionActivityVM.createCaptionRules(PostCaptionActivityVM.CaptionRuleParams(viewModel.postType)) }

    var selectMediaBottomSheet: SelectMediaBottomSheet? = null

    val mediaPermissionCallback = PermissionRequest(
        onGranted = { openMediaLibrary() },
        onDenied = { showStoragePermissionSnackbar() },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ActivityTelroTraBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.hideUnusedViews(viewBinding)
        viewModel.socialProfile?.let { presenter.bindSocialProfile(viewBinding, it) }
            ?: presenter.showStatelessProfile(viewBinding)
        viewBinding.toolbar.inflateMenu(R.menu.menu_post_compose)
        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete_post -> confirmDelete()
                R.id.action_copy_post -> copyPost()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

        viewModel.observePost().observe(viewLifecycleOwner) { post -> bindPost(post) }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            presenter.setProfileVisibility(viewBinding, loading == true)
        }
        viewModel.scheduleResult.observe(viewLifecycleOwner) { model -> onScheduleResult(model) }
        // A time in the past is neither stored nor scheduled: the person is told to pick another.
        viewModel.scheduleUpdateState.observe(viewLifecycleOwner) { state ->
            if (state is ScheduleUpdateState.InPast) {
                SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.message_schedule_in_past)), viewBinding.root
                )
            }
        }
        val retryAction = Ref.ObjectRef<TelroTraFragmentVM.PostAction?>()
        viewModel.actionError.observe(viewLifecycleOwner, ErrorObserver(retryAction, this) {
            if (retryAction.element == TelroTraFragmentVM.PostAction.SCHEDULE_POST) viewModel.schedulePost()
        })

        viewBinding.profileInfo.setOnClickListener { showProfilePicker() }
        viewBinding.tvSetTime.setOnClickListener { showDateTimePicker() }
        viewBinding.tvSetTimeChange.setOnClickListener { showDateTimePicker() }
        // The last page's button schedules; the others' (named "next") go to the next page.
        viewBinding.btnSubmit.setOnClickListener {
            if (viewModel.showScheduleButton) schedulePages() else pagerViewModel.updatePage(increment = true)
        }
        viewBinding.btnPublishNow.setOnClickListener { onPublishNowClick() }
        viewBinding.tvCaption.setOnClickListener {
            val post = viewModel.observePost().value ?: return@setOnClickListener
            presenter.openCaptionScreen(requireContext(), post)
        }
        presenter.setupMediaAdapter(viewBinding, PostMediaAdapterFactory.createAdapter(viewModel.postType, viewModel.socialProfile, WeakReference(this)))
        viewModel.filteredMediaLiveData.observe(viewLifecycleOwner) { originals -> openCrop(originals) }
        bindPlatformSections()
        viewModel.fetchSubscriptionPlan()
        viewModel.fetchBestTimes()
        // A Pinterest page shows the post's board; retry() makes the first board load.
        (presenter as? PinterestPostListener)?.let { pinterest ->
            pinterest.observePinterest(
                WeakReference(this), viewBinding, viewModel.observePost().map { it as PinterestPost },
                viewModel.postRepository, viewModel.pinterestResult
            )
            // The pin's title and link rows open their dialogs on this page.
            (presenter as? PinterestActivityHandler)?.handlePinterest(
                WeakReference(requireActivity() as AppCompatActivity), childFragmentManager, viewBinding,
                viewModel.observePost().map { it as PinterestPost }, viewModel.postRepository
            )
            viewModel.retry()
        }
    }

    private fun bindPost(post: Post) {
        val isEditing = !post.isNew
        presenter.setCaptionText(viewBinding, post)
        presenter.refreshCaptionInfo(viewBinding, post, captionRules)
        presenter.refreshMedia(viewBinding, post, isEditing)
        presenter.updateScheduleInfo(viewBinding, post)
        presenter.updateCropHint(viewBinding, post.postMediaItems, viewModel.socialProfile?.isPinterest == true)
        presenter.updateActionButtons(viewBinding, post, post.isAutoPub(), viewModel.showScheduleButton)
        showMediaErrors(post)
        presenter.updateToolbarTitle(viewBinding, post, viewModel.pageIndex, pagerViewModel.socialProfiles.value?.size ?: 1)
        (presenter as? InstagramPostSection)?.bindShareToFeed(viewBinding, post)
        val isEditable = post.postStatus != PostStatus.PUBLISHED
        presenter.updateMediaCounter(viewBinding, isEditable, pagerViewModel.socialProfiles.value?.size ?: 1)
        // A published post can't be edited: its optional rows, add tile and variant arrow go.
        if (!isEditable) {
            presenter.hideOptionalViews(viewBinding)
            presenter.setMediaDragEnabled(viewBinding, false)
            (presenter as? InstagramPostSection)?.hidePublishedState(viewBinding, post)
        }
        (presenter as? PostBindingListener)?.bindPost(viewBinding, post, isEditable)
        (presenter as? PostStateListener)?.updatePost(viewBinding, post)
        // TikTok's switches show the stored options once, before their listener reports changes.
        (presenter as? TikTokSectionPresenter)?.takeIf { !tikTokOptionsBound }?.let { tikTok ->
            tikTok.bindTikTokOptions(viewBinding, post)
            tikTok.setOptionListeners(TikTokOptionFunction(this), viewBinding)
            tikTokOptionsBound = true
        }
        accountInfoRepository.activeAccount.value?.let { account ->
            (presenter as? TelroTraListener)?.setupActions(viewBinding, post, account)
            (presenter as? TelroTraHandler)?.handleCompose(viewBinding, post, account)
            (presenter as? PostActionListener)?.performAction(viewBinding, post, account)
            (presenter as? InstagramPostSection)?.bindVariantSection(viewBinding, post, account, null, false)
        }
    }

    /**
     * The platform's own rows (first comment, user tags, location, link in bio, publish method,
     * TikTok and reels options) and the screens their taps open.
     */
    private fun bindPlatformSections() {
        val post = viewModel.observePost()
        val fragmentRef = WeakReference(this)
        viewModel.socialProfile?.let { profile ->
            (presenter as? PostBindingListener)?.bindProfile(viewBinding, post, profile)
            (presenter as? PostStateListener)?.updateProfile(viewBinding, post, profile)
        }
        (presenter as? InstagramPostSection)?.bindOptionListeners(viewBinding, InstagramReelsOptionFunction(this))
        accountInfoRepository.activeAccount.observe(viewLifecycleOwner) { account ->
            account ?: return@observe
            val analytics = analyticsFactory.get()
            (presenter as? TelroTraListener)?.observePost(fragmentRef, viewBinding, post, account, analytics)
            (presenter as? TelroTraHandler)?.handleComposeForFragment(fragmentRef, viewBinding, post, account, analytics)
            (presenter as? PostActionListener)?.performActionForFragment(fragmentRef, viewBinding, post, account, analytics)
            @Suppress("UNCHECKED_CAST")
            (presenter as? InstagramPostSection)?.bindVariantSheet(viewBinding, post as LiveData<InstagramPost>, account, this)
            post.value?.let { bindPost(it) }
        }
    }

    /**
     * Every page's post must pass its section's checks. One page schedules its own post; several
     * are scheduled together by the pager, which closes the composer after the last.
     */
    private fun schedulePages() {
        // With no time on the page's post, the date-time picker opens; its pick schedules (onDateTimeSelected).
        if (viewModel.observePost().value?.let { it.scheduledTime == null } == true) {
            return showDateTimePicker(schedule = true)
        }
        val pages = (activity as? TelroTraViewPagerActivity)?.pages() ?: listOf(this)
        if (!pages.filterNotNull().all { it.passesChecks() }) return
        if (pages.size > 1) {
            pagerViewModel.schedulePost(pages.mapNotNull { it?.viewModel?.observePost()?.value?.localId }.toSet())
        } else {
            viewModel.schedulePost()
        }
    }

    /** The section's checks of this page's post (a draft's, or a post's); a failed one shows its message. */
    private fun passesChecks(isDraft: Boolean = false): Boolean {
        val post = viewModel.observePost().value ?: return true
        val message = when (val result = if (isDraft) presenter.validateDraftPost(post) else presenter.otherValidation(post)) {
            is ValidationResult.ErrorOther -> result.messageResId
            is ValidationResult.ErrorDraftPost -> result.messageResId
            else -> if (isDraft || mediaErrors.isEmpty()) return true else R.string.error_handling_can_not_schedule_post
        }
        SnackbarHelper.showSnackbarInView(BannerContent.MessageDialogConfig(getString(message)), viewBinding.root)
        return false
    }

    /** The toolbar's delete: once confirmed, the post goes here and on the server, and the composer closes. */
    private fun confirmDelete() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete)
            .setMessage(R.string.post_delete_msg)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deletePost {
                    activity?.apply {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The toolbar's copy: the profile picked in the sheet gets a copy of the post, where the plan allows copies. */
    private fun copyPost() {
        val post = viewModel.observePost().value ?: return
        if (accountInfoRepository.activeAccount.value?.canCopyPost == true) {
            SelectProfileBottomSheet.show(parentFragmentManager, post, BottomSheetType.COPY_POST, null)
        } else {
            UpgradePlanAlertBottomSheet.show(childFragmentManager, UpgradePlanAlertBottomSheet.UpgradePlanType.COPY_POST)
        }
    }

    /** A new Instagram post becomes a reel or a feed post as picked in the variant sheet; the first reel brings the reel explanation. */
    override fun onVariantSelected(variant: VariantListItem) {
        viewModel.setPostVariant(variant.type)
        if (variant.type == VariantType.REEL) (presenter as? InstagramPostSection)?.showReelEducation(viewBinding)
    }

    override fun onMoreClicked() =
        VariantInfoBottomSheet.show(parentFragmentManager, VariantInfoBottomSheet.VariantInfoType.INSTAGRAM_INFO_VARIANT)

    /** The profiles the post goes to are picked in a sheet; its choice replaces the pages. */
    private fun showProfilePicker() {
        val post = viewModel.observePost().value ?: return
        SelectProfileBottomSheet.show(parentFragmentManager, post, BottomSheetType.CREATE_POST, ArrayList(viewModel.mProfileSelection))
    }

    /** Each opening says what its pick does: only store the time (the time row), schedule, or save a draft. */
    private fun showDateTimePicker(schedule: Boolean = false, saveDraft: Boolean = false) {
        scheduleAfterPick = schedule
        saveDraftAfterPick = saveDraft
        BttpDateTimePickerFragment().show(childFragmentManager, "BttpDateTimePicker")
    }

    /** Called by BttpDateTimePickerFragment with the picked local date and time. */
    fun onDateTimeSelected(dateTime: LocalDateTime, isBttpEnabled: Boolean) {
        viewModel.updateScheduledTime(dateTime.atZone(ZoneId.systemDefault()).toEpochSecond())
        if (saveDraftAfterPick) {
            saveDraftAfterPick = false
            if (passesChecks(isDraft = true)) viewModel.schedulePost(isDraft = true)
        }
        if (scheduleAfterPick) {
            scheduleAfterPick = false
            schedulePages()
        }
    }

    /** A draft is saved once it has a time. */
    private var saveDraftAfterPick = false

    /** A post is scheduled once it has a time, as Schedule would. */
    private var scheduleAfterPick = false

    private var tikTokOptionsBound = false

    /**
     * On a new post or a draft this button saves a draft (PlatformCaptionHandler.updateActionButtons
     * names it so), where the plan allows drafts; on a scheduled post it publishes now.
     */
    private fun onPublishNowClick() {
        val post = viewModel.observePost().value ?: return
        if (!post.isNew && !post.isDraft) {
            viewModel.schedulePost(scheduleNow = true)
        } else if (accountInfoRepository.activeAccount.value?.canDraftPosts != true) {
            UpgradePlanAlertBottomSheet.show(childFragmentManager, UpgradePlanAlertBottomSheet.UpgradePlanType.DRAFT_POST)
        } else if (post.scheduledTime == null) {
            showDateTimePicker(saveDraft = true)
        } else if (!passesChecks(isDraft = true)) {
            return
        } else {
            viewModel.schedulePost(isDraft = true)
        }
    }

    private fun onScheduleResult(model: PostScheduledModel) {
        if (model.isDraft && !SharedPrefsUtil.getShowAgain(requireActivity())) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.alert_draft_saved_title))
                .setMessage(getString(R.string.alert_saved_post_mssg))
                .setPositiveButton(getString(R.string.button_title_ok), DeleteScheduledPostClickListener(this, model))
                .setNegativeButton(getString(R.string.button_title_dont_show_again), ConfirmScheduledPostClickListener(this, model))
                .show()
        } else {
            finishWithScheduledResult(model)
        }
    }

    /** Hands the result to the host activity, which finishes once every page has scheduled. */
    fun finishWithScheduledResult(model: PostScheduledModel) {
        val host = activity as? TelroTraViewPagerActivity
        if (host != null && model.isDraft) {
            host.draftPostSaved(model)
        } else {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    fun onMediaSelected(mediaList: List<Media>) {
        viewModel.insertMedia(mediaList)
    }

    fun pickMedia() {
        val profile = viewModel.socialProfile ?: return
        // As PlatformCaptionHandler.checkCarouselPlan: the sheet multi-selects only where the plan allows carousels.
        val account = accountInfoRepository.activeAccount.value
        // One sheet at a time: a second one would hand each pick to the page again.
        selectMediaBottomSheet?.dismiss()
        selectMediaBottomSheet = SelectMediaBottomSheet.show(
            childFragmentManager,
            accountInfoRepository.activeGroup.value?.id ?: 0,
            profile,
            allowMultiSelect = if (viewModel.observePost().value?.isAutoPub() == true) account?.canInstagramCarouselAutoPublish == true
                else account?.canCarousel == true,
        )
    }

    fun pickMediaOrOpenLibrary() = ShowSheetAction(this).invoke()

    fun openMediaLibrary() {
        (activity as? TelroTraViewPagerActivity)?.goToMediaLibrary()
    }

    fun refreshPostData() {
        viewModel.observePost().value?.let { bindPost(it) }
    }

    /** Before publishing now, the page shows the post as it is stored. */
    fun refreshPostNowData() = refreshPostData()

    /** Once the notification permission is answered, the publish-method row blinks once. */
    fun flashNotification() {
        val row = viewBinding.publishContainer
        row.animate().alpha(0.3f).withEndAction { row.animate().alpha(1f) }
    }

    fun showStoragePermissionSnackbar() {
        activity?.let {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.MessageDialogConfig(getString(R.string.allow_storage_permission_message)), it
            )
        }
    }

    internal fun requestPermissionsWithRationale(permissions: Array<String>, rationale: String, callback: PermissionRequest) {
        val permissionFragment = PermissionFragment.getFragmentFrom(activity)
        activity?.let { activity ->
            val banner = BannerContent.ActionBanner(rationale, getString(R.string.button_title_ok), View.OnClickListener {
                permissionFragment?.requestPermissionsFor(permissions, callback)
            })
            SnackbarHelper.showSnackbarInActivity(banner, activity)
        }
    }

    /** Each refusal of the post's media by the profile's rules, with how many items it refuses. */
    private var mediaErrors = HashMap<ValidationResult, Int>()

    /**
     * Media the profile refuses turn red; one refusal is told in the inline row, several as a count
     * whose tap lists them in the errors sheet. Schedule stays off while any media is refused.
     */
    private fun showMediaErrors(post: Post) {
        val adapter = viewBinding.rvPostMedia.adapter as? PostMediaAdapter ?: return
        val refused = MediaValidatorRouter().validatePost(adapter.socialProfileType, post).filter { it.isError }
        mediaErrors = HashMap(refused.groupingBy { it }.eachCount())
        adapter.setShowErrors(refused.isNotEmpty())
        viewBinding.inlineMediaError.visibility = if (refused.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.tvMediaError.text = when (val only = refused.singleOrNull()) {
            is ValidationResult.ErrorMediaSize -> getString(only.messageResId)
            is ValidationResult.ErrorMediaAltText -> getString(only.messageResId)
            else -> getString(R.string.error_multiple_media_general, mediaErrors.size, if (mediaErrors.size > 1) "s" else "")
        }
        viewBinding.inlineMediaError.setOnClickListener(if (refused.size > 1) SettingsClickListener(this, mediaErrors) else null)
        viewBinding.btnSubmit.isEnabled = refused.isEmpty()
    }

    fun showMediaErrorsSheet(errors: HashMap<ValidationResult, Int>) {
        MediaErrorsBottomSheet.show(childFragmentManager, errors)
    }

    internal fun onTikTokOptionCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val options = viewBinding.tiktokOptions
        when (buttonView) {
            options.switchComments -> viewModel.setTikTokComment(isChecked)
            options.switchDuet -> viewModel.setTikTokDuet(isChecked)
            options.switchStitch -> viewModel.setTikTokStitch(isChecked)
        }
    }

    internal fun onInstagramReelsOptionsClick(view: View, isChecked: Boolean) {
        if (view.id == viewBinding.contentContainer.switchShareToFeed.id) viewModel.setReelsShareToFeed(isChecked)
        if (view.id == viewBinding.contentContainer.selectCoverPhotoContainer.id) selectVideoCover()
    }

    /** The reel's cover is a frame of its video, picked on the thumbnail screen. */
    private fun selectVideoCover() {
        val video = viewModel.observePost().value?.postMediaItems?.firstOrNull()?.mediaData as? Video ?: return
        videoCoverLauncher.launch(video.videoUrl)
    }

    private val videoCoverLauncher = registerForActivityResult(ThumbnailPositionContract()) { position ->
        position?.let { viewModel.updateVideoCoverPhoto(it) }
    }

    /** The activity's view model, which opens the crop screen once the croppables are stored. */
    private val pagerViewModel: TelroTraViewPagerVM by activityViewModels()

    /** The media item tapped, until its originals are loaded for the crop screen. */
    private var cropMediaItemId: Long? = null

    override fun onMediaClick(item: PostMediaItem, position: Int) {
        val post = viewModel.observePost().value ?: return
        cropMediaItemId = item.mediaItemId
        viewModel.loadOriginalMedia(ArrayList(post.postMediaItems.map { it.mediaItemId }))
    }

    /**
     * Every media item of the post becomes a croppable, the tapped one selected; only images whose
     * original is loaded can be cropped. They are stored for the crop screen, which then opens.
     */
    private fun openCrop(originals: List<OriginalMediaInfo>) {
        val selectedId = cropMediaItemId ?: return
        cropMediaItemId = null
        val post = viewModel.observePost().value ?: return
        val croppables = post.postMediaItems.sortedBy { it.ordering }.mapNotNull { item ->
            val original = originals.firstOrNull { it.mediaId == item.mediaItemId.toString() }
            val useFullRes = original?.hasFullRes == true
            val imageUrl = (if (useFullRes) original?.fullResImageUrl else original?.resizedImageUrl)
                ?: item.mediaData?.imageUrl ?: return@mapNotNull null
            Croppable(
                mediaItemId = item.mediaItemId,
                localId = item.localId,
                postLocalId = post.localId,
                imageUrl = imageUrl,
                videoUrl = (item.mediaData as? Video)?.videoUrl,
                topLeftX = item.cropArray?.getOrNull(0) ?: 0,
                topLeftY = item.cropArray?.getOrNull(1) ?: 0,
                bottomRightX = item.cropArray?.getOrNull(2) ?: 0,
                bottomRightY = item.cropArray?.getOrNull(3) ?: 0,
                selected = item.mediaItemId == selectedId,
                aspectRatio = item.aspectRatio ?: 1f,
                fullSize = original?.fullResSize,
                resizedSize = original?.resizedSize,
                usingResized = !useFullRes && original?.hasResized == true && original.fullResSize != null,
                altTextMedia = item.altText,
                postType = viewModel.postType,
                mediaType = item.mediaType.toString(),
                originalMediaExist = original != null,
                altText = item.altText,
            )
        }
        if (croppables.isEmpty()) return
        viewModel.saveCroppables(croppables) { pagerViewModel.mutableCroppableItems.value = ArrayList(croppables) }
    }

    override fun onVideoClick(item: PostMediaItem) = onMediaClick(item, 0)

    override fun onListUpdated(items: List<PostMediaItem>) = viewModel.updateMediaOrder(items)

    override fun onRemoveClick(item: PostMediaItem) = viewModel.removeMedia(item)

    /** The add tile opens the picker through the plan's carousel check (PlatformCaptionHandler.checkCarouselPlan). */
    override fun onAddClick() {
        val account = accountInfoRepository.activeAccount.value ?: return
        val post = viewModel.observePost().value ?: return
        presenter.checkCarouselPlan(this, post.postMediaItems, account, analyticsFactory.get(), post.isAutoPub())
    }

    override fun onMediaReordered(position: Int?) {
        position?.let { viewBinding.rvPostMedia.scrollToPosition(it) }
    }

    /** Back on the first page: an unsaved new post is dropped and the composer closes. */
    fun onCloseRequested() {
        activity?.finish()
    }
}
