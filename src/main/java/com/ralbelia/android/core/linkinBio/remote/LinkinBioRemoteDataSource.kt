/*
 * Contract for creating, updating and deleting posts and their links. Each call returns a
 * RemoteResult rather than the raw response.
 */
package com.ralbelia.android.core.linkinBio.remote

import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioRequest
import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioResponse
import com.ralbelia.android.core.network.RemoteResult

interface LinkinBioRemoteDataSource {
    suspend fun createLinkinBio(linkinBioRequest: LinkinBioRequest) : RemoteResult<LinkinBioResponse>
    suspend fun deleteLinkinBio(linkinBioPostDataId: Long) : RemoteResult<Unit>
    suspend fun deleteLinkinBioLink(linkinBioPostLinkId: Long) : RemoteResult<Unit>
    /**
     * Takes no separate id; the implementation reads the post id from the request itself.
     */
    suspend fun updateLinkinBio(linkinBioRequest: LinkinBioRequest): RemoteResult<LinkinBioResponse>
}
