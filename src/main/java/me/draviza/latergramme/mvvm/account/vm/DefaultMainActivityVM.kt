/*
 * Backs the main screen by exposing the account repository's account, user, group and login
 * LiveData, relaying one-shot Event values such as the selected index, banners and reconnect
 * requests, and launching repository and WorkManager work. On construction it registers three
 * forever-observers on the repository. The account observer copies the account's TikTok fields
 * into local flags and republishes the social profiles. The profile observer saves and republishes
 * each list, and the user observer identifies the user for analytics. onCleared removes all three.
 * TikTok visibility is recomputed by applyTikTokFlags, so every TikTok setter ends by calling it.
 */
package me.draviza.latergramme.mvvm.account.vm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager

import app.analytics.AnalyticsEventFactory
import app.network.gson.AnalyticsIdentifier.identifyUser
import app.preferences.PreferenceStore
import app.settings.PreferencesViewModel
import app.utils.Event

import banner.BannerContent

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.domain.AlertManager
import com.ralbelia.android.core.dicoveryList.DiscoveryTaskType
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.DraftedPostData
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile as DomainSocialProfile
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import com.ralbelia.android.core.users.domain.UsersRepository
import com.ralbelia.android.core.utils.DeletionFlag
import com.ralbelia.android.core.utils.distinct

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import me.draviza.latergramme.service.BulkDeleteMediaServiceWorker
import me.draviza.latergramme.service.FirebaseMessagingServiceWorker

import login.LoginPreferences

import onboarding.OnBoardingPrefs

import review.InAppReviewPref

import logging.AppLogger

/**
 * accountRepository is public so SubscriptionPlanUpdate can push plan data through it.
 */
class DefaultMainActivityVM(
        application: Application,
        val accountRepository: AccountInfoRepository,
        private val onBoardingPrefs: OnBoardingPrefs,
        private val alertManager: AlertManager,
    private val socialProfileRepository: SocialProfileRepository,
    private val postRepository: PostRepository,
    private val discoveryListRepository: DiscoveryListRepository,
    private val loginPref: LoginPreferences,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    private val usersRepository: UsersRepository,
    private val inAppReviewPrefs: InAppReviewPref,
    private val workManager: WorkManager,
    private val analyticsFactory: AnalyticsEventFactory,
        private val analyticsPrefs: PreferenceStore): ViewModel() {

    /**
     * getOnboardingTour, startOnboardingTour and stopOnboardingTour delegate to this wrapper.
     */
    private val onBoardingHelper = PreferencesViewModel(onBoardingPrefs)
    private val resources = application.resources

    val activeAccount = accountRepository.activeAccount
    private val activeUser = accountRepository.activeUser
    val activeGroup = accountRepository.activeGroup
    val groups = accountRepository.groups
    /**
     * getLoginState hands out this distinct() wrapper, not the repository's own LiveData.
     */
    private val loginState = accountRepository.loginState.distinct()
    private val loggedInWithoutSocialProfile = accountRepository.loggedInWithoutConnectingToSocialProfile
    private val fetchAccountInfoError = accountRepository.fetchAccountInfoError
    private val profileAccessAlert = accountRepository.profileAccessAlert

    private val selectedIndex = MutableLiveData<Event<Int>>()
    private val mediaList = MutableLiveData<List<Media>>()
    private val alerts = MutableLiveData<Event<BannerContent>>()
    /**
     * Carries (user id, tour completed or started) pairs, and is written only by
     * fetchDiscoveryList.
     */
    private val socialProfileRequest = MutableLiveData<Pair<Long, Boolean>>()
    private val socialProfileRequestLive: LiveData<Pair<Long, Boolean>> = socialProfileRequest
    private val reconnectProfileMutable = MutableLiveData<Event<Int>>()

    /** The id of a profile whose Facebook connection the user asked to refresh, once per request. */
    val reconnectProfileRequest: LiveData<Event<Int>> = reconnectProfileMutable

    private val planFeatureError = MutableLiveData<RemoteError>()
    private val planFeatureErrorLive: LiveData<RemoteError> = planFeatureError

    private val accessErrorMutable = MutableLiveData<RemoteError>()
    private val accessErrorLive: LiveData<RemoteError> = accessErrorMutable

    private val remoteErrorMutable = MutableLiveData<RemoteError>()
    private val remoteErrorLive: LiveData<RemoteError> = remoteErrorMutable
    private val fetchErrorMutable = MutableLiveData<RemoteError>()
    private val fetchErrorLive: LiveData<RemoteError> = fetchErrorMutable
    /**
     * Set only by fetchPlanFeatureDetails, so planFeature stays empty until that is called.
     */
    private val planFeatureMutable = MutableLiveData<PlanFeatureModel>()
    private val planFeatureLive: LiveData<PlanFeatureModel> = planFeatureMutable

    /**
     * Starts false so no review prompt shows until checkInAppReviewStatus gets an answer.
     */
    private val showReviewMutable = MutableLiveData<Boolean>(false)
    private val showReviewLive: LiveData<Boolean> = showReviewMutable

    /**
     * Outputs of applyTikTokFlags. They stay false until the first recompute.
     */
    private val canTikTokMutable = MutableLiveData<Boolean>(false)
    private val createTikTokMutable = MutableLiveData<Boolean>(false)
    private val editTikTokMutable = MutableLiveData<Boolean>(false)

    /**
     * Inputs to applyTikTokFlags, seeded from any account already loaded, else false.
     * accountObserver and the setters overwrite them later.
     */
    private var rolloutTikTokSupport: Boolean = activeAccount.value?.rolloutTikTokSupport ?: false
    private var canTikTok: Boolean = activeAccount.value?.canTikTok ?: false
    private var rolloutMobileCreateTikTokPosts: Boolean = activeAccount.value?.rolloutMobileCreateTikTokPosts ?: false
    private var rolloutMobileEditTikTokPosts: Boolean = activeAccount.value?.rolloutMobileEditTikTokPosts ?: false
    /**
     * When overrideTikTok is true, applyTikTokFlags ignores the rollout and account inputs and
     * uses these override values instead.
     */
    private var overrideTikTok = false
    private var overrideCanTikTok = false
    private var overrideCreateTikTok = false
    private var overrideEditTikTok = false

    fun getUser() = activeUser
    fun getSignedInUser() = loggedInWithoutSocialProfile
    /** The user id, and whether the onboarding tour is started or completed, once the tasks load. */
    fun getOnBoardingTourRequest() = socialProfileRequestLive
    fun getLoginState() = loginState
    val planFeature get() = planFeatureLive

    /**
     * Copies the repository field synchronously; assigning LiveData.value must happen on the main
     * thread.
     */
    fun fetchPlanFeatureDetails(){
        // reload plan details
        planFeatureMutable.value = accountRepository.planFeatureDetails
    }
    fun getAccessChangeAlert() = profileAccessAlert
    fun getShowReview() = showReviewLive
    fun getAlerts() = alerts

    /**
     * Linear search of the cached active profiles. It returns null both when none are loaded and
     * when no id matches, and the first match if ids repeat.
     */
    fun getSocialProfileById(socialProfileId: Int): SocialProfile? {
        if (accountRepository.activeSocialProfiles.value == null) return null
        return accountRepository.activeSocialProfiles.value?.find {
            it.id == socialProfileId
        }
    }

    fun getSelectedIndex() = selectedIndex
    fun getMediaList() = mediaList

    /**
     * Returns the possibly null value unchanged; apply only logs a NullPointerException at error
     * level and never throws. currentUser does the same at warn level.
     */
    fun getAccount(): Account? = activeAccount.value.apply {
        if (this == null) AppLogger.error(NullPointerException("Account should not be null"))
    }

    fun getGroup() = activeGroup.value.apply {
        if (this == null) AppLogger.error(NullPointerException("Group should not be null"))
    }

    val currentUser: User?
        get() = activeUser.value.apply {
            if (this == null) AppLogger.warn(NullPointerException("User should not be null"))
        }

    fun isMediaInfoCardTourComplete() = discoveryListRepository.isMediaInfoCardTourComplete()
    /**
     * True only when the tour is started, not completed, and its upload-media task is still open.
     * A started, uncompleted tour whose media task is done gives false.
     */
    fun isOnBoardingTourInProgress() = !discoveryListRepository.isOnBoardingTourCompleted() &&
            discoveryListRepository.isOnBoardingTourStarted() &&
            !discoveryListRepository.isOnBoardingTourUploadMediaTaskCompleted()
    fun isScheduleInfoCardTourComplete() = discoveryListRepository.isScheduleInfoCardTourComplete()
    val createTikTokEnabled get() = createTikTokMutable
    fun getEditTikTokEnabled() = editTikTokMutable
    val tikTokEnabled get() = canTikTokMutable
    fun isTrendsInfoCardTourComplete() = discoveryListRepository.isTrendsInfoCardTourComplete()

    /**
     * Session prefs are reset to 0 and alerts, account data and analytics are cleared
     * synchronously. Only the local post deletion is launched, so it may still run after this
     * returns and is cancelled if the ViewModel is cleared first.
     */
    fun logout() {
        onBoardingPrefs.sessionPref().set(0L) // reset on logout
        loginPref.sessionPref().set(0L) // reset on logout
        alertManager.onLogout()
        accountRepository.clearForLogOut()
        analyticsFactory.resetAnalytics()
        viewModelScope.launch {
            postRepository.deleteAll()
        }
    }

    /**
     * Stores wall-clock millis. requestAppReview calls it after each attempt, whether the request
     * succeeded or failed.
     */
    private fun updateLastReviewTime() = inAppReviewPrefs.lastReviewTime().set(System.currentTimeMillis())

    /**
     * Posts a banner for the alert. Confirming runs the alert's own action, then asks alertManager
     * for the next alert and shows it the same way, so alerts chain until onAlertConfirmed returns
     * null.
     */
    private fun showAlert(alert: AlertManager.Alert) {
        val action = {
            alert.onConfirmed()
            val next = alertManager.onAlertConfirmed(alert)
            if (next != null) {
                showAlert(next)
            }
        }
        val confirmAction = { _: View -> action() }
        // message and actionText are string resource ids resolved through the application
        // resources.
        val message = resources.getString(alert.message)
        val actionText = resources.getString(alert.actionText)
        val content = if (!alert.isRichText) {
            BannerContent.ActionSnackbar(message, actionText, confirmAction)
        } else {
            BannerContent.HtmlSnackbar(message, actionText, confirmAction, alert.numLines, -2)
        }
        // Must run on the main thread, including the recursive call made from the confirm action.
        alerts.value = Event(content)
    }

    fun postSelectedIndex(index: Int) {
        selectedIndex.value = Event(index)
    }

    fun setMediaList(value: List<Media>) {
        mediaList.value = value
    }

    /**
     * Does nothing while no account is loaded; otherwise refreshes by the account's id.
     */
    @Suppress("unused")
    fun refreshActiveAccount() {
        activeAccount.value?.id?.let {
            accountRepository.refreshActiveAccount(it)
        }
    }

    /**
     * Throws NullPointerException when post is null. Otherwise it converts, logs at debug and
     * returns the repository's Long result.
     */
    suspend fun saveScheduledPost(post: Publishable?): Long = post!!
            .toPost()
            .apply {
                AppLogger.debug("Post $this")
            }
            .let {
                postRepository.saveScheduledPost(it)
            }

    /**
     * publishSocialProfiles calls this on every list update, so each update launches another save.
     */
    fun saveLocally(socialProfiles: List<SocialProfile>) {
        viewModelScope.launch {
            socialProfileRepository.saveSocialProfileLegacyList(socialProfiles)
        }
    }

    /**
     * Enqueued work belongs to WorkManager and keeps running after this ViewModel is cleared, as
     * does the bulk-delete request below.
     */
    fun enqueueFirebaseMessageWork(data: Bundle) {
        val request = FirebaseMessagingServiceWorker.buildWorkRequest(data)
        workManager.enqueue(request)
    }

    fun enqueueBulkDeleteWork(data: Bundle) {
        val request = BulkDeleteMediaServiceWorker.createRequest(data)
        workManager.enqueue(request)
    }

    /**
     * Ignores ids absent from the current groups, and does nothing while groups is unloaded; the
     * first match wins.
     */
    fun selectGroup(groupId: Int) {
        val group = groups.value?.firstOrNull { it.id == groupId }
        if (group != null) {
            accountRepository.groupSelected(group.id)
        }
    }

    fun addSocialProfile(socialProfile: SocialProfile) = accountRepository.socialProfileAdded(socialProfile)

    fun reconnectProfile(profileId: Int) {
        reconnectProfileMutable.value = Event(profileId)
    }

    /**
     * Sends exactly one event: the preview event when enabled, the draft event when disabled.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        if (enabled) {
            analyticsFactory.createPreviewEvent().send()
        } else if (!enabled) {
            analyticsFactory.createDraftEvent().send()
        }
    }

    /**
     * Shows at most one alert now; any further alerts follow through the confirm chain in
     * showAlert.
     */
    fun showFirstValidAlert() {
        alertManager.getFirstValidAlert()?.let(::showAlert)
    }

    fun setCanTikTok(canTikTok: Boolean) {
        this.canTikTok = canTikTok
        applyTikTokFlags()
    }

    /**
     * Skipped without a user. The id is passed as a string, and the answer is written on
     * viewModelScope's main dispatcher.
     */
    fun checkInAppReviewStatus() {
        activeUser.value?.id?.let {
            viewModelScope.launch {
                showReviewMutable.value = usersRepository.shouldShowReview(it.toString())
            }
        }
    }

    fun setOverrideCanTikTok(value: Boolean) {
        this.overrideCanTikTok = value
        applyTikTokFlags()
    }

    /**
     * Each complete*TourCard method marks one discovery task complete for the active user's id as
     * a Long. None of them runs without a user.
     */
    @Suppress("unused")
    fun completeMediaInfoCardTour() {
        activeUser.value?.id?.let {
            viewModelScope.launch {
                discoveryListRepository.saveDiscoveryListTaskAsCompleted(
                    it.toLong(), DiscoveryTaskType.OnBoardingTourMediaMediaInfoCompleted)
            }
        }
    }

    fun setOverrideCreateTikTok(value: Boolean) {
        this.overrideCreateTikTok = value
        applyTikTokFlags()
    }

    fun completeScheduleInfoCardTour() {
        activeUser.value?.id?.let {
            viewModelScope.launch {
                discoveryListRepository.saveDiscoveryListTaskAsCompleted(
                    it.toLong(), DiscoveryTaskType.OnBoardingTourScheduleInfoCardCompleted)
            }
        }
    }

    fun setOverrideEditTikTok(value: Boolean) {
        this.overrideEditTikTok = value
        applyTikTokFlags()
    }

    fun completeTrendsInfoCardTour() {
        activeUser.value?.id?.let {
            viewModelScope.launch {
                discoveryListRepository.saveDiscoveryListTaskAsCompleted(
                    it.toLong(), DiscoveryTaskType.OnBoardingTourTrendsInfoCardCompleted)
            }
        }
    }

    fun setOverrideTikTok(overrideTikTok: Boolean) {
        this.overrideTikTok = overrideTikTok
        applyTikTokFlags()
    }

    fun deleteLoggedInAccountWithoutSocialProfile() {
        accountRepository.deleteLoggedInAccountWithoutConnectingToSocialProfile()
    }

    fun setRolloutMobileCreateTikTokPosts(value: Boolean) {
        this.rolloutMobileCreateTikTokPosts = value
        applyTikTokFlags()
    }

    /**
     * Launched, so the deletion can finish after this returns.
     */
    fun deleteTempDraftPost(socialProfileUserId: Long) {
        viewModelScope.launch {
            postRepository.deletePost(socialProfileUserId, DeletionFlag.LOCAL)
        }
    }

    fun setRolloutMobileEditTikTokPosts(value: Boolean) {
        this.rolloutMobileEditTikTokPosts = value
        applyTikTokFlags()
    }

    fun refresh() = accountRepository.refresh()

    fun setRolloutTikTokSupport(rolloutTikTokSupport: Boolean) {
        this.rolloutTikTokSupport = rolloutTikTokSupport
        applyTikTokFlags()
    }

    /**
     * Returns at once without a user. Otherwise two independent coroutines run. The first loads
     * completed tour tasks and, on success, publishes (userId, true) when the tour is completed,
     * else (userId, started); for user 42 with the tour neither completed nor started, that is
     * (42, false). The second only logs. Errors are logged at debug, and Loading publishes
     * nothing.
     */
    fun fetchDiscoveryList() {
        val userId = activeUser.value?.id ?: return
        viewModelScope.launch {
            // check for on boarding tour
            when(val result = discoveryListRepository.getAllOnBoardingTourCompletedTasks()) {
                is RepositoryRemoteResult.Success -> {
                    // check if onboarding tour is completed
                    when {
                        discoveryListRepository.isOnBoardingTourCompleted() -> {
                            socialProfileRequest.value = Pair(userId.toLong(), true)
                        }
                        !discoveryListRepository.isOnBoardingTourCompleted() -> {
                            // check if onboarding tour is activated
                            socialProfileRequest.value = Pair(userId.toLong(), discoveryListRepository.isOnBoardingTourStarted())
                        }
                    }
                }
                is RepositoryRemoteResult.Error ->
                    AppLogger.debug("DiscoveryList Error: ${result.remoteError}")
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }

        // fetch discovery list for on boarding
        viewModelScope.launch {
            // check for on boarding tour
            when(val result = discoveryListRepository.getAllOnBoardingTourInfoCompletedTasks()) {
                is RepositoryRemoteResult.Success ->
                    AppLogger.info("DiscoveryList Success: ${result.value}")
                is RepositoryRemoteResult.Error ->
                    AppLogger.debug("DiscoveryList Error: ${result.remoteError}")
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Returns null when no draft exists or the profile flow's first emission is null. The profile
     * type comes from the draft's post type, and first() suspends until an emission arrives.
     */
    suspend fun fetchDraftPost(): Pair<DraftedPostData, DomainSocialProfile>? {
        val post = postRepository.getDraftedPostData() ?: return null

        val socialProfile = socialProfileRepository.getSocialProfile(post.socialProfileId,
            SocialProfileType.fromPostType(post.postType)).first() ?: return null

        return Pair(post, socialProfile)
    }

    /**
     * Collects until the flow completes or viewModelScope is cancelled. Each call starts another
     * collector, and only successful results reach the repository.
     */
    fun fetchSubscriptionPlan() {
        viewModelScope.launch {
            subscriptionPlanRepository
                .getSubscriptionPlan()
                .collect(SubscriptionPlanUpdate(vm = this@DefaultMainActivityVM))
        }
    }

    /**
     * A missing account, experiments map or key, or the value "control", all count as control; any
     * other string returns false.
     */
    fun isOnboardingIntroControl(): Boolean {
        val experiments = activeAccount.value?.experiments
        val experiment = experiments?.get("and_onboarding_intro")
        return (experiment == null || experiment == "control")
    }

    val fetchAccountError get() = fetchAccountInfoError

    /**
     * Override mode wins over rollout mode. With overrideTikTok set, the outputs copy the override
     * values if overrideCanTikTok is true, else all are false. Otherwise they copy canTikTok and
     * the two rollout flags when rolloutTikTokSupport is true, else all are false. Outputs are
     * independent: rollout true, canTikTok false and create true gives tikTok false and create
     * true.
     */
    private fun applyTikTokFlags() {
                if (overrideTikTok) {
            if (overrideCanTikTok) {
                canTikTokMutable.value = overrideCanTikTok
                createTikTokMutable.value = overrideCreateTikTok
                editTikTokMutable.value = overrideEditTikTok
            } else {
                canTikTokMutable.value = false
                createTikTokMutable.value = false
                editTikTokMutable.value = false
            }
        } else {
            if (rolloutTikTokSupport) {
                canTikTokMutable.value = canTikTok
                createTikTokMutable.value = rolloutMobileCreateTikTokPosts
                editTikTokMutable.value = rolloutMobileEditTikTokPosts
            } else {
                canTikTokMutable.value = false
                createTikTokMutable.value = false
                editTikTokMutable.value = false
            }
        }
    }

    /**
     * Removes the three forever-observers added in init; otherwise the repository would keep this
     * ViewModel reachable after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        accountRepository.activeSocialProfiles.removeObserver(socialProfilesObserver)
        accountRepository.activeAccount.removeObserver(accountObserver)
        accountRepository.activeUserChange.removeObserver(userObserver)
    }

    /**
     * First requests a ReviewInfo, then launches the review flow with it. The last review time is
     * updated when the launched flow completes, or at once if the request fails, followed by
     * logging. Unknown exception types are wrapped in a Throwable naming them.
     */
    fun requestAppReview(activity: Activity) {
        val controller = ReviewManagerFactory.create(activity)
        val reviewInfoTask = controller.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                controller.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener {
                        updateLastReviewTime()
                    }
            } else {
                updateLastReviewTime()
                when (val ex = task.exception) {
                    is ReviewException -> {
                        ExceptionHelper.log(ex)
                    }
                    is RuntimeExecutionException -> {
                        ExceptionHelper.log(ex)
                    }
                    else -> {
                        ExceptionHelper.log(Throwable("Unknown in App review error ex: $ex"))
                    }
                }
            }
        }
    }

    /**
     * Null accounts are ignored, so the flags keep their last values. Otherwise the four TikTok
     * fields are copied, the outputs recomputed and the cached profiles republished.
     */
    private val accountObserver = Observer<Account?> {
        if (it == null) return@Observer
        rolloutTikTokSupport = it.rolloutTikTokSupport
        canTikTok = it.canTikTok
        rolloutMobileCreateTikTokPosts = it.rolloutMobileCreateTikTokPosts
        rolloutMobileEditTikTokPosts = it.rolloutMobileEditTikTokPosts
        applyTikTokFlags()
        reloadSocialProfiles()
    }

    /**
     * Passes an empty email to identifyUser when the user has none; null users are skipped.
     */
    private val userObserver = Observer<User?> {
        if (it != null) {
            identifyUser(
                userId = it.id.toString(),
                accountId = it.accountId.toString(),
                accountEmail =  it.email ?: "",
                analyticsFactory = analyticsFactory,
                analyticsPrefs = analyticsPrefs
            )
        }

    }

    /**
     * Declared above init because observeForever can deliver the current value during
     * construction, and publishSocialProfiles writes this field.
     */
    val socialProfiles = MutableLiveData<List<SocialProfile>>()
    private val socialProfilesObserver = Observer<List<SocialProfile>> { socialProfiles ->
        publishSocialProfiles(socialProfiles)
    }

    /**
     * Kotlin initializes in declaration order, so the observers above exist before registration.
     * observeForever must be called on the main thread and may invoke the observers immediately.
     */
    init {
        accountRepository.activeSocialProfiles.observeForever(socialProfilesObserver)
        accountRepository.activeAccount.observeForever(accountObserver)
        accountRepository.activeUserChange.observeForever(userObserver)
    }

    /**
     * Does nothing until the repository holds a list.
     */
    private fun reloadSocialProfiles() {
        val socialProfiles = accountRepository.activeSocialProfiles.value ?: return
        publishSocialProfiles(socialProfiles)
    }

    /**
     * Launches a save first, then publishes, even when the list is unchanged.
     */
    private fun publishSocialProfiles(socialProfiles: List<SocialProfile>) {
        saveLocally(socialProfiles)
        this.socialProfiles.value = socialProfiles
    }

    fun getOnboardingTour() = onBoardingHelper.getFlags()

    fun startOnboardingTour() = onBoardingHelper.dismissTip()

    fun stopOnboardingTour() = onBoardingHelper.dismissReminder()
}
