/*
 * Flow collector that copies the list from each successful best-times result into the view model's
 * bestTimes. Error results leave bestTimes unchanged, and any other result kind is ignored.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.bttp.model.BttpTime
import kotlinx.coroutines.flow.FlowCollector

class BestTimesCollector(
    private val viewModel: TelroTraActivityVM,
) : FlowCollector<RepositoryRemoteResult<out List<BttpTime>>> {
    override suspend fun emit(value: RepositoryRemoteResult<out List<BttpTime>>) {
        if (value is RepositoryRemoteResult.Success) {
            viewModel.bestTimes.value = value.value
        } else if (value is RepositoryRemoteResult.Error) {
            RepositoryRemoteResult.Error(value.remoteError)
        }
    }
}
