/*
 * Records onboarding tour progress for one user through the discovery list repository and reports
 * the outcome through an observable error value. The user ID is read once from the saved state.
 * Each call to startOnBoardingTour launches its own save, so callers observe remoteError to learn
 * whether the latest save failed.
 */
package me.draviza.latergramme.mvvm.onBoardTour.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.dicoveryList.DiscoveryTaskType
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.launch

class OnBoardingTourViewModel(
    savedStateHandle: SavedStateHandle,
    private val discoveryListRepository: DiscoveryListRepository
): ViewModel() {
    /**
     * A missing "user_id" entry falls back to 0 rather than failing, so the save is still sent
     * with user 0.
     */
    private val userId = savedStateHandle.get<Long>("user_id") ?: 0L

    //LiveData
    private val _remoteError = MutableLiveData<RemoteError?>()
    val remoteError: LiveData<RemoteError?> get() = _remoteError

    /**
     * Start Onboarding Tour
     **/
    fun startOnBoardingTour(started: Boolean){
        // true selects the tour-started task and false selects the tour-tasks-completed task.
        val type = if (started)DiscoveryTaskType.OnBoardingTourStarted else if (!started)DiscoveryTaskType.OnBoardingTourTasksCompleted else throw NoWhenBranchMatchedException()

        // Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            when (val result = discoveryListRepository.saveDiscoveryListTaskAsCompleted(userId = userId, discoveryTaskType = type)) {
                is RepositoryRemoteResult.Success -> {
                    // Success resets the error to null so observers can clear any error shown from
                    // an earlier failed save.
                    _remoteError.value = null
                }
                is RepositoryRemoteResult.Error -> {
                    // Publishes the repository's error; Loading results leave the current value
                    // unchanged.
                    _remoteError.value = result.remoteError
                }
                is RepositoryRemoteResult.Loading<*> -> {}
            }
        }
    }
}
