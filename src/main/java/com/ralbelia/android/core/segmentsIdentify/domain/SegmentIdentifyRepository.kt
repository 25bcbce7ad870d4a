/*
 * Domain contract for fetching the segment identify payload as a success value or a remote error.
 */
package com.ralbelia.android.core.segmentsIdentify.domain

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify

interface SegmentIdentifyRepository {
    suspend fun getSegmentIdentify(): RepositoryRemoteResult<SegmentIdentify>
}
