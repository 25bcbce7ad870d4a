/*
 * Declares a Retrofit endpoint that sends a PATCH to media_items/{media_item_id} with an alt-text
 * body and returns the parsed media item.
 */
package com.ralbelia.android.core.media.remote

import com.ralbelia.android.core.media.remote.model.MediaAltTextRequest
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface MediaApi {

    @PATCH("media_items/{media_item_id}")
    suspend fun updateMediaItem(
        @Path("media_item_id") mediaId: Long,
        @Body params: MediaAltTextRequest
    ): MediaItemResponse
}
