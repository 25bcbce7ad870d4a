/*
 * Gives the rest of the module read and write access to stored social profiles and their
 * Instagram, LinkedIn, Pinterest and TikTok detail rows, all through one DAO. Reads hand back the
 * DAO's Flows or suspend results as they are, except two lookups: one maps a row to the
 * SocialProfile domain model and the other converts a stored type string to SocialProfileType.
 * Every combined save or update writes the shared SocialProfileEntity first and the
 * network-specific row second. When the parent insert reports -1, Instagram falls back to updating
 * both rows, while the other three networks only log to Crashlytics. Only the methods wrapped in
 * withContext move to ioDispatcher; the rest run on the caller's context.
 */
package com.ralbelia.android.core.socialProfile.local

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * ioDispatcher defaults to Dispatchers.IO. Passing another dispatcher changes where the
 * withContext-wrapped methods run, and it affects only those methods.
 */
internal class SocialProfileLocalDataSourceImpl(
    private val socialProfileDao: SocialProfileDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SocialProfileLocalDataSource {

    /**
     * Unlike deleteAll, this call does not switch dispatcher, so it runs wherever the caller's
     * coroutine runs.
     */
    override suspend fun delete(socialProfileId: Long) {
        socialProfileDao.delete(socialProfileId)
    }

    override suspend fun deleteAll() {
        withContext(ioDispatcher) {
            socialProfileDao.deleteAllSocialProfiles()
        }
    }

    override fun getInstagramSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithInstagram> {
        return socialProfileDao.getInstagramSocialProfileEntity(socialProfileId)
    }

    override fun getInstagramSocialProfileList(): Flow<List<SocialProfileEntityWithInstagram>> {
        return socialProfileDao.getListInstagramSocialProfileEntity()
    }

    override fun getLinkedInSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithLinkedIn> {
        return socialProfileDao.getLinkedInSocialProfileEntity(socialProfileId)
    }

    /**
     * The profile type arrives as a raw String, not as SocialProfileType, and is passed to the DAO
     * unchanged along with the group id.
     */
    override suspend fun getNumberOfSpecificTypeProfile(
        socialProfileType: String,
        groupId: Long
    ): Int {
        return socialProfileDao.getNumberOfSpecificTypeProfile(socialProfileType, groupId)
    }

    override fun getPinterestSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithPinterest> {
        return socialProfileDao.getPinterestSocialProfileEntity(socialProfileId)
    }

    override fun getSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntity> {
        return socialProfileDao.getSocialProfileEntity(socialProfileId)
    }

    /**
     * This method neither suspends nor returns a Flow, so the DAO call runs on the calling thread.
     * A missing row gives null, and a found row is mapped with asDomainModel.
     */
    override fun getSocialProfileEntityById(socialProfileId: Long): SocialProfile? {
        return socialProfileDao.getSocialProfileEntityById(socialProfileId)?.asDomainModel()
    }

    override fun getSocialProfileList(): Flow<List<SocialProfileEntity>> {
        return socialProfileDao.getSocialProfileList()
    }

    /**
     * This returns a one-time snapshot, whereas getSocialProfileList returns a Flow that keeps
     * emitting.
     */
    override suspend fun getSocialProfileListAsync(): List<SocialProfileEntity> {
        return socialProfileDao.getSocialProfileListAsync()
    }

    /**
     * A null type string from the DAO short-circuits to null. Otherwise the string goes through
     * SocialProfileType.fromString, so its handling of unknown strings decides the result.
     */
    override suspend fun getSocialProfileType(socialProfileId: Long): SocialProfileType? {
        return socialProfileDao.getSocialProfileType(socialProfileId)?.let {
            SocialProfileType.fromString(it)
        }
    }

    override suspend fun getSocialProfilesOfGivenSocialSet(socialSetId: Long): List<SocialProfileEntity> {
        return socialProfileDao.getSocialProfilesOfGivenSocialSet(socialSetId)
    }

    override suspend fun getSocialSetList(groupId: Long): List<Long> {
        return socialProfileDao.getSocialSetList(groupId)
    }

    override fun getTikTokSocialProfileEntity(socialProfileId: Long): Flow<SocialProfileEntityWithTikTok> {
        return socialProfileDao.getTikTokSocialProfileEntity(socialProfileId)
    }

    /**
     * This exposes the flag as a Flow, so callers see changes made later through
     * updateBttpEnabled.
     */
    override fun isBttpEnabled(socialProfileId: Long): Flow<Boolean> {
        return socialProfileDao.getBttpEnabledValue(socialProfileId)
    }

    override fun isLinkinBioEnabled(socialProfileId: Long): Flow<Boolean> {
        return socialProfileDao.getLinkinBioEnabledValue(socialProfileId)
    }

    override suspend fun saveInstagramSocialProfileEntity(instagramSocialProfileEntity: SocialProfileEntityWithInstagram) {
        withContext(ioDispatcher) {
            // If the Instagram part is null, the save stops here without writing the parent row
            // and without logging.
            val instagramProfile = instagramSocialProfileEntity.instagramSocialProfileEntity ?: return@withContext
            FirebaseCrashlytics.getInstance()
                .log("Saving Instagram profile --> $instagramSocialProfileEntity")
            val socialProfile: SocialProfileEntity = instagramSocialProfileEntity.socialProfileEntity
            // The parent row is written before the Instagram row, and an existing parent is
            // updated in place instead of being skipped.
            val socialProfileInsertResult = socialProfileDao.insertSocialProfileEntity(socialProfile)
            if (socialProfileInsertResult == -1L) { // insert was not done, update the row instead
                socialProfileDao.updateSocialProfileEntity(socialProfile)
            }
            val instagramInsertResult = socialProfileDao.insertInstagramSocialProfileEntity(instagramProfile)
            if (instagramInsertResult == -1L) { // insert was not done, update without the bttp flag
                // The flag is left out here, so re-saving an existing profile does not overwrite
                // the value set through updateBttpEnabled.
                val instagramNewProfile = instagramProfile.mappingToinstagramSocialProfileWithoutBttpEnableEntity()
                socialProfileDao.updateInstagramSocialProfileWithoutBttpEnableEntity(instagramNewProfile)
            }
        }
    }

    /**
     * If the parent insert returns -1, only the id is logged and the LinkedIn row is neither
     * inserted nor updated. For example, saving profile 5 a second time logs "5 --> error in
     * saving data in db" and changes nothing, so edits to stored profiles must go through
     * updateLinkedInSocialProfileEntity.
     */
    override suspend fun saveLinkedInSocialProfileEntity(linkedInSocialProfileEntity: SocialProfileEntityWithLinkedIn) {
        withContext(ioDispatcher) {
            val socialProfileInsertResult = socialProfileDao.insertSocialProfileEntity(linkedInSocialProfileEntity.socialProfileEntity)
            if (socialProfileInsertResult == -1L) {
                FirebaseCrashlytics.getInstance()
                    .log("${linkedInSocialProfileEntity.socialProfileEntity.id} --> error in saving data in db")
            } else {
                // The result of the child insert is not checked.
                socialProfileDao.insertLinkedInSocialProfileEntity(linkedInSocialProfileEntity.linkedInSocialProfileEntity)
            }
        }
    }

    /**
     * This follows the same rule as LinkedIn: a -1 parent insert logs the id and skips the
     * Pinterest insert.
     */
    override suspend fun savePinterestSocialProfileEntity(pinterestSocialProfileEntity: SocialProfileEntityWithPinterest) {
        withContext(ioDispatcher) {
            val socialProfileInsertResult = socialProfileDao.insertSocialProfileEntity(pinterestSocialProfileEntity.socialProfileEntity)
            if (socialProfileInsertResult == -1L) {
                FirebaseCrashlytics.getInstance()
                    .log("${pinterestSocialProfileEntity.socialProfileEntity.id} --> error in saving data in db")
            } else {
                socialProfileDao.insertPinterestSocialProfileEntity(pinterestSocialProfileEntity.pinterestSocialProfileEntity)
            }
        }
    }

    /**
     * This write has no dispatcher switch, and its insert result is dropped, so a rejected insert
     * goes unnoticed here.
     */
    override suspend fun saveSocialProfileEntity(socialProfileEntity: SocialProfileEntity) {
        socialProfileDao.insertSocialProfileEntity(socialProfileEntity)
    }

    /**
     * This follows the same rule as LinkedIn and Pinterest: the TikTok row is inserted only if the
     * parent insert did not return -1.
     */
    override suspend fun saveTikTokSocialProfileEntity(tikTokSocialProfileEntity: SocialProfileEntityWithTikTok) {
        withContext(ioDispatcher) {
            val socialProfileInsertResult = socialProfileDao.insertSocialProfileEntity(tikTokSocialProfileEntity.socialProfileEntity)
            if (socialProfileInsertResult == -1L) {
                FirebaseCrashlytics.getInstance()
                    .log("${tikTokSocialProfileEntity.socialProfileEntity.id} --> error in saving data in db")
            } else {
                socialProfileDao.insertTikTokSocialProfileEntity(tikTokSocialProfileEntity.tikTokSocialProfileEntity)
            }
        }
    }

    /**
     * The flag comes first and the id second, which is the reverse of the other lookups' single-id
     * signatures.
     */
    override suspend fun updateBttpEnabled(
        isEnabled: Boolean,
        socialProfileId: Long
    ) {
        socialProfileDao.updateBttpEnabled(isEnabled, socialProfileId)
    }

    /**
     * This attempts no insert, so a profile that is not yet stored is not created. A null
     * Instagram part skips both updates.
     */
    override suspend fun updateInstagramSocialProfileEntity(instagramSocialProfileEntity: SocialProfileEntityWithInstagram) {
        withContext(ioDispatcher) {
            val instagramProfile = instagramSocialProfileEntity.instagramSocialProfileEntity ?: return@withContext
            socialProfileDao.updateSocialProfileEntity(instagramSocialProfileEntity.socialProfileEntity)
            // This uses the same flag-free mapping as the save path, so the flag can only change
            // through updateBttpEnabled.
            val instagramNewProfile = instagramProfile.mappingToinstagramSocialProfileWithoutBttpEnableEntity()
            socialProfileDao.updateInstagramSocialProfileWithoutBttpEnableEntity(instagramNewProfile)
        }
    }

    override suspend fun updateLinkedInSocialProfileEntity(linkedInSocialProfileEntity: SocialProfileEntityWithLinkedIn) {
        withContext(ioDispatcher) {
            // The parent is updated before the LinkedIn row, as two separate DAO calls.
            socialProfileDao.updateSocialProfileEntity(linkedInSocialProfileEntity.socialProfileEntity)
            socialProfileDao.updateLinkedInSocialProfileEntity(linkedInSocialProfileEntity.linkedInSocialProfileEntity)
        }
    }

    /**
     * The argument order matches updateBttpEnabled, with the flag first and the id second.
     */
    override suspend fun updateLinkinBioEnabled(
        isLinkinBioEnabled: Boolean,
        socialProfileId: Long
    ) {
        socialProfileDao.updateLinkinBioEnabled(isLinkinBioEnabled, socialProfileId)
    }

    override suspend fun updatePinterestSocialProfileEntity(pinterestSocialProfileEntity: SocialProfileEntityWithPinterest) {
        withContext(ioDispatcher) {
            // The parent is updated before the Pinterest row.
            socialProfileDao.updateSocialProfileEntity(pinterestSocialProfileEntity.socialProfileEntity)
            socialProfileDao.updatePinterestSocialProfileEntity(pinterestSocialProfileEntity.pinterestSocialProfileEntity)
        }
    }

    /**
     * This runs on the caller's context and updates only the shared row, leaving any network
     * detail row unchanged.
     */
    override suspend fun updateSocialProfileEntity(socialProfileEntity: SocialProfileEntity) {
        socialProfileDao.updateSocialProfileEntity(socialProfileEntity)
    }

    override suspend fun updateTikTokSocialProfileEntity(tikTokSocialProfileEntity: SocialProfileEntityWithTikTok) {
        withContext(ioDispatcher) {
            // The parent is updated before the TikTok row, matching the other update methods.
            socialProfileDao.updateSocialProfileEntity(tikTokSocialProfileEntity.socialProfileEntity)
            socialProfileDao.updateTikTokSocialProfileEntity(tikTokSocialProfileEntity.tikTokSocialProfileEntity)
        }
    }
}
