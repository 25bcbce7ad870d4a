package com.ralbelia.android.core.segmentsIdentify.remote

import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentIdentify
import qn.f_2

interface SegmentIdentifyApi {
    /**
     * Returns the parsed body directly; failures surface as thrown exceptions for the data source.
     */
    @f_2("/api/v2/users/segment_identify.json")
    suspend fun getSegmentIdentify(): SegmentIdentify
}
