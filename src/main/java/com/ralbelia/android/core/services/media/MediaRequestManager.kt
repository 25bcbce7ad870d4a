package com.ralbelia.android.core.services.media

import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.scheduler.RxScheduler
import oc.o_2

class MediaRequestManager constructor(
        private val api: MediaApi,
        private val rxScheduler: RxScheduler) : MediaApiService {

    /**
     * Returns the chain built on api.delete without running it; the caller decides when it runs.
     */
    override fun delete(identifier: String): o_2<MediaItemResponse> {
        return api.delete(identifier)
                .n(rxScheduler.newThread)
                .i(rxScheduler.mainThread)
    }
}
