/*
 * Holds the signed-in user's account, groups and social profiles as LiveData that the rest of the
 * app observes, and keeps the chosen group and profile in a disk cache. refresh() is the main
 * path: it asks the API for the current user, then that user's account info, and
 * updateWithResponse fills user, groups, active group, profiles and account in that order.
 * groupProfilesMap is the in-memory index from group id to profiles, and the profile add, update
 * and delete methods keep it in step with activeSocialProfiles. Logging out clears shared clients,
 * the disk cache and every exposed LiveData value.
 */
package com.ralbelia.android.core.account.data

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.account.domain.AccountInfoService
import com.ralbelia.android.core.api.errorresume.BadRequest
import com.ralbelia.android.core.api.errorresume.Forbidden
import com.ralbelia.android.core.api.errorresume.LaterNetworkException
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.api.errorresume.Unauthorized
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponse
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody
import com.ralbelia.android.core.network.legacy.network.services.HttpClientProvider
import com.ralbelia.android.core.network.legacy.network.services.clients.ApiClient
import com.ralbelia.android.core.network.legacy.network.services.clients.InstagramGraphClient
import com.ralbelia.android.core.network.legacy.network.services.clients.V2ApiClient
import com.ralbelia.android.core.onboard.model.SignedInUser
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.planFeature.model.ProfilePicture
import com.ralbelia.android.core.planFeature.model.SocialProfilePostsLeft
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan
import com.ralbelia.android.core.utils.AmazonAwsUtil
import com.ralbelia.android.core.utils.map
import app.utils.Event
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import logging.AppLogger
import app.utils.asLiveData

/**
 * Implements AccountInfoRepository on top of the account API, the disk cache and a
 * LocalBroadcastManager, which only delivers intents inside this app process.
 */
class DefaultAccountInfoRepository(
    private val api: AccountInfoService,
    private val disk: AccountDiskCache,
    private val broadcastManager: LocalBroadcastManager
) : AccountInfoRepository {

    /**
     * Subscription of the refresh() in flight; refresh() disposes it first, so only the latest
     * request can write its result into the LiveData fields.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * Derived from the stored session token: a null token maps to LoggedOut and any other token to
     * LoggedIn carrying that token; fetchCurrentUser reads its current value.
     */
    override val loginState: LiveData<LoginState> =
        disk.laterSessionToken
            .asLiveData()
            .map { sessionToken ->
                if (sessionToken == null) {
                    LoginState.LoggedOut
                } else {
                    LoginState.LoggedIn(sessionToken)
                }
            }

    override val activeAccount = MutableLiveData<Account>()
    override val activeUser = MutableLiveData<User?>()
    /**
     * Emits only when the new user is not equal to the previous one, so setting the same user
     * again does not notify observers.
     */
    override val activeUserChange: LiveData<User?> = Transformations.distinctUntilChanged(activeUser)
    override val groups = MutableLiveData<List<Group>>()
    override val activeGroup = MutableLiveData<Group>()

    override val activeSocialProfiles = MutableLiveData<List<SocialProfile>>()
    override val fetchInProgress = MutableLiveData(false)
    override val fetchAccountInfoError = MutableLiveData<Throwable?>()
    override val profileAccessAlert = MutableLiveData<Event<AccessChangeAlert>>()
    override val loggedInWithoutConnectingToSocialProfile =
        MutableLiveData<SignedInUser>()
    override val signedInUser =
        MutableLiveData<SignedInUser>()

    /**
     * Map of all groups (and their linked profiles)
     * for the active user's account.
     */
    private var groupProfilesMap: MutableMap<Int, MutableList<SocialProfile>> = mutableMapOf()

    /**
     * Recomputed whenever either the active user or the active group changes, so observers get a
     * user-id and group-id pair only once both are known, and null otherwise.
     */
    override val userAndGroup = MediatorLiveData<Pair<Int, Int>?>().apply {
        this.addSource(activeUser) { value = recomputeUserAndGroup() }
        this.addSource(activeGroup) { value = recomputeUserAndGroup() }
    }

    /**
     * Sends a local broadcast with the action "social-profile-updated" and the profile under the
     * "social_profile" extra; socialProfileUpdated calls it for profiles in the active group.
     */
    private fun broadcastProfileUpdatedEvent(profile: SocialProfile) {
        val intent = Intent("social-profile-updated")
        intent.putExtra("social_profile", profile)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Fails the Single immediately when loginState is not LoggedIn, so refresh() reaches its
     * onError without making any network call.
     */
    private fun fetchCurrentUser(): Single<User> {
        return if (loginState.value is LoginState.LoggedIn) {
            // 1. query for the current user
            api.getCurrentUser()
                .map { response -> response.user }
        } else {
            Single.error(IllegalStateException("Fetching user while not logged in"))
        }
    }

    /**
     * Zips the already known user with the account-info response, so the next step receives both
     * as one pair; a failed account call fails the whole Single.
     */
    private fun getAccountByUser(user: User): Single<Pair<User, AccountResponseBody>> {
        return Single.zip(
            // 2. now fetch the account for this user
            Single.just(user),
            api.getAccountInfo(user.id.toString())
        ) { u, n -> u to n }
    }

    /**
     * Rebuilds groupProfilesMap, then lets ActiveGroupHelper choose the active group and profile
     * from the ids stored on disk; it must run before updateWithResponse looks up the account,
     * because that lookup reads activeGroup.
     */
    private fun setupGroupAndProfiles(
        userGroups: List<Group>,
        profiles: List<SocialProfile>
    ) {
        groupProfilesMap = groupProfilesByGroupId(
            groups = userGroups,
            socialProfiles = profiles
        )

        val activeGroupId = disk.activeGroupId
        val activeProfileId = activeGroupId?.let(disk::getActiveProfileForGroup)
        val activeGroupAndProfile = ActiveGroupHelper(
            groups = userGroups,
            profiles = profiles,
            groupProfilesMap = groupProfilesMap,
            previousGroupId = activeGroupId,
            previousProfileId = activeProfileId
        ).findGroupAndProfile()

        // Writes to disk only when the chosen group differs from the stored one, including writing
        // null when no group could be chosen.
        if (activeGroupAndProfile.group?.id != activeGroupId) {
            disk.saveActiveGroupId(activeGroupAndProfile.group?.id)
        }

        // A null alert sets the value to null; a non-null alert is wrapped in an Event before
        // observers see it.
        profileAccessAlert.value = activeGroupAndProfile.alert?.let {
            Event(it)
        }

        // With no group chosen, activeGroup and activeSocialProfiles keep their previous values
        // and only a message is logged.
        if (activeGroupAndProfile.group != null) {
            if (activeGroupAndProfile.profile?.id != activeProfileId) {
                disk.saveActiveProfileForGroup(
                    activeGroupAndProfile.group.id,
                    activeGroupAndProfile.profile?.id
                )
            }
            activeGroup.value = activeGroupAndProfile.group
            // Publishes the same list instance stored in groupProfilesMap, so in-place changes to
            // one show in the other.
            activeSocialProfiles.value = groupProfilesMap[activeGroupAndProfile.group.id]

        } else {
            AppLogger.logMessage("Unable to set active group")
        }
    }

    /**
     * Applies a refresh result: publishes the user and groups, selects group and profiles, then
     * picks the account linked to the selected group. A user missing from the response is only
     * logged, and the update continues.
     */
    private fun updateWithResponse(
        user: User,
        response: AccountResponseBody
    ) {
        if (response.findUserById(user.id) == null) {
            val e = RuntimeException(
                "No user in response matching id == ${user.id}"
            )
            AppLogger.logError(e)
        }

        this.activeUser.value = user
        val userGroups = response.groups
        val profiles = response.socialProfiles
        this.groups.value = userGroups
        this.setupGroupAndProfiles(
            userGroups = userGroups,
            profiles = profiles
        )

        // With no accounts in the response, activeAccount keeps its old value even though user,
        // groups and profiles were already updated above.
        if (response.accounts.isEmpty()) {
            val e = RuntimeException(
                "No 'Account' in response with userId == ${user.id}"
            )
            AppLogger.logError(e)
            return
        }

        // Falls back to Int.MIN_VALUE when no group is active or it has no account_id; a failed
        // lookup is logged and leaves activeAccount unchanged.
        val linkedAccountId = this.activeGroup.value?.account_id ?: Int.MIN_VALUE
        val activeAccount = response.findAccountById(linkedAccountId)

        if (activeAccount == null) {
            val e = RuntimeException(
                "Unable to find linked account id == ${linkedAccountId} for groupId == ${this.activeGroup.value?.id}"
            )
            AppLogger.logError(e)
            return
        }

        this.activeAccount.value = activeAccount
    }

    /**
     * Returns a pair only when both ids are present; for example, user 12 with group 3 gives (12,
     * 3), and user 12 with no group gives null.
     */
    private fun recomputeUserAndGroup(): Pair<Int, Int>? {
        val userId = activeUser.value?.id
        val groupId = activeGroup.value?.id
        return if (userId != null && groupId != null) {
            userId to groupId
        } else {
            null
        }
    }

    /**
     * Storing the token feeds loginState, which then turns LoggedIn.
     */
    override fun authTokenObtained(token: String) {
        disk.laterSessionToken.set(token)
    }

    override fun canAddNewInstagramProfile(): Boolean {
        // Reports false when no account is loaded yet.
        return activeAccount.value?.canAddInstagramProfile ?: false
    }

    /**
     * Logs the login state, clears shared clients and the disk cache through resetInstance, then
     * resets each exposed LiveData. refresh() calls it when the server rejects the request as bad,
     * unauthorized or forbidden.
     */
    override fun clearForLogOut() {
        ExceptionHelper.logMessage("clearForLogOut: ${loginState.value}")
        resetInstance()
        activeAccount.value = null
        activeUser.value = null
        groups.value = null
        activeGroup.value = null
        activeSocialProfiles.value = null
        fetchInProgress.value = false
        fetchAccountInfoError.value = null
    }

    override fun deleteLoggedInAccountWithoutConnectingToSocialProfile() {
        loggedInWithoutConnectingToSocialProfile.value = null
    }

    /**
     * Returns an empty string, not null, when no session token is stored.
     */
    override val authToken: String get() {
        return disk.laterSessionToken.get() ?: ""
    }

    /**
     * Needs three things to return a profile: an active group, a profile id stored on disk for
     * that group, and a profile with that id in activeSocialProfiles; if any is missing, it
     * returns null.
     */
    override val currentSocialProfile: SocialProfile? get() {
        val activeGroupId = activeGroup.value?.id ?: return null
        val activeProfileId = disk.getActiveProfileForGroup(activeGroupId) ?: return null
        return activeSocialProfiles.value?.find { profile ->
            profile.id == activeProfileId
        }
    }

    /**
     * Builds a fresh model on each read: one entry per platform in a fixed order (Instagram,
     * Facebook, TikTok, LinkedIn, Twitter, Pinterest), each with that platform's posts-left count
     * from the active account.
     */
    override val planFeatureDetails: PlanFeatureModel get() {
        val maxPostsForEachProfile = activeAccount.value?.maxPostsForEachProfile
        val socialProfiles: ArrayList<SocialProfilePostsLeft> = arrayListOf()
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.INSTAGRAM.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.instagramPostsLeft
            )
        )
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.FACEBOOK.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.facebookPostsLeft
            )
        )
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.TIKTOK.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.tiktokPostsLeft
            )
        )
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.LINKEDIN.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.linkedinPostsLeft
            )
        )
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.TWITTER.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.twitterPostsLeft
            )
        )
        socialProfiles.add(
            SocialProfilePostsLeft(
                name = SocialProfileType.PINTEREST.name,
                profilesPicture = arrayListOf(),
                postsLeftCount = activeAccount.value?.pinterestPostsLeft
            )
        )

        // Fills each entry's pictures from the active profiles whose type equals the lowercased
        // enum name, for example "INSTAGRAM" matches "instagram"; a null avatar URL becomes an
        // empty string.
        socialProfiles.forEach {spl->
            val pp = arrayListOf<ProfilePicture>()
            activeSocialProfiles.value?.filter {sp->
                sp.getProfileType() == spl.name.lowercase()
            }?.forEach {
                pp.add(ProfilePicture(it.getAvatarUrl() ?: ""))
            }
            spl.profilesPicture = pp
        }
        // The count adds included and additional values, each taken as 0 when missing; for
        // example, 3 included plus 2 additional gives 5.
        return PlanFeatureModel(
            planName = activeAccount.value?.planType.toString(),
            cyviNiaCount = (activeAccount.value?.cyviNiaIncluded ?: 0) + (activeAccount.value?.additionalCyviNia ?: 0),
            maxPostsPerProfile = maxPostsForEachProfile,
            profilesPostsLeft = socialProfiles
        )
    }

    override val planName: String get() {
        // Empty string when no account is loaded.
        return activeAccount.value?.planName ?: ""
    }

    override val user: User? get() {
        return activeUser.value
    }

    /**
     * Switches to a group the user already has: publishes it with its linked profiles and stores
     * its id on disk. An unknown id is logged and leaves all state unchanged.
     */
    override fun groupSelected(groupId: Int) {
        val group = groups.value?.findById(groupId)
        if (group == null) {
            val e = IllegalStateException("Can not find group with id $groupId")
            AppLogger.logError(e)
            return
        }

        val linked = groupProfilesMap.findLinkedProfiles(group.id)
        activeGroup.value = group
        activeSocialProfiles.value = linked

        disk.saveActiveGroupId(group.id)
    }

    override fun isSubscriptionActive(): Boolean {
        return activeAccount.value?.hasActiveSubscription ?: false
    }

    /**
     * Unlike planFeatureDetails, a missing included count defaults to 1 here, so with no account
     * loaded the result is 1 + 0 = 1, while 2 included and 1 additional gives 3.
     */
    override fun numberOfCyviNiaIncluded(): Int {
        val cyviNia = activeAccount.value?.cyviNiaIncluded ?: 1
        return cyviNia + (activeAccount.value?.additionalCyviNia ?: 0)
    }

    override fun onUserSignIn(signedInUser: SignedInUser) {
        val user = User().apply {
            id = signedInUser.userId
            accountId = signedInUser.accountId
            email = signedInUser.email
            nickname = signedInUser.nickName
        }
    }

    /**
     * Clears any earlier error and marks a fetch in progress, then runs user fetch, user-id save,
     * account fetch and error mapping in that order; both observer callbacks set fetchInProgress
     * back to false.
     */
    override fun refresh() {
        fetchDisposable?.dispose()
        fetchInProgress.value = true
        fetchAccountInfoError.value = null
        fetchDisposable = this.fetchCurrentUser()
            .doOnSuccess { disk.saveUserId(it.id) }
            .flatMap { user -> getAccountByUser(user) }
            .onErrorResumeNext(SingleErrorResumeFunction())
            .subscribeWith(object: DisposableSingleObserver<Pair<User, AccountResponseBody>>() {
                // Only a LaterNetworkException carries a type; any other error yields a null type
                // and is published in fetchAccountInfoError. BadRequest is matched by class,
                // Unauthorized and Forbidden by equality, and those three log the user out instead
                // of reporting an error.
                override fun onError(e: Throwable) {
                    AppLogger.logWarning(e)
                    fetchInProgress.value = false
                    val exception = e as? LaterNetworkException
                    val type = exception?.type
                    val clearSession = type is BadRequest
                            || type == Unauthorized
                            || type == Forbidden

                    if (clearSession) {
                        clearForLogOut()
                    } else {
                        fetchAccountInfoError.value = e
                    }
                }

                // The pair is the user from the first request and the account body from the
                // second.
                override fun onSuccess(t: Pair<User, AccountResponseBody>) {
                    fetchInProgress.value = false
                    updateWithResponse(user = t.first, response = t.second)
                }

            })
    }

    /**
     * Reloads one account by id and replaces activeAccount on success; failures are only logged
     * and leave the current account in place.
     */
    override fun refreshActiveAccount(accountId: Int) {
        api.getAccount(accountId)
            .subscribe(object : DisposableSingleObserver<AccountResponse>() {
                override fun onError(e: Throwable) {
                    AppLogger.logError(e)
                }

                override fun onSuccess(t: AccountResponse) {
                    activeAccount.value = t.account
                }
            })
    }


    /**
     * Calls clearInstance on each shared client holder and then clears the disk cache;
     * clearForLogOut runs this before it nulls the LiveData fields.
     */
    override fun resetInstance() {
        AmazonAwsUtil.clearInstance()
        ApiClient.clearInstance()
        V2ApiClient.clearInstance()
        HttpClientProvider.clearInstance()
        InstagramGraphClient.clearInstance()
        disk.clearCache()
    }

    /**
     * True only when the account allows captions and the active group has at least one profile
     * whose type matches Instagram, ignoring case.
     */
    override fun showGeneratedCaption(): Boolean {
        val hasInstagramProfile = activeSocialProfiles.value?.any {
            it.getProfileType().equals(other = SocialProfileType.INSTAGRAM.toString(), ignoreCase = true)
        } ?: false
        return (activeAccount.value?.canGenerateCaptions ?: false) && hasInstagramProfile
    }

    /**
     * Builds a new list rather than changing the old one; for example, 2 existing profiles give
     * newSize 3, indices 0 and 1 copy them, and index 2 takes the new profile.
     */
    override fun socialProfileAdded(newProfile: SocialProfile) {
        // Copy the group's profiles into a list one larger, with the new profile last
        val groupId = newProfile.getGroupId()
        val profilesForGroup = groupProfilesMap.findLinkedProfiles(groupId)
        val newSize = profilesForGroup.size + 1

        val newProfileList = ArrayList<SocialProfile>(newSize).also {
            for (i in 0 until newSize) {
                if (i in 0..profilesForGroup.lastIndex) {
                    it.add(profilesForGroup[i])
                } else {
                    it.add(newProfile)
                }
            }
        }
        // The map always gets the new list, but activeSocialProfiles changes only when the profile
        // belongs to the active group.
        groupProfilesMap[groupId] = newProfileList
        val activeGroupId = activeGroup.value?.id
        if (activeGroupId != null && groupId == activeGroupId) {
            activeSocialProfiles.value = newProfileList
        }
    }

    /**
     * Works only on the currently published list, and only if it is an ArrayList; otherwise, or
     * when no profile has that id, it returns without changes. It removes in place and then sets
     * the value again, so observers are notified.
     */
    override fun socialProfileDeleted(profileId: Int) {
        val currentProfiles = activeSocialProfiles.value ?: return
        val arrayProfiles = currentProfiles as? ArrayList<SocialProfile> ?: return

        val index = arrayProfiles.indexOfFirst { profileId == it.id }
        if (index < 0) return
        arrayProfiles.removeAt(index)
        activeSocialProfiles.value = arrayProfiles
    }

    /**
     * Replaces the profile with the matching id inside its group's list and keeps the others in
     * order. For the active group, the new list is posted and the update is broadcast.
     */
    override fun socialProfileUpdated(updatedProfile: SocialProfile) {
        val profileGroupId = updatedProfile.groupId
        val profilesForGroup = groupProfilesMap.findLinkedProfiles(profileGroupId)
        val newProfilesForGroup = profilesForGroup.map {
            if (it.id == updatedProfile.id) {
                updatedProfile
            } else {
                it
            }
        }
        groupProfilesMap[profileGroupId] = newProfilesForGroup as MutableList<SocialProfile>
        val activeGroupId = activeGroup.value?.id
        if (activeGroupId != null && profileGroupId == activeGroupId) {
            // postValue hands the update to the main thread later, so the broadcast below can
            // reach receivers before observers see the new list.
            activeSocialProfiles.postValue(newProfilesForGroup)

            // Let the system know about this update.
            broadcastProfileUpdatedEvent(updatedProfile)
        }
    }

    /**
     * Changes the account object in place; because the LiveData value is not set again,
     * activeAccount observers are not notified. The same holds for the other update methods that
     * change the account.
     */
    override fun updateCanSmartHashtagFlag(canSmartHashtags: Boolean) {
        activeAccount.value?.canSmartHashtags = canSmartHashtags
    }

    override fun updateNumberHashtagSuggestions(count: Int) {
        activeAccount.value?.hashtagSuggestionCount = count
    }

    override fun updatePlanName(planName: String) {
        activeAccount.value?.planName = planName
    }

    /**
     * For the given platform, Add lowers the posts-left count by one when it is not already zero,
     * and Delete raises it by one, so 4 becomes 3 on Add and 5 on Delete. A null count stays null,
     * and platforms without a branch are ignored.
     */
    override fun updatePostsLeft(
        socialProfileType: SocialProfileType,
        type: UpdateType
    ) {
        when (socialProfileType) {
            SocialProfileType.INSTAGRAM -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.instagramPostsLeft == 0
                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.instagramPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.instagramPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.instagramPostsLeft = value
            }
            SocialProfileType.FACEBOOK -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.facebookPostsLeft == 0
                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.facebookPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.facebookPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.facebookPostsLeft = value
            }
            SocialProfileType.TWITTER -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.twitterPostsLeft == 0
                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.twitterPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.twitterPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.twitterPostsLeft = value
            }
            SocialProfileType.LINKEDIN -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.linkedinPostsLeft == 0

                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.linkedinPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.linkedinPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.linkedinPostsLeft = value
            }

            SocialProfileType.TIKTOK -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.tiktokPostsLeft == 0

                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.tiktokPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.tiktokPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.tiktokPostsLeft = value
            }

            SocialProfileType.PINTEREST -> {
                val isPostLeftZero = activeAccount.value?.let {
                    it.pinterestPostsLeft == 0

                } ?: false

                val value = if (!isPostLeftZero && type == UpdateType.Add) {
                    activeAccount.value?.pinterestPostsLeft?.minus(
                        other = 1
                    )
                } else {
                    activeAccount.value?.pinterestPostsLeft?.plus(
                        other = 1
                    )
                }
                activeAccount.value?.pinterestPostsLeft = value
            }
            else -> {}
        }
    }

    /**
     * Builds a SignedInUser from the identify payload, using 0 for a missing id or account id and
     * an empty string for a missing email.
     */
    override fun updateSignedInUser(
        authToken: String,
        loggedInFromOauth: Boolean,
        segmentIdentify: SegmentIdentify
    ) {
        val user = segmentIdentify.user
        val user1 = SignedInUser(
            userId = user.id ?: 0,
            accountId = user.accountId ?: 0,
            authToken = authToken,
            email = user.email ?: "",
            nickName = user.nickname,
            isGhosting = loggedInFromOauth,
            name = user.name
        )
        signedInUser.value = user1
    }

    /**
     * A null plan is ignored; otherwise plan name, hashtag count and AI credits are copied onto
     * the loaded account, if there is one.
     */
    override fun updateSubscriptionPlanInfo(plan: SubscriptionPlan?) {
        if (plan == null) {
            return
        }
        activeAccount.value?.planName = plan.planName
        activeAccount.value?.hashtagSuggestionCount = plan.hashtagCount
        activeAccount.value?.aiCreditsCount = plan.aiCreditsCount
    }

    /**
     * Publishes the user, which also updates activeUserChange and userAndGroup, and stores its id
     * on disk.
     */
    override fun userUpdated(user: User) {
        activeUser.value = user
        disk.saveUserId(user.id)
    }

    override fun getSignedInUser(): SignedInUser? {
        return signedInUser.value
    }

    /**
     * Stores the user id before publishing the user, so observers that react to activeUser find
     * the id already saved.
     */
    override fun onUserSignIn(segmentIdentify: SegmentIdentify) {
        val user = segmentIdentify.user
        disk.saveUserId(user.id)
        activeUser.value = user
    }

    companion object {
        /**
         * This will take a list of groups and profiles
         * and group the profiles by their groups.
         *
         * Some notes:
         * Profiles are sorted by their created time.
         * Profile groups are keys of a LinkedHashMap
         * to preserve the original ordering
         *
         * @param groups the user's groups
         * @param socialProfiles the list of profiles for the user
         * @return a [MutableMap] of [Int] group id to a [MutableList] of profiles
         */
        private fun groupProfilesByGroupId(
            groups: List<Group>,
            socialProfiles: List<SocialProfile>
        ): MutableMap<Int, MutableList<SocialProfile>> {
            // A LinkedHashMap keeps groups in the order their first profile appears; groups with
            // no profiles are added after them with empty lists. For example, profiles in groups
            // 5, 2, 5 with groups [2, 7] give keys 5, 2, 7.
            val output = LinkedHashMap<Int, MutableList<SocialProfile>>()
            socialProfiles.forEach { p ->
                val groupId = p.getGroupId()
                output.getOrPut(groupId) { ArrayList() }
                    .add(p)
            }
            output.apply {
                groups.forEach { group ->
                    getOrPut(group.id) { ArrayList() }.also {
                        // Only groups from the groups list are sorted by created time; profiles
                        // whose group id is not in that list stay in input order.
                        if (it.size > 1) {
                            it.sortBy { it.getCreatedTime() }
                        }
                    }
                }
            }
            return output
        }
    }

    /**
     * Tells updatePostsLeft whether a post is being added or deleted for a platform.
     */
    sealed class UpdateType {
        object Add : UpdateType()
        object Delete : UpdateType()
    }
}
