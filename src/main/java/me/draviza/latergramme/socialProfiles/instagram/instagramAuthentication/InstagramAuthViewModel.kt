/*
 * Holds the Instagram connection outcome for the auth fragment: a LiveData flag that the fragment
 * observes, the parsed profile id and nickname it reads while navigating, and credentials from
 * AccountInfoRepository used to build the request header.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralbelia.android.core.account.data.AccountInfoRepository

class InstagramAuthViewModel(
    private val accountInfoRepository: AccountInfoRepository
): ViewModel() {
    private val connectedState = MutableLiveData<Boolean>()
    val connectedResult: LiveData<Boolean> = connectedState

    var socialProfileId: Long = 0L
        private set
    var nickname: String? = null

    val authToken get() = accountInfoRepository.authToken
    fun setConnected(connected: Boolean) {
        connectedState.value = connected
    }

    val userEmail get() = accountInfoRepository.user?.email ?: ""

    fun canAuthenticate(): Boolean {
        // Returns false when no user is stored, when the user has no email, or when the token is
        // null or empty.
        val user = accountInfoRepository.user ?: return false
        return user.isEmailPresent &&
                !accountInfoRepository.authToken.isNullOrEmpty()
    }

    fun setSocialProfileId(socialProfileId: String) {
        // toLong throws NumberFormatException for non-numeric text, for example "12a".
        this.socialProfileId = socialProfileId.toLong()
    }
}
