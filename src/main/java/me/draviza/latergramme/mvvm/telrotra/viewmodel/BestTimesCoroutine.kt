package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Maps the [bestTimes] id result to a flow of best-times data
 * @param bestTimes result holding the id to fetch the best times for
 * */
class BestTimesCoroutine internal constructor(
    private val viewModel: TelroTraActivityVM
) {
    suspend fun invokeBestTimes(bestTimes: RepositoryRemoteResult<String>): Flow<RepositoryRemoteResult<out List<BttpTime>>> {
        return when (bestTimes) {
            is RepositoryRemoteResult.Success -> {
                // A success without an id yields an empty flow, so collectors receive nothing at
                // all.
                val bttpId = bestTimes.value ?: return flowOf()
                viewModel.bttpRepository.getBttpData(bttpId)
            }
            is RepositoryRemoteResult.Error -> {
                // Error and Loading are rewrapped so the element type matches the best-times list;
                // loading data passes through.
                flowOf(RepositoryRemoteResult.Error(bestTimes.remoteError))
            }
            is RepositoryRemoteResult.Loading -> {
                flowOf(RepositoryRemoteResult.Loading(data = bestTimes.data))
            }
        }
    }
}
