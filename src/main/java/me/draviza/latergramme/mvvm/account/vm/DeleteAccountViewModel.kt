/*
 * Drives an account-deletion screen, running each request in its own viewModelScope coroutine and
 * publishing the outcome through LiveData. deleteAccount and fetchSubscription each set the
 * deleting flag and call a suspend repository method. On Success or Error they write the value or
 * RemoteError and clear the flag, while a Loading result changes nothing. The reason and feedback
 * stored by setDeletionFeedback are read only after a deletion succeeds, so they reach the
 * analytics event only if set before deleteAccount is called.
 */
package me.draviza.latergramme.mvvm.account.vm

import app.analytics.AnalyticsEventFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.account.domain.AccountRepository
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.domain.Subscription
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepository
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val accountInfo: AccountInfoRepository,
    private val accountRepository: AccountRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    private val analyticsFactory: AnalyticsEventFactory
) : ViewModel() {

    /**
     * Both stay empty strings until setDeletionFeedback runs, and are sent as they are in the
     * plan-cancelled event.
     */
    private var reason = ""
    private var feedback = ""

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val remoteErrorState = MutableLiveData<RemoteError?>()
    val remoteError: LiveData<RemoteError?> = remoteErrorState

    private val subscriptionState = MutableLiveData<Subscription>()
    val subscription: LiveData<Subscription> = subscriptionState

    private val deletingState = MutableLiveData<Boolean>()
    val deleting: LiveData<Boolean> = deletingState

    fun deleteAccount() {
        // Set before the id check, so it is already true if the method returns early without a
        // request.
        deletingState.value = true

        // Nothing is requested when there is no active account id.
        val accountId = accountInfo.activeAccount.value?.id?.toInt() ?: return
        viewModelScope.launch {
            when (val result = accountRepository.deleteAccount(accountId.toLong())) {
                is RepositoryRemoteResult.Success -> {
                    // The ids are read again here, after the request has finished. A missing
                    // account, user or plan name is sent as 0 or an empty string.
                    val event = analyticsFactory.trackPlanCancelled(
                        accountId = accountInfo.activeAccount.value?.id?.toInt() ?: 0,
                        userId = accountInfo.activeUser.value?.id?.toInt() ?: 0,
                        planName = accountInfo.planName ?: "",
                        reason = reason,
                        comment = feedback
                    )
                    event.send()

                    // On success, loading becomes true, any earlier error is cleared and deleting
                    // goes back to false, all in the same main-thread block.
                    loadingState.value = true
                    remoteErrorState.value = null
                    deletingState.value = false
                }
                is RepositoryRemoteResult.Error -> {
                    remoteErrorState.value = result.remoteError
                    deletingState.value = false
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    fun fetchSubscription() {
        // Uses the same deleting flag as deleteAccount, so an observer of deleting cannot tell
        // which of the two requests is running.
        deletingState.value = true
        viewModelScope.launch {
            when (val result = subscriptionPlanRepository.getSubscription()) {
                is RepositoryRemoteResult.Success -> {
                    subscriptionState.value = result.value
                    remoteErrorState.value = null
                    deletingState.value = false
                }
                is RepositoryRemoteResult.Error -> {
                    remoteErrorState.value = result.remoteError
                    deletingState.value = false
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    /**
     * Only stores the values; nothing is sent until a later deleteAccount succeeds.
     */
    fun setDeletionFeedback(reason: String, feedback: String) {
        this.reason = reason
        this.feedback = feedback
    }

    /**
     * Asks the account info repository directly rather than reading the subscription LiveData
     * filled by fetchSubscription.
     */
    fun isSubscriptionActive() = accountInfo.isSubscriptionActive()
}
