/*
 * Exposes a user's in-app review status as a result value, so callers inspect success or error
 * instead of catching exceptions.
 */
package com.ralbelia.android.core.users.remote

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.users.remote.model.InAppReviewResponse

interface UsersRemoteDataSource {
    suspend fun getInAppReviewStatus(userId: String): RemoteResult<InAppReviewResponse>
}
