/*
 * Abstraction for deleting a media item by identifier, with the server's reply returned as a
 * Single.
 */
package com.ralbelia.android.core.services.media

import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import io.reactivex.Single

interface MediaApiService {

    fun delete(identifier: String): Single<MediaItemResponse>
}
