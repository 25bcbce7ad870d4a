/*
 * Abstraction over the social profile endpoints, with one suspend method for each SocialProfileApi
 * call and every outcome wrapped in RemoteResult instead of returned raw. Some methods take plain
 * values rather than request bodies, so implementations must build those bodies.
 */
package com.ralbelia.android.core.socialProfile.remote

import com.ralbelia.android.core.facebook.FacebookAccessTokenParam
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileListResponse
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileResponse
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody

interface SocialProfileRemoteDataSource {

    suspend fun refreshFacebookToken(
        socialProfileId: Long,
        facebookToken: FacebookAccessTokenParam
    ): RemoteResult<SocialProfileListResponse>

    suspend fun refreshSocialProfile(
        socialProfileId: Long
    ): RemoteResult<SocialProfileResponse>

    /**
     * Takes the bare token string, so the implementation must wrap it in
     * FacebookPageTokenUpdateRequest before calling the API.
     */
    suspend fun updateFacebookPageToken(
        socialProfileId: Long,
        facebookToken: String
    ): RemoteResult<SocialProfileResponse>

    suspend fun updateLinkinBio(
        socialProfileId: Long,
        linkinBioSetupReqBody: LinkinBioSetupReqBody
    ): RemoteResult<SocialProfileResponse>

    suspend fun getSocialProfileList(): RemoteResult<SocialProfileListResponse>

    suspend fun getSocialProfile(
        socialProfileId: Long
    ): RemoteResult<SocialProfileResponse>

    /**
     * Accepts SocialProfileRemote rather than the SocialProfileRequest that the API's POST
     * expects.
     */
    suspend fun addNewSocialProfile(
        socialProfileRemote: SocialProfileRemote
    ): RemoteResult<SocialProfileResponse>

    /**
     * Counterpart of removeSocialProfile; the result is Unit because the DELETE call returns no
     * body.
     */
    suspend fun removeProfile(
        socialProfileId: Long
    ): RemoteResult<Unit>
}
