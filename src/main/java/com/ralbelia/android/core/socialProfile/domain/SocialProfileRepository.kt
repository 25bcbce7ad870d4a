/*
 * Declares the operations for reading, adding, refreshing, removing and saving social profiles and
 * their social sets. Members that return Flow give streams for collectors to observe, while
 * suspend members make single calls. Those that return RepositoryRemoteResult hand back a wrapped
 * outcome rather than a bare value. Saving accepts either the domain SocialProfile or the legacy
 * models type.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialSet
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody
import com.ralbelia.android.core.models.SocialProfile as LegacySocialProfile

interface SocialProfileRepository {
    /**
     * Takes the profile type along with the id, unlike getSocialProfileById, and emits non-null
     * profiles.
     */
    fun getSocialProfile(socialProfileId: Long, socialProfileType: SocialProfileType): Flow<SocialProfile>
    /**
     * May return null, so callers must handle a missing profile.
     */
    suspend fun getSocialProfileById(socialProfileId: Long): SocialProfile?
    fun getInstagramSocialProfile(socialProfileId: Long): Flow<InstagramSocialProfile?>
    /**
     * The list elements are nullable, so callers must handle null entries.
     */
    suspend fun getSocialProfileList(): RepositoryRemoteResult<List<SocialProfile?>>
    suspend fun addNewSocialProfile(socialProfile: SocialProfile): RepositoryRemoteResult<SocialProfile>
    suspend fun getNewlyAddedSocialProfile(socialProfileId: Long): RepositoryRemoteResult<SocialProfile?>
    fun getInstagramSocialProfileList(): Flow<List<SocialProfile?>>
    /**
     * Returns a mutable ArrayList scoped to a single group id.
     */
    suspend fun getSocialSetList(groupId: Long): ArrayList<SocialSet>
    suspend fun getSocialProfilesOfGivenSocialSet(socialSetId: Long): List<SocialProfile>
    suspend fun getNumberOfSpecificTypeProfile(socialProfileType: SocialProfileType, groupId: Long): Int
    /**
     * Emits a nullable Boolean, so collectors must treat null separately from false; isBttpEnabled
     * works the same way.
     */
    fun isLinkinBioEnabled(socialProfileId: Long): Flow<Boolean?>
    fun isBttpEnabled(socialProfileId: Long): Flow<Boolean?>
    suspend fun removeSocialProfile(socialProfileId: Long): RepositoryRemoteResult<Unit>
    suspend fun refreshSocialProfile(socialProfileId: Long): RepositoryRemoteResult<SocialProfile>
    suspend fun refreshFacebookToken(socialProfileId: Long, accessToken: String): RepositoryRemoteResult<SocialProfile>
    suspend fun updateFacebookPageToken(socialProfileId: Long, token: String): RepositoryRemoteResult<SocialProfile>
    suspend fun updateLinkinBio(socialProfileId: Long, linkinBioSetupReqBody: LinkinBioSetupReqBody): RepositoryRemoteResult<SocialProfile>
    /**
     * Returns nothing, unlike the update methods above, which wrap their result in
     * RepositoryRemoteResult.
     */
    suspend fun updateLinkinBioEnabled(isLinkinBioEnable: Boolean, socialProfileId: Long)
    suspend fun updateBttpEnabled(isBttpEnable: Boolean, socialProfileId: Long)
    suspend fun saveSocialProfileList(socialProfileList: List<SocialProfile>)
    suspend fun saveSocialProfileLegacyList(socialProfileList: List<LegacySocialProfile>)

}
