/*
 * Declares one coroutine Retrofit call that fetches the usernames collected for a social profile,
 * looked up by a Long id.
 */
package com.ralbelia.android.core.network.legacy.network.services.api

import com.ralbelia.android.core.network.legacy.network.responsemodels.SavedUsernamesResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface SocialProfilesApi {
    @GET("social_profiles/{id}/collected_usernames")
    suspend fun getSavedUserTags(@Path("id") id: Long): SavedUsernamesResponse
}
