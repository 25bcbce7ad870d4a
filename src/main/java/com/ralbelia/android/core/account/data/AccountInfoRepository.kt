/*
 * Contract for the signed-in account state. It offers LiveData streams for observers (user,
 * groups, active group and profiles, login state, fetch progress and errors) and synchronous
 * getters for the current token, user and profile. It also has calls that push changes in, such as
 * added or deleted profiles, group selection, plan updates and sign-in. The interface itself sets
 * no threading or call-order rules.
 */
package com.ralbelia.android.core.account.data

import androidx.lifecycle.LiveData

import app.utils.Event

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.onboard.model.SignedInUser
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlan

interface AccountInfoRepository {

    fun getSignedInUser(): SignedInUser?

    val signedInUser: LiveData<SignedInUser>
    /**
     * Carries AccessChangeAlert values, each naming a profile and the group that now holds it, or
     * null for no group.
     */
    val profileAccessAlert: LiveData<Event<AccessChangeAlert>>
    val loggedInWithoutConnectingToSocialProfile: LiveData<SignedInUser>
    val activeUser: LiveData<User?>
    val groups: LiveData<List<Group>>
    val activeGroup: LiveData<Group?>
    val activeSocialProfiles: LiveData<List<SocialProfile>>
    /**
     * Holds one of LoginState's three cases: Unknown, LoggedOut, or LoggedIn with its session
     * token.
     */
    val loginState: LiveData<LoginState>
    val fetchInProgress: LiveData<Boolean>

    val activeAccount: LiveData<Account?>
    val fetchAccountInfoError: LiveData<Throwable?>

    val userAndGroup: LiveData<Pair<Int, Int>?>

    val activeUserChange: LiveData<User?>
    val authToken: String?
    val currentSocialProfile: SocialProfile?
    val planFeatureDetails: PlanFeatureModel
    val user: User?

    fun socialProfileAdded(profile: SocialProfile)
    fun userUpdated(user: User)
    fun socialProfileUpdated(profile: SocialProfile)
    fun socialProfileDeleted(profileId: Int)
    fun refreshActiveAccount(groupId: Int)
    fun groupSelected(groupId: Int)
    fun clearForLogOut()
    fun resetInstance()
    fun updateSubscriptionPlanInfo(subscriptionPlan: SubscriptionPlan?)
    /**
     * UpdateType is nested in DefaultAccountInfoRepository, so this contract depends on that
     * class.
     */
    fun updatePostsLeft(socialProfileType: SocialProfileType, updateType: DefaultAccountInfoRepository.UpdateType)
    fun canAddNewInstagramProfile(): Boolean
    fun updateCanSmartHashtagFlag(canSmartHashtag: Boolean)
    fun updateNumberHashtagSuggestions(hashtagsSuggestionCount: Int)
    fun numberOfCyviNiaIncluded(): Int
    fun refresh()
    /**
     * Overloaded: one form takes a SignedInUser, the other a SegmentIdentify.
     */
    fun onUserSignIn(signedInUser: SignedInUser)
    fun onUserSignIn(segmentIdentify: SegmentIdentify)
    fun authTokenObtained(authToken: String)
    fun updatePlanName(name: String)
    val planName: String?
    fun isSubscriptionActive(): Boolean
    fun updateSignedInUser(authToken: String, shouldSegmentIdentify: Boolean, segmentIdentify: SegmentIdentify)
    fun deleteLoggedInAccountWithoutConnectingToSocialProfile()
    fun showGeneratedCaption(): Boolean

}
