/*
 * Hosts a view pager of TelroTraFragment pages, one per social profile that the view model emits.
 * Each page is built by addItems into a PagerFragmentAdapter under a 1-based id (pager position +
 * 1). Its arguments come from the launching intent, or from a post when copying. LiveData
 * observers rebuild the pages when profiles change and move the pager when pageCount changes.
 * Moving to a page can copy media and caption from the first post into it. A schedule or draft
 * result finishes the activity with RESULT_OK extras, and bottom-sheet and permission callbacks
 * are forwarded to whichever page is current.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import app.analytics.AnalyticsEventFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.utils.SharedPrefsUtil
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TelroTraBinding
import app.network.gson.getEmail
import app.network.gson.getFromViewType
import app.network.gson.getMediaIdList
import app.network.gson.getSavedCaption
import app.network.gson.getScheduledTime
import app.network.gson.getUserId
import app.network.gson.isFromTrendsWebview
import app.network.gson.putIsAutoPublish
import app.network.gson.putIsDraftPostSaved
import app.network.gson.putIsScheduleNow
import app.network.gson.putPostIsReel
import app.network.gson.putPostLocalId
import app.network.gson.putScheduledNowId
import app.network.gson.putSocialProfileString
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.crop.CropImageActivity
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet
import me.draviza.latergramme.mvvm.sytaro.usertag.view.PagerFragmentAdapter
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectPinterestBoardFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraViewPagerVM
import permission.PermissionRequest
import app.snackbar.SnackbarHelper

/**
 * Implements the profile, media and board listeners so their bottom sheets call back here. Each
 * callback is routed to the page at the pager's current position.
 */
@AndroidEntryPoint
class TelroTraViewPagerActivity :
    Hilt_TelroTraViewPagerActivity(),
    SelectProfileBottomSheet.SelectProfileListener,
    SelectMediaBottomSheet.MediaSelectionListener,
    SelectPinterestBoardFragment.BoardSelectionListener {

    /**
     * Assigned in onCreate before initView or any observer touches the view pager.
     */
    lateinit var binding: TelroTraBinding
    private val viewModelActivity: TelroTraViewPagerVM by viewModels()
    /**
     * Replaced with a fresh adapter whenever the page set is rebuilt. Fragments are looked up in
     * it by id, so it must always be the adapter that built the visible pages.
     */
    lateinit var pagerAdapter: PagerFragmentAdapter

    /**
     * dagger.Lazy defers building the factory until the first get() in sendStartedCopyPostEvent.
     */
    @Inject
    lateinit var analyticsFactory: dagger.Lazy<AnalyticsEventFactory>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads the view pager, and observers are
        // registered only after the adapter exists.
        binding = TelroTraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeLiveData()
    }

    private fun initView() {
        binding.telroTraViewPager.setSwipeLocked(false)
        // Gives the lateinit adapter a value before any observer runs; reading it uninitialised
        // would throw UninitializedPropertyAccessException.
        pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
    }

    private fun observeLiveData() {
        viewModelActivity.socialProfiles.observe(
            this,
        ) { socialProfileList ->
            // Recreate the adapter unless exactly one profile is selected
            if (socialProfileList.size != 1) {
                // In the single-profile case the old adapter is kept here so page 1 of it can
                // still be read below before being replaced.
                pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
            }
            // No profiles still yields one page, with no profile and PostType.NONE. With count 0,
            // SHOW_SCHEDULE_BUTTON is (0 + 1) >= 0, so true.
            if (socialProfileList.isEmpty()) {
                addItems(
                    profile = null,
                    type = PostType.NONE,
                    index = 0,
                    count = socialProfileList.size,
                )
            } else {
                socialProfileList.forEachIndexed { index, socialProfile ->

                    if (index == 0 && socialProfileList.size == 1) {
                        // A lone profile while page 1 already exists is a profile switch: that
                        // page's current post is carried into a new copy page. If the page has no
                        // post yet, return@observe leaves the whole observer, so the adapter is
                        // neither set nor is resetSelectedPlatformState called.
                        getFragment(1)?.let { fragment ->
                            val post = (fragment as TelroTraFragment).viewModel.observePost()
                                .value ?: return@observe
                            pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
                            val postType = socialProfile?.postType() ?: PostType.NONE

                            addItems(
                                profile = socialProfile,
                                type = postType,
                                index = 0,
                                count = 1,
                                isCopy = true,
                                post = post,
                                isSwitching = true,
                            )
                        } ?: kotlin.run {
                            // No existing page 1, so the single page is built from the intent
                            // extras like a normal first load.
                            pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
                            val postType = socialProfile?.postType() ?: PostType.NONE
                            addItems(
                                profile = socialProfile,
                                type = postType,
                                index = index,
                                count = socialProfileList.size,
                            )
                        }
                    } else {
                        // Several profiles give one page each, with ids index + 1. With 3
                        // profiles, only index 2 satisfies (2 + 1) >= 3 and shows the schedule
                        // button.
                        val postType = socialProfile?.postType() ?: PostType.NONE
                        addItems(
                            profile = socialProfile,
                            type = postType,
                            index = index,
                            count = socialProfileList.size,
                        )
                    }
                }
            }
            // The adapter is attached only after every page has been added.
            binding.telroTraViewPager.adapter = pagerAdapter

            viewModelActivity.resetSelectedPlatformState()
        }

        viewModelActivity.pageCount.observe(
            this,
        ) { page ->
            // Update the current page in view pager
            val currentIndex = page + 1
            // page is the 0-based pager position, so the fragment id is page + 1.
            getFragment(currentIndex)?.let { fragment ->
                (fragment as TelroTraFragment).viewModel.observePost()
                    .value?.let { post ->
                        val media = fragment.viewModel.observeSelectedMedia().value
                        // The copy is attempted only once the page's selected-media LiveData holds
                        // a value, even an empty list.
                        if (media != null) {
                            // Check for the post data is already updated in the fragment then
                            // skip update to the fragment
                            val postMsg = post.caption
                            // The view model supplies the first post asynchronously, and its media
                            // and caption fill gaps in this page.
                            viewModelActivity.getFirstPostItem { copyPost ->
                                copyPost?.let {
                                    // Only the first matching branch runs. A copy with media and
                                    // caption going into a page with neither takes both at once.
                                    // With media only, the page gets the media. With just a
                                    // caption, and the page caption empty, it gets the caption.
                                    when {
                                        copyPost.postMediaItems.isNotEmpty() &&
                                            media.isEmpty() &&
                                            postMsg.isEmpty() && copyPost.caption.isNotEmpty() -> {
                                            fragment.viewModel.updatePostMediaAndCaption(
                                                mediaList = copyPost.postMediaItems,
                                                caption = copyPost.caption,
                                            )
                                        }

                                        copyPost.postMediaItems.isNotEmpty() &&
                                            media.isEmpty() -> {
                                            fragment.viewModel.updatePost(copyPost.postMediaItems)
                                        }

                                        // Reached when the media cannot be copied, either because
                                        // the page already has media or because the copy has none.
                                        // The caption is still filled if the page's own caption is
                                        // empty.
                                        postMsg.isEmpty() &&
                                            copyPost.caption.isNotEmpty() -> {
                                            fragment.viewModel.observeCaption(
                                                copyPost.caption,
                                                postId = post.localId,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
            }

            // The pager takes the 0-based page, while the view model is told the 1-based fragment
            // id.
            binding.telroTraViewPager.currentItem = page
            viewModelActivity.updateCurrentPage(currentIndex)
        }

        viewModelActivity.croppableItems.observe(
            this,
        ) {
            // Any emission starts cropping for the current page; the emitted value itself is not
            // read.
            launchCropActivity()
        }

        viewModelActivity.isScheduling.observe(
            this,
        ) { showSpinner ->
            binding.progressSpinner.visibility = if (showSpinner) View.VISIBLE else View.GONE
        }

        observePostScheduleResult()
    }

    /**
     * Observe for the schedule post result
     */
    private fun observePostScheduleResult() {
        // The stored result is reset first, then acted on. The extras put into the result intent
        // are what the caller receives.
        viewModelActivity.scheduledModel.observe(
            this,
        ) { scheduledModel ->
            viewModelActivity.resetPostScheduledResult()
            // A scheduled post always finishes the activity. Only the first profile's type is
            // reported back, and the postId falls back to -1 when null.
            if (scheduledModel.isScheduled) {
                val intent = Intent().apply {
                    putIsAutoPublish(value = true)
                    putIsScheduleNow(value = scheduledModel.isScheduledNow ?: false)
                    putScheduledNowId(id = scheduledModel.postId ?: -1)
                    putPostIsReel(value = scheduledModel.isReel)
                    viewModelActivity.socialProfiles.value?.firstOrNull()?.profileType?.let {
                        putSocialProfileString(socialProfile = it)
                    }
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            if (scheduledModel.isDraft) {
                // The confirmation dialog appears only while the don't-show-again flag is unset.
                // Both buttons end in draftPostSaved; the negative one also sets the flag so later
                // drafts skip straight through.
                if (!SharedPrefsUtil.getShowAgain(this)) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.alert_draft_saved_title))
                        .setMessage(getString(R.string.alert_saved_post_mssg))
                        .setPositiveButton(resources.getString(R.string.button_title_ok)) { _, _ ->
                            draftPostSaved(scheduledModel)
                        }
                        .setNegativeButton(
                            resources.getString(
                                R.string.button_title_dont_show_again,
                            ),
                        ) { _, _ ->
                            if (!SharedPrefsUtil.getShowAgain(this)) {
                                SharedPrefsUtil.setShowAgain(this)
                            }
                            draftPostSaved(scheduledModel)
                        }
                        .show()
                } else {
                    // Flag already set, so the draft result is returned with no dialog.
                    draftPostSaved(scheduledModel)
                }
            }
        }
    }

    /**
     * Reached both from the dialog buttons and directly. It resets the result again because the
     * dialog path runs later than the observer's own reset.
     */
    internal fun draftPostSaved(scheduledModel: PostScheduledModel) {
        viewModelActivity.resetPostScheduledResult()
        val intent = Intent().apply {
            putIsDraftPostSaved(value = true)
            // The postId falls back to -1 when absent, the same as the scheduled branch.
            putScheduledNowId(id = scheduledModel.postId ?: -1)
            viewModelActivity.socialProfiles.value?.firstOrNull()?.profileType?.let {
                putSocialProfileString(socialProfile = it)
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** The pages the pager holds, one a selected profile; null for a page not built now. */
    internal fun pages(): List<TelroTraFragment?> = (1..pagerAdapter.count).map { getFragment(it) as? TelroTraFragment }

    private fun getCurrentFragment(): TelroTraFragment? {
        // Converts the 0-based pager position into the adapter's 1-based fragment id.
        return getFragment(id = binding.telroTraViewPager.currentItem + 1) as TelroTraFragment?
    }

    private fun getFragment(id: Int): Fragment? {
        // Every page lookup in this activity goes through the current adapter by id, so a rebuilt
        // adapter no longer finds the old pages.
        return pagerAdapter.getFragmentById(id = id)
    }

    override fun onProfileSelectedForCreatePost(profile: SocialProfile) {
        TODO("Not yet implemented")
    }

    override fun onProfileSelectedForCopyPost(profile: SocialProfile, post: Post?) {
        // A copy without a post is ignored.
        if (post == null) return

        // Copying replaces all pages with one page filled from the post.
        pagerAdapter = PagerFragmentAdapter(supportFragmentManager)

        val postType: PostType = profile.postType() ?: PostType.NONE
        addItems(
            profile = profile,
            type = postType,
            index = 0,
            count = 1,
            isCopy = true,
            post = post,
        )
        binding.telroTraViewPager.adapter = pagerAdapter
        // The platform name is passed as the factory's postType and the post status as its
        // postStatus.
        sendStartedCopyPostEvent(
            platformName = profile.postType().toString(),
            postType = post.postStatus.toString(),
        )
    }

    private fun sendStartedCopyPostEvent(
        platformName: String,
        postType: String,
    ) {
        // get() builds the analytics factory on first use, then the event is sent at once.
        analyticsFactory.get()
            .trackPostStatus(
                postType = platformName,
                postStatus = postType,
            )
            .send()
    }

    /**
     * Add fragments dynamically to the viewPager
     * If copying, the given post's data fills the fragment arguments
     */
    private fun addItems(
        profile: SocialProfile? = null,
        type: PostType,
        index: Int,
        count: Int,
        isCopy: Boolean = false,
        post: Post? = null,
        isSwitching: Boolean = false,
    ) {
        val bundle = Bundle()
        // Copy arguments are used only when a post is given. isCopy with a null post falls through
        // to the intent branch.
        if (isCopy && post != null) {
            // Media ids come from the post's items rather than from the intent.
            val mediaIdList = post.postMediaItems.map { it.mediaItemId }
            bundle.apply {
                putParcelable("social_profile", profile)
                putSerializable("post_type", type.toString())
                putLong(
                    "post_local_id",
                    post.localId,
                )
                putLongArray(
                    "media_id_list",
                    mediaIdList.toLongArray(),
                )
                // User id, email and from-view-type come from the intent in both branches.
                putInt(
                    "user_id",
                    intent.getUserId(),
                )
                putString(
                    "saved_caption_bundle",
                    post.caption,
                )
                // The scheduled time is written only when the post has one, whereas the intent
                // branch always writes it.
                post.scheduledTime?.let { scheduledTime ->
                    putLong(
                        "scheduled_time",
                        scheduledTime,
                    )
                }
                putSerializable(
                    "email",
                    intent.getEmail(),
                )
                putString(
                    "from_view_type",
                    intent.getFromViewType(),
                )
                putBoolean("is_copy_post", true)
                // Only the last page shows the schedule button. With count 1 and index 0, 1 >= 1
                // gives true.
                putBoolean(
                    "SHOW_SCHEDULE_BUTTON",
                    (index + 1) >= count,
                )
                // INDEX is 1-based, matching the adapter id used below.
                putInt(
                    "INDEX",
                    index + 1,
                )
                putBoolean(
                    "IS_SWITCHING_PROFILE",
                    isSwitching,
                )
            }
        } else {
            bundle.apply {
                putParcelable("social_profile", profile)
                putSerializable("post_type", type.toString())
                putLongArray(
                    "media_id_list",
                    intent.getMediaIdList().toLongArray(),
                )
                // Defaults to 0 when the extra is missing, which is also the case after a copy has
                // removed it.
                putLong(
                    "post_local_id",
                    intent.getLongExtra("post_local_id", 0),
                )
                putInt("user_id", intent.getUserId())
                putString(
                    "saved_caption_bundle",
                    intent.getSavedCaption(),
                )
                putLong(
                    "scheduled_time",
                    intent.getScheduledTime(),
                )
                putSerializable(
                    "email",
                    intent.getEmail(),
                )
                putString(
                    "from_view_type",
                    intent.getFromViewType(),
                )
                putBoolean("is_copy_post", false)
                // Only intent-built pages carry the trends-webview flag.
                putBoolean(
                    "IS_FROM_TRENDS_WEBVIEW",
                    intent.isFromTrendsWebview(),
                )
                putBoolean(
                    "SHOW_SCHEDULE_BUTTON",
                    (index + 1) >= count,
                )
                putInt(
                    "INDEX",
                    index + 1,
                )
            }
        }
        // The id index + 1 is the value that getFragment later uses to find this page.
        pagerAdapter.addFragment(
            fragment = TelroTraFragment().apply {
                arguments = bundle
            },
            id = index + 1,
        )
        if (isCopy) {
            // Clears the launching post id so pages later built from the intent get 0 instead of
            // the original post.
            intent.removeExtra("post_local_id")
        }
    }

    private fun launchCropActivity() {
        // Crops for the page at the pager's current position.
        getFragment(id = binding.telroTraViewPager.currentItem + 1)?.let { fragment ->
            with(fragment as TelroTraFragment) {
                val intent = Intent(activity, CropImageActivity::class.java)
                // This return is non-local through the inline let and with, so launchCropActivity
                // simply ends when the page has no post.
                val post = viewModel.observePost().value ?: return
                intent.putPostLocalId(id = post.localId)
                getCroppables.launch(intent)
            }
        }
    }

    /**
     * Registered as a property initialiser, so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val getCroppables = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { scanResult ->
        scanResult.resultCode
    }

    override fun onMediaSelected(mediaList: List<Media>, time: Long?) {
        // Forwards only the media list to the current page; nothing happens if there is no current
        // page.
        getCurrentFragment()?.onMediaSelected(mediaList = mediaList)
    }

    override fun boardSelected(boardId: String) {
        // Picking a board sets it on the current page and then publishes right away.
        getFragment(binding.telroTraViewPager.currentItem + 1)?.let { fragment ->
            (fragment as TelroTraFragment).viewModel.updateSelectedBoard(boardId)
            fragment.viewModel.publishPost()
        }
    }

    override fun chooseMedia() {
        // Without a page at the current position the request does nothing.
        val fragment = getFragment(binding.telroTraViewPager.currentItem + 1)
        if (fragment != null) {
            (fragment as TelroTraFragment).pickMediaOrOpenLibrary()
        }
    }

    fun goToMediaLibrary() {
        // Asks the current page to refresh its post data.
        getFragment(binding.telroTraViewPager.currentItem + 1)?.let { fragment ->
            (fragment as TelroTraFragment).refreshPostData()
        }
    }

    override fun onBackPressed() {
        // Away from the first page, back goes through the view model's page update instead of
        // closing. On page 0 the current fragment is asked to close, and it is cast without a null
        // check.
        if (viewModelActivity.pageCount.value != 0) {
            viewModelActivity.updatePage()
        } else {
            (getFragment(id = binding.telroTraViewPager.currentItem + 1) as TelroTraFragment).onCloseRequested()
        }
    }

    /**
     * -------- Notification permission callbacks ----------------------------------
     */
    private fun requestNotificationPermission(isPostNow: Boolean = false) {
        // Returns silently when no PermissionFragment can be found for this activity.
        val pFragment = PermissionFragment.getFragmentFrom(activity = this) ?: return
        // The two callbacks differ only in whether post-now data is refreshed.
        if (isPostNow) {
            pFragment.requestPermissionsFor(
                permissions = PermissionFragment.notificationPermission(),
                callback = ensureNotificationPermissionPostNowCallback,
            )
        } else {
            pFragment.requestPermissionsFor(
                permissions = PermissionFragment.notificationPermission(),
                callback = ensureNotificationPermissionCallback,
            )
        }
    }

    /**
     * Granted and denied both flash the notification on the current page. The rationale shows an
     * indefinite snackbar whose OK asks again through the normal path.
     */
    private val ensureNotificationPermissionCallback = PermissionRequest(
        onGranted = {
            getCurrentFragment()?.flashNotification()
        },
        onShowRationale = {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.ActionBanner(
                    getString(R.string.notification_permission_message),
                    getString(R.string.button_title_ok),
                    { requestNotificationPermission() },
                    Snackbar.LENGTH_INDEFINITE,
                ),
                this,
            )
        },
        onDenied = {
            getCurrentFragment()?.flashNotification()
        },
    )

    /**
     * The post-now variant refreshes post-now data before flashing. Its rationale retry passes
     * true so the retry stays on this callback.
     */
    private val ensureNotificationPermissionPostNowCallback = PermissionRequest(
        onGranted = {
            getCurrentFragment()?.let { fragment ->
                fragment.refreshPostNowData()
                // Runs after the post-now refresh on the same fragment.
                fragment.flashNotification()
            }
        },
        onShowRationale = {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.ActionBanner(
                    getString(R.string.notification_permission_message),
                    getString(R.string.button_title_ok),
                    { requestNotificationPermission(true) },
                    Snackbar.LENGTH_INDEFINITE,
                ),
                this,
            )
        },
        onDenied = {
            getCurrentFragment()?.let { fragment ->
                fragment.refreshPostNowData()
                // Denial still refreshes and flashes, the same as a grant.
                fragment.flashNotification()
            }
        },
    )
}
