/*
 * Contract for fetching segment identify from the network, with the outcome wrapped in a
 * RemoteResult success or error.
 */
package com.ralbelia.android.core.segmentsIdentify.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify

interface SegmentIdentifyDataSource {
    suspend fun getSegmentIdentify(): RemoteResult<SegmentIdentify>
}
