/*
 * Defines the same four saved-caption server operations as the HTTP interface, but each returns a
 * RemoteResult instead of throwing, so callers branch on success or error.
 */
package com.ralbelia.android.core.caption.remote

import com.ralbelia.android.core.caption.remote.model.SavedCaptionRequest
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponse
import com.ralbelia.android.core.caption.remote.model.SavedCaptionResponseList
import com.ralbelia.android.core.network.RemoteResult

interface SavedCaptionRemoteDataSource {

    suspend fun createSavedCaption(
        savedCaption: SavedCaptionRequest
    ) : RemoteResult<SavedCaptionResponse>

    suspend fun getSavedCaptions(
        groupId: Int
    ) : RemoteResult<SavedCaptionResponseList>

    /**
     * Takes no separate id; the implementation reads it from the request itself.
     */
    suspend fun updateSavedCaption(
        savedCaption: SavedCaptionRequest
    ) : RemoteResult<SavedCaptionResponse>

    suspend fun deleteSavedCaption(
        captionId: Int
    ) : RemoteResult<SavedCaptionResponse>
}
