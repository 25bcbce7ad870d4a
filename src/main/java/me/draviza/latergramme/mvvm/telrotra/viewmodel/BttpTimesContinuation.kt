/*
 * Maps a result that carries an optional username into the flow of best times. A success with a
 * username switches to the repository's best-times flow for that user. An error or loading result
 * is wrapped again in a one-element flow with the same payload.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.bttp.domain.BttpRepository
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Turns the upstream result into the flow of best times to post.
 */
class BttpTimesContinuation(
    private val vm: TelroTraFragmentVM
) {
    suspend operator fun invoke(
        result: RepositoryRemoteResult<String?>
    ): Flow<RepositoryRemoteResult<List<BttpTime>>> {
        return when (result) {
            is RepositoryRemoteResult.Success -> {
                // A null username gives an empty flow, so its collector receives nothing at all.
                val username = result.value ?: return flowOf()
                vm.bttpRepository.getBttpData(username)
            }

            is RepositoryRemoteResult.Error -> {
                flowOf(RepositoryRemoteResult.Error(result.remoteError))
            }

            is RepositoryRemoteResult.Loading<*> -> {
                flowOf(RepositoryRemoteResult.Loading(result.data))
            }
        }
    }
}
