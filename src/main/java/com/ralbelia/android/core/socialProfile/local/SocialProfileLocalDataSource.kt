/*
 * Defines the local storage API for social profiles that sits above SocialProfileDao. Its save and
 * update methods take parent-plus-child join objects, while the DAO writes parent and child
 * entities in separate calls, so an implementation has to split each join. Some reads also differ
 * from the DAO: they allow null, return the domain SocialProfile, or return SocialProfileType
 * instead of a string.
 */
package com.ralbelia.android.core.socialProfile.local

import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import kotlinx.coroutines.flow.Flow

interface SocialProfileLocalDataSource {
    suspend fun saveSocialProfileEntity(socialProfileEntity: SocialProfileEntity)
    suspend fun saveInstagramSocialProfileEntity(instagramSocialProfileEntity: SocialProfileEntityWithInstagram)
    suspend fun saveTikTokSocialProfileEntity(tikTokSocialProfileEntity: SocialProfileEntityWithTikTok)
    suspend fun saveLinkedInSocialProfileEntity(linkedInSocialProfileEntity: SocialProfileEntityWithLinkedIn)
    suspend fun savePinterestSocialProfileEntity(pinterestSocialProfileEntity: SocialProfileEntityWithPinterest)
    suspend fun updateSocialProfileEntity(socialProfileEntity: SocialProfileEntity)
    suspend fun updateInstagramSocialProfileEntity(instagramSocialProfileEntity: SocialProfileEntityWithInstagram)
    suspend fun updateTikTokSocialProfileEntity(tikTokSocialProfileEntity: SocialProfileEntityWithTikTok)
    suspend fun updateLinkedInSocialProfileEntity(linkedInSocialProfileEntity: SocialProfileEntityWithLinkedIn)
    suspend fun updatePinterestSocialProfileEntity(pinterestSocialProfileEntity: SocialProfileEntityWithPinterest)
    /**
     * Unlike the DAO query of the same name, this is declared nullable, so collectors must handle
     * a missing profile.
     */
    fun getSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntity?>
    /**
     * Returns the domain model rather than the entity. With no suspend or Flow, it blocks its
     * caller until the result is ready.
     */
    fun getSocialProfileEntityById(socialProfileId: Long): SocialProfile?
    fun getInstagramSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithInstagram?>
    fun getTikTokSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithTikTok>
    fun getLinkedInSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithLinkedIn>
    fun getPinterestSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithPinterest>
    fun getSocialProfileList(): Flow<List<SocialProfileEntity>>
    fun getInstagramSocialProfileList(): Flow<List<SocialProfileEntityWithInstagram>>
    suspend fun getSocialSetList(groupId: Long): List<Long>
    suspend fun getSocialProfilesOfGivenSocialSet(socialSetId: Long): List<SocialProfileEntity>
    suspend fun delete(socialProfileId: Long)
    suspend fun deleteAll()
    suspend fun updateBttpEnabled(isEnabled: Boolean, socialProfileId: Long)
    suspend fun updateLinkinBioEnabled(isLinkinBioEnabled: Boolean, socialProfileId: Long)
    fun isBttpEnabled(socialProfileId: Long): Flow<Boolean>
    fun isLinkinBioEnabled(socialProfileId: Long): Flow<Boolean>
    /**
     * Takes the type as a string, so callers must use the same text form the profile was stored
     * with.
     */
    suspend fun getNumberOfSpecificTypeProfile(socialProfileType: String, groupId: Long): Int
    /**
     * Because this is nullable, an implementation can report a missing profile, or a stored string
     * that matches no SocialProfileType, as null instead of failing.
     */
    suspend fun getSocialProfileType(socialProfileId: Long): SocialProfileType?
    suspend fun getSocialProfileListAsync(): List<SocialProfileEntity>
}
