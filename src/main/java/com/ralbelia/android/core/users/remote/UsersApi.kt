/*
 * Declares the Retrofit endpoint that fetches a user's in-app review status, with the user id
 * inserted into the path.
 */
package com.ralbelia.android.core.users.remote

import com.ralbelia.android.core.users.remote.model.InAppReviewResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface UsersApi {
    @GET("users/{userId}/in_app_review")
    suspend fun getInAppReviewStatus(@Path("userId") userId: String): InAppReviewResponse
}
