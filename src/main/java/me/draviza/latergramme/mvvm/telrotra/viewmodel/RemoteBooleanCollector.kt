/*
 * Forwards a remote boolean result to the view model. A success sets booleanLiveData to its value.
 * An error or any other result sets nothing, so the last published value stays.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a remote boolean result and publishes successful values into the view model.
 */
class RemoteBooleanCollector(
    private val vm: TelroTraFragmentVM
) : FlowCollector<RepositoryRemoteResult<Boolean>> {
    override suspend fun emit(result: RepositoryRemoteResult<Boolean>) {
        when (result) {
            is RepositoryRemoteResult.Success -> {
                vm.booleanLiveData.value = result.value
            }

            is RepositoryRemoteResult.Error -> {
                RepositoryRemoteResult.Error(result.remoteError)
            }

            else -> {}
        }
    }
}
