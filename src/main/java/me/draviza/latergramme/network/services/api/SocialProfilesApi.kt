package me.draviza.latergramme.network.services.api

import me.draviza.latergramme.network.responsemodels.SavedUsernamesResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SocialProfilesApi {
    /**
     * The profile id is a Long here, while PinterestApi uses an Int for the same path segment.
     */
    @GET("social_profiles/{id}/collected_usernames")
    suspend fun getSavedUserTags(@Path("id") id: Long): SavedUsernamesResponse
}
