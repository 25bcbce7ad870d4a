/*
 * Links the bottom navigation to a ViewPager of tab fragments and keeps the FAB in step with the
 * selected tab. The login state observed from DefaultMainActivityVM either finishes this screen
 * for onboarding or starts the session once. Upload, trends, review and reconnect LiveData are
 * turned into dialogs, media-tab updates and new screens. Launch intents from onCreate and
 * onNewIntent go through handleIntentExtras for notification targets and shared media. The
 * activity is also the callback for the account, schedule, media library and broadcast parts. It
 * opens child screens through registered result launchers, which refresh the schedule or the
 * account when the child answers RESULT_OK.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.AnalyticsEventFactory
import app.analytics.events.ScheduleViewType
import app.binding.MainActivityBinding
import app.media.MediaLibraryListener
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.MediaPicker
import com.kbeanie.multipicker.api.VideoPicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import app.network.gson.putEmail
import app.network.gson.putFromViewType
import app.network.gson.putGroupId
import app.network.gson.putIsFromTrendsWebview
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putSelectedTrendUrl
import app.network.gson.putSocialProfile
import app.network.gson.putSocialProfileId
import app.network.gson.putTrendType
import app.network.gson.putUserId
import app.post.navigation.PostNavigationCallbacks
import app.prefs3.SharedPreferenceProvider
import app.snackbar.SnackbarHelper
import app.update.InAppUpdater
import app.update2.setupInAppUpdate
import app.upload.filter.UploadConfig
import app.websocket2.WebSocketConnection
import banner.BannerContent
import bundles.MediaLabelsParser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.account.data.LoginState
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.network.legacy.network.requestmodels.FcmRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.ui_trendslist.ui.TrendWebviewActivity
import com.ralbelia.ui_trendslist.viewmodel.TrendsViewModel
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.NotificationsActivity
import me.draviza.latergramme.activities.WebViewActivity
import me.draviza.latergramme.mvvm.account.HelpBottomSheetFragment
import me.draviza.latergramme.mvvm.account.deleteAccount.DeleteAccountActivity
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.facebook.launcher.view.FBTokenRefreshLauncherActivity
import me.draviza.latergramme.mvvm.bttp.ui.BttpAccountsActivity
import me.draviza.latergramme.mvvm.bttp.ui.BttpNoIGConectedActivity
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.labels.MediaLabels
import me.draviza.latergramme.mvvm.labels.view.LabelsActivity
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity
import me.draviza.latergramme.mvvm.onboard.view.activity.OnBoardActivity
import me.draviza.latergramme.mvvm.onBoardTour.OnBoardingTourActivity
import me.draviza.latergramme.mvvm.onBoardTour.variantC.ScheduleTourActivity
import me.draviza.latergramme.mvvm.ready.view.ReadyPostsActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity
import me.draviza.latergramme.mvvm.viewposted.ViewPostedActivity
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity
import me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionActivity
import me.draviza.latergramme.mvvm.scheduleTab.EmptySocialProfileFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import onboarding.OnBoardingPrefs
import org.parceler.Parcels
import permission.PermissionRequest
import publish.ClipboardCopier
import share.BroadcastRegistrar
import share.ShareIntentParser
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.draviza.latergramme.mvvm.publish.activities.PublishActivity
import me.draviza.latergramme.mvvm.story.activities.PublishStoryActivity
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
import me.draviza.latergramme.activities.ShareInstagramPostActivity
import app.share.ShareIntentHelper
import share.MediaViewNavigator
import update.InAppUpdatePrefs

/**
 * The main screen: the media, schedule, trends and account tabs, and the host of their fragments.
 * A signed-out user is sent to OnBoardActivity, and a user signed in without a social profile to
 * its connect-Instagram step.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    AccountFragment.Callback,
    PostNavigationCallbacks,
    MediaLibraryListener,
    BroadcastRegistrar.Host,
    EmptySocialProfileFragment.ConnectSocialProfileCallback {

    @Inject
    lateinit var accountDiskCache: AccountDiskCache

    @Inject
    lateinit var draftRepo: DraftRepository

    @Inject
    lateinit var navigation: MediaViewNavigator

    /**
     * Lazy, so the analytics factory is only created when the first notification message id is
     * tracked.
     */
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    @Inject
    lateinit var remoteConfig: Lazy<FirebaseRemoteConfig>

    @Inject
    lateinit var onBoardingPrefs: OnBoardingPrefs

    @Inject
    lateinit var notificationPermPrefs: SharedPreferenceProvider

    @Inject
    lateinit var webSocketClient: WebSocketConnection

    @Inject
    lateinit var inAppUpdatePrefs: InAppUpdatePrefs

    /**
     * Set by setupInAppUpdate once the update check has started.
     */
    var updateManager: InAppUpdater? = null

    /**
     * Scoped to the activity by viewModels(), so it outlives a configuration change, while the
     * flags below are plain fields and reset with a recreated activity.
     */
    val mainActivityVm: DefaultMainActivityVM by viewModels()
    private val uploadViewModel: MediaUploadViewModel by viewModels()
    private val trendsViewModel: TrendsViewModel by viewModels()

    /**
     * Set in onCreate before setupTabs, the observers or the FAB read it.
     */
    private lateinit var binding: MainActivityBinding
    private lateinit var pagerAdapter: MainPagerAdapter
    private lateinit var broadcastRegistrar: BroadcastRegistrar

    /**
     * The session work runs once per activity, on the first signed-in state.
     */
    private var sessionStarted = false
    /**
     * Limits checkInAppReviewStatus to the first non-null user this activity instance sees.
     */
    private var reviewChecked = false

    /**
     * Set when a tour is launched, so a later tour request does not open it a second time.
     */
    private var tourOffered = false

    /**
     * Makes the first non-null active account fetch the discovery list once; later refetches come
     * from onImageUploadCompleted.
     */
    private var discoveryListFetched = false

    /**
     * A finished composer or visual planner may have added or changed posts, so the schedule is refreshed.
     */
    val startPostComposerIntentResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) refreshSchedule()
        }

    /**
     * The trend page returns RESULT_OK when the user wants to post about the trend.
     */
    private val startTrendIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Opens nothing when the current user has no id or email, as openComposer requires
                // both.
                openComposer { putIsFromTrendsWebview(true) }
            }
        }

    /**
     * The tour starts with its first task, uploading media.
     */
    private val startOnBoardingTourIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                result.data?.getBooleanExtra("onboarding_tour_started", false) == true
            ) selectTab(NavigationTab.MediaTab.ordinal)
        }

    /**
     * Delete account answers RESULT_OK once the account is gone; its user is then signed out.
     */
    private val startDeleteAccountIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) onLogout()
        }

    /**
     * Social Sets answers RESULT_OK when a profile was connected or removed there.
     */
    private val startCyviNiaIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) mainActivityVm.refresh()
        }

    /**
     * Picks media once the storage permissions are granted; the rationale banner asks again with
     * this same callback.
     */
    val galleryPermissionCallback: PermissionRequest by lazy {
        // The rationale lambda hands this same request back. That works inside the lazy
        // initializer because the lambda only runs after the value has been created.
        PermissionRequest(
            { pickMedia() },
            {
                showPermissionRationale(
                    PermissionFragment.storagePermissions,
                    getString(R.string.allow_storage_permission_message),
                    galleryPermissionCallback
                )
            },
            { showPermissionRejectedMessage() }
        )
    }

    /**
     * The order matters: the pager adapter and menu from setupTabs must exist before the FAB
     * listener, the observers and handleIntentExtras call selectTab or look up tab fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabs()
        binding.fab.setOnClickListener { onFabClicked() }
        // Attaches the PermissionFragment that showPermissionRationale later finds with
        // getFragmentFrom.
        PermissionFragment.addToActivity(this)

        // The registrar reaches back through the Host methods below, such as refreshSchedule,
        // showStatusMessage and onSocialProfileAdded.
        broadcastRegistrar = BroadcastRegistrar(this, this)
        broadcastRegistrar.registerReceivers()
        // The media screens and workers report their outcome with a status code.
        LocalBroadcastManager.getInstance(this).registerReceiver(mStatusMessageReceiver, IntentFilter("status-message"))

        // Observers are attached after setupTabs because their callbacks use pagerAdapter and the
        // navigation menu.
        observeViewModels()
        // A recreated activity has already handled its launch extras.
        if (savedInstanceState == null) handleIntentExtras(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new extras, such as is_ghosting in
        // onSignedIn and is_instagram_profile_added in the tour observer.
        setIntent(intent)
        intent?.let { handleIntentExtras(it) }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until onSignedIn has run setupInAppUpdate.
        updateManager?.resumeInProgressUpdate()
    }

    override fun onDestroy() {
        // Both receivers registered in onCreate are removed before super.onDestroy, so no
        // broadcast reaches a destroyed activity.
        broadcastRegistrar.unregisterReceivers()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mStatusMessageReceiver)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update manager sees every result first; the request-code checks below then route the
        // codes it does not own.
        updateManager?.onActivityResult(requestCode, resultCode)
        // The media library's pickers start the camera and gallery from this activity.
        if (requestCode == 4222 || requestCode == 6444 || requestCode == 10888) {
            // Only reached when the media tab's fragment exists; without it the result is dropped.
            getMediaLibraryFragment()?.onActivityResult(requestCode, resultCode, data)
        }
        // The media viewer answers OK once the composer it opened has scheduled a post or saved a draft.
        if (requestCode == 5840 && resultCode == Activity.RESULT_OK) refreshSchedule()
    }

    // ----------------------------------------------------------------------
    // Tabs
    // ----------------------------------------------------------------------

    private fun setupTabs() {
        // Tab fragments come from pagerAdapter.getFragment, which getMediaLibraryFragment and
        // getScheduleTabFragment use by NavigationTab.
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        val pager = binding.bottomNavigationViewPager
        pager.adapter = pagerAdapter
        // Every tab stays alive, so the broadcasts reach the media and schedule tabs.
        pager.offscreenPageLimit = pagerAdapter.count - 1

        // The tabs are the menu items in NavigationTab order; a layout without a menu gets them here.
        val menu = binding.bottomNavigationView.menu
        // Skipped when the layout inflated a menu. Otherwise each item's id and order equal the
        // tab's ordinal, and its title is the tab key with the first letter in capitals, so a key
        // "media" becomes "Media".
        if (menu.size() == 0) {
            NavigationTab.values().forEach { tab ->
                menu.add(Menu.NONE, tab.ordinal, tab.ordinal, tab.tab.replaceFirstChar { it.uppercase() })
            }
        }
        // The tapped item is mapped back to its position in the menu, not its id, so an inflated
        // menu whose ids differ from the ordinals still selects the right page.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            selectTab(menuIndexOf(item))
            // Returning true lets the bottom navigation show the item as selected.
            true
        }
        updateFab(pager.currentItem)
    }

    private fun menuIndexOf(item: MenuItem): Int {
        val menu = binding.bottomNavigationView.menu
        // first throws NoSuchElementException when no menu item matches.
        return (0 until menu.size()).first { menu.getItem(it) == item }
    }

    fun selectTab(position: Int) {
        // false jumps straight to the page without animating. Checking the menu item by position
        // keeps the bar in step when the change comes from code rather than a tap.
        binding.bottomNavigationViewPager.setCurrentItem(position, false)
        binding.bottomNavigationView.menu.getItem(position).isChecked = true
        updateFab(position)
    }

    /**
     * Assumes each pager position equals a NavigationTab ordinal, which setupTabs and selectTab
     * rely on too.
     */
    private fun currentTab() = NavigationTab.values()[binding.bottomNavigationViewPager.currentItem]

    /**
     * The FAB adds media on the media tab and creates a post on the schedule tab.
     */
    private fun updateFab(position: Int) {
        // Indexing by ordinal throws ArrayIndexOutOfBoundsException for a position past the last
        // NavigationTab.
        when (NavigationTab.values()[position]) {
            NavigationTab.MediaTab, NavigationTab.ScheduleTab -> binding.fab.show()
            else -> binding.fab.hide()
        }
    }

    private fun onFabClicked() {
        when (currentTab()) {
            // Every tab but media goes to createNewPost with -1 as the scheduled time, which
            // openComposer passes on as scheduled_time.
            NavigationTab.MediaTab -> getMediaLibraryFragment()?.showMediaChooser()
            else -> createNewPost(-1L)
        }
    }

    // ----------------------------------------------------------------------
    // Session
    // ----------------------------------------------------------------------

    private fun observeViewModels() {
        // LoggedOut leaves for sign-in and LoggedIn starts the session once; any other state
        // leaves the screen as it is.
        mainActivityVm.getLoginState().observe(this) { state ->
            when (state) {
                is LoginState.LoggedOut -> startOnBoarding(connectInstagram = false)
                is LoginState.LoggedIn -> onSignedIn()
                else -> Unit
            }
        }
        // Any non-null value leaves this screen for the connect-Instagram step.
        mainActivityVm.getSignedInUser().observe(this) { signedInUser ->
            if (signedInUser != null) startOnBoarding(connectInstagram = true)
        }
        // The user is known from sign-in; the tour is chosen by the account's experiments, which the account refresh loads after the session starts.
        mainActivityVm.activeAccount.observe(this) { account ->
            if (account == null || discoveryListFetched) return@observe
            discoveryListFetched = true
            mainActivityVm.fetchDiscoveryList()
        }
        mainActivityVm.getOnBoardingTourRequest().observe(this) { (userId, startedOrCompleted) ->
            // The tour is offered once, to a user who has just finished onboarding.
            if (startedOrCompleted || tourOffered || !intent.getBooleanExtra("is_instagram_profile_added", false)) return@observe
            tourOffered = true
            // isOnboardingIntroControl chooses the variant: OnBoardingTourActivity is launched for
            // a result carrying user_id, otherwise ScheduleTourActivity is started with no result.
            if (mainActivityVm.isOnboardingIntroControl()) {
                startOnBoardingTourIntentResult.launch(Intent(this, OnBoardingTourActivity::class.java).putExtra("user_id", userId))
            } else {
                startActivity(Intent(this, ScheduleTourActivity::class.java))
            }
        }
        mainActivityVm.reconnectProfileRequest.observe(this) { event ->
            val profileId = event?.getContentIfNotHandled() ?: return@observe
            val intent = Intent(this, RefreshFacebookConnectionActivity::class.java)
            // The id is converted with toLong before it is put on the intent.
            intent.putSocialProfileId(profileId.toLong())
            startActivity(intent)
        }
        uploadViewModel.uploadStatus.observe(this) { event ->
            val status = event?.getContentIfNotHandled() ?: return@observe
            // Every status is shown first. Only MEDIA_IN_PROCESS also gives the media tab a Media
            // built from the bundle's path, type and processing key and marked UPLOADING.
            showReceivedMessage(status.first)
            // As in DraraVikSelectMediaActivity, a file being sent shows in the open media tab.
            val data = status.second
            if (status.first == MessageStatus.MEDIA_IN_PROCESS) getMediaLibraryFragment()?.onMediaClicked(Media(data.getString("media_file_path", null),
                data.getString("media_type", null), data.getString("processing_key", null)).apply { uploadStatus = MediaUploadStatus.UPLOADING })
        }
        // The server's websocket message puts the processed item in the file's place, marked complete.
        uploadViewModel.media.observe(this) { getMediaLibraryFragment()?.openMedia(it) }
        uploadViewModel.uploadResult.observe(this) { event ->
            val result = event?.getContentIfNotHandled() ?: return@observe
            // The result is dropped unless there is an active account and buildUploadIssueMessage
            // returns text.
            val activeAccount = mainActivityVm.activeAccount.value ?: return@observe
            val message = result.buildUploadIssueMessage(this, activeAccount) ?: return@observe
            // The positive button's empty handler just lets the dialog close.
            MaterialAlertDialogBuilder(this).setTitle(R.string.dialog_title_upload_issue).setMessage(message)
                .setPositiveButton(R.string.button_title_got_it) { _: DialogInterface?, _: Int -> }.show()
        }
        // Once the user is known, the server says whether to ask for a review of the app.
        mainActivityVm.getUser().observe(this) { user ->
            if (user != null && !reviewChecked) {
                reviewChecked = true
                mainActivityVm.checkInAppReviewStatus()
            }
        }
        // Comparing with true also skips a null value.
        mainActivityVm.getShowReview().observe(this) { show ->
            if (show == true) mainActivityVm.requestAppReview(this)
        }
        // Each event opens the trend page with its URL and type; startTrendIntentResult handles
        // the page's answer.
        trendsViewModel.events.observe(this) { (url, trendType) ->
            val intent = Intent(this, TrendWebviewActivity::class.java).apply {
                putSelectedTrendUrl(url)
                putTrendType(trendType)
            }
            startTrendIntentResult.launch(intent)
        }
    }

    private fun onSignedIn() {
        // Any later LoggedIn emission for this instance returns here, so refresh, the plan fetch,
        // the update check and the token request run once.
        if (sessionStarted) return
        sessionStarted = true
        mainActivityVm.refresh()
        mainActivityVm.fetchSubscriptionPlan()
        setupInAppUpdate()
        // is_ghosting comes from the current intent, and FcmTokenListener receives it together
        // with this activity when the FCM token task completes.
        val isGhosting = intent.getBooleanExtra("is_ghosting", false)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this, isGhosting))
        // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed first.
        lifecycleScope.launch { fetchDraftedPost("MainActivity") }
    }

    /**
     * Opens sign-in (or its connect-Instagram step) as the only screen.
     */
    private fun startOnBoarding(connectInstagram: Boolean) {
        // A finishing activity does not launch onboarding again. This matters when the LoggedOut
        // and signedInUser observers both fire, because the first call has already called finish.
        if (isFinishing) return
        val intent = Intent(this, OnBoardActivity::class.java)
        intent.putExtra("connect_instagram", connectInstagram)
        // CLEAR_TASK with NEW_TASK empties the task, so Back cannot return here; finish also ends
        // this instance at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    fun registerNewFcmToken(token: String) {
        // The call is queued and its response goes to ResponseBodyCallback; nothing here waits for
        // it.
        V2ApiService(this).registerNewToken(FcmRequestParam(token)).enqueue(ResponseBodyCallback())
    }

    // ----------------------------------------------------------------------
    // Launch extras (notifications and onboarding)
    // ----------------------------------------------------------------------

    private fun handleIntentExtras(intent: Intent) {
        // A key that matches no NavigationTab is ignored.
        intent.getStringExtra("navigation_tab")?.let { key ->
            val tab = NavigationTab.values().firstOrNull { it.tab == key } ?: return@let
            selectTab(tab.ordinal)
        }
        // The name is compared ignoring case; an unknown name falls back to AI_CAPTION.
        intent.getStringExtra("feature_presentation")?.let { key ->
            val type = FeaturePresentationBottomSheet.FeatureType.values()
                .firstOrNull { it.name.equals(key, ignoreCase = true) }
                ?: FeaturePresentationBottomSheet.FeatureType.AI_CAPTION
            FeaturePresentationBottomSheet.show(supportFragmentManager, type)
        }
        intent.getStringExtra("notification_link_url")?.let { url ->
            openNotificationLink(url, intent.getStringExtra("notification_copytext"))
        }
        // Runs for every handled intent; when ShareIntentParser makes no picker, it returns at
        // once.
        receiveSharedMedia(intent)
        if (intent.hasExtra("notification_post_id")) {
            // The schedule tab is selected before the post loads, so the publish screen opens over
            // it.
            selectTab(NavigationTab.ScheduleTab.ordinal)
            openPublish(intent.getIntExtra("notification_post_id", -1))
        }
        // The refresh flow starts only when the notification also carries social_profile_id.
        if (intent.getStringExtra("notification_type") == "expired_facebook_token") {
            intent.getStringExtra("social_profile_id")?.let { startActivity(FBTokenRefreshLauncherActivity.getLaunchIntent(this, it)) }
        }
        // The Lazy factory is created on this first get, and the read event is sent for the
        // message id.
        intent.getStringExtra("notification_message_id")?.let { messageId ->
            analyticsFactory.get().trackMessageRead(messageId).send()
        }
        // Onboarding has just connected an Instagram profile: load it and celebrate.
        if (intent.getBooleanExtra("is_instagram_profile_added", false)) {
            // A refresh is started, the schedule tab shown and the confetti played, in that order.
            mainActivityVm.refresh()
            selectTab(NavigationTab.ScheduleTab.ordinal)
            lifecycleScope.launch { binding.animationConfetti.showOnBoardingAnimation() }
        }
    }

    /**
     * The copy text, when there is one, goes to the clipboard before the link opens.
     */
    private fun openNotificationLink(url: String, copyText: String?) {
        // A null or empty copy text skips the clipboard.
        if (!copyText.isNullOrEmpty()) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            ClipboardCopier.copyToClipboard(clipboard, getString(R.string.post_caption_clipboard), copyText)
        }
        // Any exception, such as ActivityNotFoundException when no app handles the URL, is logged
        // and the link is not opened.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ExceptionHelper.log(e)
        }
    }

    // ----------------------------------------------------------------------
    // Media
    // ----------------------------------------------------------------------

    fun pickMedia() {
        getMediaLibraryFragment()?.pickMedia()
    }

    /**
     * A "ready to post" notification names its post: it is loaded and opened in the publish screen,
     * which shares it to Instagram and marks it posted; a story opens its own publish screen.
     */
    private fun openPublish(postId: Int) {
        // The post is fetched on the io scheduler and the screen opened on the main thread. A
        // response without a publishable opens nothing, and errors are only logged.
        V2ObservableService(this).getPostObservable(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.publishable?.let { post ->
                    val screen = if (post.isInstagramStory()) PublishStoryActivity::class.java else PublishActivity::class.java
                    startActivity(Intent(this, screen).putExtra("post", Parcels.wrap(post)))
                }
            }, { ExceptionHelper.log(it) })
    }

    /**
     * Media shared from another app (ACTION_SEND / ACTION_SEND_MULTIPLE) goes through the picker
     * that fits its type and is uploaded to the media library.
     */
    private fun receiveSharedMedia(intent: Intent) {
        // A null picker means the intent carries nothing to share.
        val picker = ShareIntentParser(intent).createPicker(this) ?: return
        // One object implements all three picker callbacks, so whichever picker type was made can
        // use it; single-type results pass null for the other lists.
        val callback = object : ImagePickerCallback, VideoPickerCallback, MediaPickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>?) = mediaLibraryOnBulkMediaUpload(images, null, null)
            override fun onVideosChosen(videos: List<ChosenVideo>?) = mediaLibraryOnBulkMediaUpload(null, videos, null)
            override fun onMediaChosen(images: List<ChosenImage>?, videos: List<ChosenVideo>?) = mediaLibraryOnBulkMediaUpload(images, videos, null)
            override fun onError(message: String?) {
                SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(message ?: ""), this@MainActivity)
            }
        }
        // A picker of any other type gets no callback.
        when (picker) {
            is ImagePicker -> picker.setImagePickerCallback(callback)
            is VideoPicker -> picker.setVideoPickerCallback(callback)
            is MediaPicker -> picker.setMediaPickerCallback(callback)
        }
        // The media tab is shown before the picker processes the shared items.
        selectTab(NavigationTab.MediaTab.ordinal)
        picker.submit(ShareIntentHelper(intent).shareIntent)
    }

    fun showPermissionRejectedMessage() {
        val banner = BannerContent.MessageDialogConfig(getString(R.string.allow_storage_permission_message))
        SnackbarHelper.showSnackbarInActivity(banner, this)
    }

    /**
     * The banner stays until tapped; tapping asks for the permissions again.
     */
    fun showPermissionRationale(permissions: Array<String>, message: String, callback: PermissionRequest) {
        val banner = BannerContent.ActionBanner(
            message,
            getString(R.string.button_title_ok),
            View.OnClickListener {
                PermissionFragment.getFragmentFrom(this)?.requestPermissionsFor(permissions, callback)
            },
            com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
        )
        SnackbarHelper.showSnackbarInActivity(banner, this)
    }

    /**
     * An upload completes a task of the onboarding tour, so the tour's tasks are fetched again and
     * the tour's animation plays.
     */
    fun onImageUploadCompleted() {
        // Outside a running tour an upload changes nothing here.
        if (!mainActivityVm.isOnBoardingTourInProgress()) return
        mainActivityVm.fetchDiscoveryList()
        lifecycleScope.launch { binding.animationConfetti.showOnBoardingAnimation() }
    }

    override fun mediaLibraryOnBulkMediaUpload(
        images: List<ChosenImage>?,
        videos: List<ChosenVideo>?,
        gifs: List<GifSelection>?
    ) {
        // Uploads need the active account and group.
        val account = mainActivityVm.getAccount() ?: return
        // A missing account or group drops the whole selection without an upload or a message.
        val group = mainActivityVm.getGroup() ?: return
        // The config is set before startUpload, so the upload uses this account and group.
        uploadViewModel.setUploadConfig(UploadConfig.create(account, group))
        // Null lists become empty ones; when startUpload returns null, nothing is started.
        uploadViewModel.startUpload(images ?: emptyList(), videos ?: emptyList(), gifs ?: emptyList())?.startUpload()
    }

    override fun mediaLibraryOnBulkMediaDelete(media: List<Media>) {
        val data = Bundle()
        // Media without an id are left out of media_id_list, and the deletion is queued as
        // background work.
        data.putStringArrayList("media_id_list", ArrayList(media.mapNotNull { it.id }))
        mainActivityVm.enqueueBulkDeleteWork(data)
    }

    /**
     * The labels screen answers with request code 1500, which NewBaseActivity turns into the
     * label update.
     */
    override fun mediaLibraryStartLabelsActivity(media: List<Media>) {
        // Without a group the labels screen does not open.
        val group = mainActivityVm.getGroup() ?: return
        val bundle = Bundle()
        bundle.putInt("group_id", group.id)
        // The bundle carries group_id and the labels of all the selected media together.
        MediaLabelsParser(bundle).putMediaLabels(MediaLabels.fromMediaList(media))
        val intent = Intent(this, LabelsActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1500)
    }

    override fun mediaLibraryHideFab() {
        binding.fab.hide()
    }

    override fun mediaLibraryShowFab() {
        // The library may ask for the FAB while another tab is visible; it is only shown on the
        // media tab.
        if (currentTab() == NavigationTab.MediaTab) binding.fab.show()
    }

    // ----------------------------------------------------------------------
    // BroadcastRegistrar.Host
    // ----------------------------------------------------------------------

    override fun getMainActivity(): MainActivity = this

    /**
     * Null when the tab's fragment has not been created or has another type.
     */
    override fun getScheduleTabFragment(): ScheduleTabFragment? =
        pagerAdapter.getFragment(NavigationTab.ScheduleTab) as? ScheduleTabFragment

    override fun getMediaLibraryFragment(): MediaLibraryFragment? =
        pagerAdapter.getFragment(NavigationTab.MediaTab) as? MediaLibraryFragment

    override fun refreshSchedule() {
        // Nothing is refreshed while the schedule fragment does not exist.
        getScheduleTabFragment()?.refreshChildFragments()
    }

    /**
     * Only a rescheduled post has a message of its own; the other statuses are logged.
     */
    override fun showStatusMessage(status: String) {
        if (status == "post-edited") {
            val banner = BannerContent.MessageDialogConfig(getString(R.string.post_rescheduled))
            SnackbarHelper.showSnackbarInActivity(banner, this)
        } else {
            AppLogger.logMessage("Post status: $status")
        }
    }

    override fun onSocialProfileAdded(socialProfile: SocialProfile) {
        // The new profile goes to the view model, which owns the list of social profiles.
        mainActivityVm.addSocialProfile(socialProfile)
    }

    // ----------------------------------------------------------------------
    // AccountFragment.Callback
    // ----------------------------------------------------------------------

    override fun onStartNotificationsActivity() {
        startActivity(Intent(this, NotificationsActivity::class.java))
    }

    /**
     * Help is the sheet that shares this screen's view model: it opens the support form or the
     * help docs.
     */
    override fun onStartHelpActivity() {
        // The tag check stops a second tap from stacking another sheet.
        if (supportFragmentManager.findFragmentByTag("help_sheet") == null) {
            HelpBottomSheetFragment().show(supportFragmentManager, "help_sheet")
        }
    }

    // The schedule tab's page shown while no profile is connected.
    override fun connectSocialProfile() = onStartCyviNiaActivity()

    override fun onStartCyviNiaActivity() {
        // Social Sets lists the sets of the group it is given.
        val intent = Intent(this, CyviNiaActivity::class.java)
        // Without a group the screen opens without a group id.
        mainActivityVm.getGroup()?.let { intent.putGroupId(it.id.toLong()) }
        startCyviNiaIntentResult.launch(intent)
    }

    override fun onLogout() {
        // The view model signs out first, then onboarding replaces the whole task.
        mainActivityVm.logout()
        startOnBoarding(connectInstagram = false)
    }

    override fun onPrivacyPolicyClicked() {
        openWebPage(getString(R.string.policy_link))
    }

    override fun onTermsConditionsClicked() {
        openWebPage(getString(R.string.terms_condition_link))
    }

    /**
     * The libraries the app ships and their licences, from a page in the app's assets.
     */
    override fun onOpenSourceLicensesClicked() {
        openWebPage("file:///android_asset/open_source_licenses.html")
    }

    /**
     * The best-time settings list the Instagram profiles; without one, the user is led to connect
     * one first.
     */
    override fun onBttpSettingsClicked() {
        // A missing list counts as empty, which leads to the no-Instagram screen.
        val profiles = mainActivityVm.socialProfiles.value ?: emptyList()
        if (profiles.any { it.isInstagram }) {
            startActivity(Intent(this, BttpAccountsActivity::class.java))
        } else {
            // Without a group neither screen opens.
            val groupId = mainActivityVm.getGroup()?.id ?: return
            val intent = Intent(this, BttpNoIGConectedActivity::class.java)
            intent.putGroupId(groupId.toLong())
            startActivity(intent)
        }
    }

    override fun onMonthlyPostsLeftClicked() {
        startActivity(Intent(this, MonthlyPostsActivity::class.java))
    }

    override fun onDeleteAccountClicked() {
        startDeleteAccountIntentResult.launch(Intent(this, DeleteAccountActivity::class.java))
    }

    private fun openWebPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("web_url", url)
        startActivity(intent)
    }

    // ----------------------------------------------------------------------
    // PostNavigationCallbacks
    // ----------------------------------------------------------------------

    override fun startReadyPostsListActivity(socialProfile: SocialProfile, dataSource: ArrayList<Publishable>) {
        val intent = Intent(this, ReadyPostsActivity::class.java)
        intent.putExtra("social_profile", socialProfile)
        // The Parcels wrapper lets the Parceler-annotated posts travel in the intent.
        intent.putExtra("posts", Parcels.wrap(dataSource))
        startActivity(intent)
    }

    override fun startPreviewGridActivity(socialProfile: SocialProfile, combinedPostsList: CombinedPostsInterface) {
        val intent = Intent(this, PreviewActivity::class.java)
        intent.putExtra("social_profile", socialProfile)
        intent.putExtra("combined_posts", Parcels.wrap(combinedPostsList))
        startPostComposerIntentResult.launch(intent)
    }

    /**
     * The post is saved locally first, and the composer opens on the saved copy.
     */
    override fun startEditPostActivity(viewType: ScheduleViewType, post: Publishable) {
        // A post whose profile id is null or unknown to the view model does not open.
        val profile = post.socialProfileId?.let { mainActivityVm.getSocialProfileById(it) } ?: return
        lifecycleScope.launch {
            // saveScheduledPost suspends until the local copy is stored and returns its id.
            val localPostId = mainActivityVm.saveScheduledPost(post)
            val intent = Intent(this@MainActivity, TelroTraViewPagerActivity::class.java)
            intent.putPostLocalId(localPostId)
            intent.putSocialProfile(profile)
            intent.putPostType(profile.postType())
            // The view type travels as its string form.
            intent.putFromViewType(viewType.toString())
            startPostComposerIntentResult.launch(intent)
        }
    }

    override fun startViewPostedActivity(socialProfile: SocialProfile, publishable: Publishable, viewType: ScheduleViewType) {
        openViewPosted(socialProfile, publishable)
    }

    override fun startViewStoryActivity(socialProfile: SocialProfile, publishable: Publishable, viewType: ScheduleViewType) {
        val intent = Intent(this, ViewDetailActivity::class.java)
        intent.putExtra("social_profile", socialProfile)
        intent.putExtra("post", Parcels.wrap(publishable))
        startActivity(intent)
    }

    override fun startViewPostedListActivity(socialProfile: SocialProfile) {
        openViewPosted(socialProfile, null)
    }

    override fun onStartViewPostedActivity(publishable: Publishable) {
        // Nothing opens when the post's profile is not found.
        val profile = publishable.socialProfileId?.let { mainActivityVm.getSocialProfileById(it) } ?: return
        openViewPosted(profile, publishable)
    }

    /**
     * Without a post the screen lists the profile's posted posts.
     */
    private fun openViewPosted(socialProfile: SocialProfile, publishable: Publishable?) {
        val intent = Intent(this, ViewPostedActivity::class.java)
        intent.putExtra("social_profile", socialProfile)
        publishable?.let { intent.putExtra("post", Parcels.wrap(it)) }
        startActivity(intent)
    }

    /**
     * The profile's new token is loaded with the account, then handed to the schedule tab.
     */
    override fun onInstagramTokenUpdated(profileId: Int, instagramToken: String) {
        // Loading is started before the profile is looked up; an unknown id leaves the schedule
        // tab unchanged.
        mainActivityVm.refresh()
        mainActivityVm.getSocialProfileById(profileId)?.let { profile ->
            getScheduleTabFragment()?.updateInstagramProfile(profile)
        }
    }

    override fun createNewPost(scheduledTime: Long) {
        // The composer reads scheduled_time; the FAB passes -1.
        openComposer { putExtra("scheduled_time", scheduledTime) }
    }

    /**
     * A ready Instagram post opens its share screen (a story its own); a TikTok post the TikTok share screen, with its profile's nickname.
     */
    override fun onManualPostNow(ready: Publishable) {
        val screen = when {
            // TikTok returns early with its own launch. A missing profile gives an empty nickname
            // in TIKTOK_PROFILE_NAME.
            ready.isTikTok() -> return startActivity(Intent(this, ShareTiktokPostActivity::class.java).putExtra("post", Parcels.wrap(ready))
                .putExtra("TIKTOK_PROFILE_NAME", ready.socialProfileId?.let { mainActivityVm.getSocialProfileById(it) }?.displayNickname.orEmpty()))
            ready.isInstagramStory() -> PublishStoryActivity::class.java
            else -> ShareInstagramPostActivity::class.java
        }
        startActivity(Intent(this, screen).putExtra("post", Parcels.wrap(ready)))
    }

    override fun onScheduleTabSelected(position: Int) {
        // The position is ignored; the FAB follows the bottom tab, not the schedule's inner tabs.
        updateFab(binding.bottomNavigationViewPager.currentItem)
    }

    /**
     * The composer needs the signed-in user's id and email; without them it does not open.
     */
    private fun openComposer(extras: Intent.() -> Unit) {
        val user = mainActivityVm.currentUser ?: return
        val userId = user.id ?: return
        val email = user.email ?: return
        val intent = Intent(this, TelroTraViewPagerActivity::class.java)
        intent.putUserId(userId)
        intent.putEmail(email)
        // The caller's extras are applied after the user id and email, so they can add to or
        // replace them.
        intent.extras()
        startPostComposerIntentResult.launch(intent)
    }
}
