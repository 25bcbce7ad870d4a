/*
 * Declares the Room queries over the shared socialProfiles table and the child tables, with
 * inserts and updates for the Instagram, TikTok, LinkedIn and Pinterest child entities. Room
 * re-runs Flow-returning reads whenever a queried table changes, while suspend methods return
 * once. A profile is written as a parent row and a child row through separate calls, and the typed
 * readers rebuild both from a socialProfiles query.
 */
package com.ralbelia.android.core.socialProfile.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileWithoutBttpEnableEntity
import com.ralbelia.android.core.socialProfile.local.entity.LinkedInSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.PinterestSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.TikTokSocialProfileEntity
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import kotlinx.coroutines.flow.Flow

@Dao
interface SocialProfileDao {
    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntity>

    /**
     * This is neither suspend nor Flow, so it queries synchronously on the calling thread. Room
     * rejects that on the main thread unless main-thread queries are allowed.
     */
    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getSocialProfileEntityById(socialProfileId: Long): SocialProfileEntity

    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getInstagramSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithInstagram>

    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getTikTokSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithTikTok>

    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getLinkedInSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithLinkedIn>

    @Transaction
    @Query("SELECT * FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    fun getPinterestSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithPinterest>

    /**
     * This reads only the TikTok child table, so a write through updateLinkinBioEnabled
     * re-triggers the Flow without touching socialProfiles.
     */
    @Transaction
    @Query("SELECT linkinBioEnabled FROM socialProfileTikTok WHERE socialProfileId = :socialProfileId")
    fun getLinkinBioEnabledValue(socialProfileId: Long): Flow<Boolean>

    /**
     * profileType is compared as stored text, so callers must pass the same string form the
     * profile was saved with. For example, three matching rows in group 5 give 3, and no match
     * gives 0.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM socialProfiles WHERE socialProfiles.profileType = :socialProfileType AND socialProfiles.groupId = :groupId")
    suspend fun getNumberOfSpecificTypeProfile(socialProfileType: String, groupId: Long): Int

    @Transaction
    @Query("SELECT isBttpEnabled FROM socialProfileInstagram WHERE socialProfileId = :socialProfileId")
    fun getBttpEnabledValue(socialProfileId: Long): Flow<Boolean>

    /**
     * Returns the raw stored text; turning it into a type is left to callers.
     */
    @Transaction
    @Query("SELECT profileType FROM socialProfiles WHERE socialProfiles.socialProfileId = :socialProfileId")
    suspend fun getSocialProfileType(socialProfileId: Long):String

    @Transaction
    @Query("SELECT * FROM socialProfiles")
    fun getSocialProfileList(): Flow<List<SocialProfileEntity>>

    /**
     * This is the same unfiltered SELECT as getSocialProfileList, returned as Instagram joins, so
     * every profile row appears, including rows of other types.
     */
    @Transaction
    @Query("SELECT * FROM socialProfiles")
    fun getListInstagramSocialProfileEntity(): Flow<List<SocialProfileEntityWithInstagram>>

    /**
     * On a key conflict, REPLACE removes the existing row and inserts the new one. The returned
     * Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSocialProfileEntity(socialProfileEntity: SocialProfileEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstagramSocialProfileEntity(instagramSocialProfileEntity: InstagramSocialProfileEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTikTokSocialProfileEntity(tikTokSocialProfileEntity: TikTokSocialProfileEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLinkedInSocialProfileEntity(linkedInSocialProfileEntity: LinkedInSocialProfileEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPinterestSocialProfileEntity(pinterestSocialProfileEntity: PinterestSocialProfileEntity):Long

    /**
     * Updates match rows by primary key. An entity with no matching row changes nothing and adds
     * no row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSocialProfileEntity(socialProfileEntity: SocialProfileEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateInstagramSocialProfileEntity(instagramSocialProfileEntity: InstagramSocialProfileEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateInstagramSocialProfileWithoutBttpEnableEntity(instagramSocialProfileEntity: InstagramSocialProfileWithoutBttpEnableEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTikTokSocialProfileEntity(tikTokSocialProfileEntity: TikTokSocialProfileEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateLinkedInSocialProfileEntity(linkedInSocialProfileEntity: LinkedInSocialProfileEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePinterestSocialProfileEntity(pinterestSocialProfileEntity: PinterestSocialProfileEntity)

    @Query("DELETE FROM socialProfiles where socialProfileId = :socialProfileId")
    suspend fun delete(socialProfileId: Long)

    /**
     * Only socialProfiles is named in this statement.
     */
    @Query("DELETE FROM socialProfiles")
    suspend fun deleteAllSocialProfiles()

    /**
     * This writes the flag in place with an UPDATE, so a profile with no child row is left
     * unchanged rather than gaining one.
     */
    @Query("UPDATE socialProfileInstagram SET isBttpEnabled = :isEnabled WHERE socialProfileId = :socialProfileId")
    suspend fun updateBttpEnabled(isEnabled: Boolean, socialProfileId: Long)

    @Query("UPDATE socialProfileTikTok SET linkinBioEnabled = :isLinkinBioEnabled WHERE socialProfileId = :socialProfileId")
    suspend fun updateLinkinBioEnabled(isLinkinBioEnabled: Boolean, socialProfileId: Long)

    /**
     * DISTINCT yields each set id of the group once, in no stated order. For example, profiles in
     * sets 4, 4 and 9 give [4, 9].
     */
    @Query("SELECT DISTINCT socialSetId FROM socialProfiles WHERE groupId = :groupId")
    suspend fun getSocialSetList(groupId: Long): List<Long>

    @Query("SELECT * FROM socialProfiles WHERE socialSetId = :socialSetId")
    suspend fun getSocialProfilesOfGivenSocialSet(socialSetId: Long): List<SocialProfileEntity>

    /**
     * One-shot counterpart of getSocialProfileList, for coroutine callers that need the current
     * rows rather than a stream.
     */
    @Transaction
    @Query("SELECT * FROM socialProfiles")
    suspend fun getSocialProfileListAsync(): List<SocialProfileEntity>
}
