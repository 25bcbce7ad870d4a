/*
 * Updates a media item through a suspend call whose outcome comes back as a RemoteResult value
 * instead of a thrown exception.
 */
package com.ralbelia.android.core.media.remote

import com.ralbelia.android.core.media.remote.model.MediaAltTextRequest
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse

interface MediaRemoteDataSource {
    suspend fun updateMediaItem(mediaId: Long, params: MediaAltTextRequest): RemoteResult<MediaItemResponse>
}
