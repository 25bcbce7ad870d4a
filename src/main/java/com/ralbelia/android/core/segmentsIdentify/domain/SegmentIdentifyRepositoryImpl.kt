/*
 * Asks the data source for the segment identify payload and converts its RemoteResult into the
 * domain's RepositoryRemoteResult. The fetched value or remote error passes through unchanged, so
 * the domain layer never depends on the network result type.
 */
package com.ralbelia.android.core.segmentsIdentify.domain

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.segmentsIdentify.remote.SegmentIdentifyDataSource
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify

internal class SegmentIdentifyRepositoryImpl(
    val dataSource: SegmentIdentifyDataSource
) : SegmentIdentifyRepository {
    override suspend fun getSegmentIdentify(): RepositoryRemoteResult<SegmentIdentify> {
        // The when has no else branch, so it must cover every RemoteResult case; adding a new case
        // means adding a branch here.
        return when (val segmentIdentify = dataSource.getSegmentIdentify()) {
            is RemoteResult.Error -> {
                RepositoryRemoteResult.Error(segmentIdentify.remoteError)
            }

            is RemoteResult.Success -> {
                RepositoryRemoteResult.Success(segmentIdentify.value)
            }
        }
    }
}
