/*
 * Implements MediaApiService by delegating to MediaApi and choosing threads: the request runs on a
 * new thread and its result arrives on the main thread.
 */
package com.ralbelia.android.core.services.media

import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.Single

class MediaRequestManager constructor(
        private val api: MediaApi,
        private val rxScheduler: RxScheduler) : MediaApiService {

    override fun delete(identifier: String): Single<MediaItemResponse> {
        // Nothing is sent until a caller subscribes to the returned Single.
        return api.delete(identifier)
                .subscribeOn(rxScheduler.newThread)
                .observeOn(rxScheduler.mainThread)
    }
}
