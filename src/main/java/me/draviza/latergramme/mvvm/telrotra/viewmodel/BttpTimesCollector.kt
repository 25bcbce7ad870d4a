/*
 * Turns each best-times result into a value on the view model's bestTimesLiveData. Only a success
 * updates it. An error or any other result leaves the previous list in place.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the best-times flow and publishes successful values into the view model.
 */
class BttpTimesCollector(
    private val vm: TelroTraFragmentVM
) : FlowCollector<RepositoryRemoteResult<List<BttpTime>>> {
    override suspend fun emit(result: RepositoryRemoteResult<List<BttpTime>>) {
        when (result) {
            is RepositoryRemoteResult.Success -> vm.bestTimesLiveData.value = result.value
            is RepositoryRemoteResult.Error -> {
                RepositoryRemoteResult.Error(result.remoteError)
            }
            else -> {}
        }
    }
}
