/*
 * Retrofit service for the social profile endpoints, each a suspend function whose relative path
 * resolves against the client's base URL. Every route sits under social_profiles, with the numeric
 * id filled into {social_profile_id} via @Path. SocialProfileRemoteDataSource declares matching
 * operations that return RemoteResult.
 */
package com.ralbelia.android.core.socialProfile.remote

import com.ralbelia.android.core.facebook.FacebookAccessTokenParam
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileListResponse
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileResponse
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SocialProfileApi {

    @GET("social_profiles")
    suspend fun getSocialProfileList(): SocialProfileListResponse

    @GET("social_profiles/{social_profile_id}")
    suspend fun getSocialProfile(
        @Path("social_profile_id") socialProfileId: Long
    ): SocialProfileResponse

    @POST("social_profiles")
    suspend fun addNewSocialProfile(
        @Body socialProfileRequest: SocialProfileRequest
    ): SocialProfileResponse

    /**
     * POST with no body: the path alone asks the server to refresh this profile, and the updated
     * profile comes back.
     */
    @POST("social_profiles/{social_profile_id}/refresh_profile")
    suspend fun refreshSocialProfile(
        @Path("social_profile_id") socialProfileId: Long
    ): SocialProfileResponse

    /**
     * PATCH sends only the FacebookPageTokenUpdateRequest fields, while updateLinkinBio below uses
     * PUT on the same path.
     */
    @PATCH("social_profiles/{social_profile_id}")
    suspend fun updateFacebookPageToken(
        @Path("social_profile_id") socialProfileId: Long,
        @Body facebookPageTokenUpdateRequest: FacebookPageTokenUpdateRequest
    ): SocialProfileResponse

    @PUT("social_profiles/{social_profile_id}")
    suspend fun updateLinkinBio(
        @Path("social_profile_id") socialProfileId: Long,
        @Body linkinBioSetupReqBody: LinkinBioSetupReqBody
    ): SocialProfileResponse

    /**
     * Unlike the other per-profile calls, this returns the whole profile list response rather than
     * a single profile.
     */
    @POST("social_profiles/{social_profile_id}/refresh_facebook_token")
    suspend fun refreshFacebookToken(
        @Path("social_profile_id") socialProfileId: Long,
        @Body facebookToken: FacebookAccessTokenParam
    ): SocialProfileListResponse

    /**
     * With no declared return type the result is Unit; a non-2xx response from a Retrofit suspend
     * call surfaces as a thrown HttpException.
     */
    @DELETE("social_profiles/{social_profile_id}")
    suspend fun removeSocialProfile(
        @Path("social_profile_id") socialProfileId: Long
    )
}
