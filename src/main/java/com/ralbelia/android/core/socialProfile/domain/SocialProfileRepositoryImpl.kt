/*
 * Keeps social profiles in a local store in step with a remote service and exposes them as domain
 * models. Each write goes to the remote data source first. On success the returned remote model is
 * converted by its profile type and then written locally, either inserted or updated. The caller
 * gets RepositoryRemoteResult.Success, while remote errors pass through unchanged. Reads come only
 * from the local data source as Flows, mapped to the domain subclass for the requested type.
 * saveSocialProfileList treats its input as the full set: it deletes local profiles missing from
 * the list before saving the rest.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.facebook.FacebookAccessTokenParam
import com.ralbelia.android.core.models.SocialProfile as SocialProfileLegacy
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialSet
import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile
import com.ralbelia.android.core.socialProfile.local.SocialProfileLocalDataSource
import com.ralbelia.android.core.socialProfile.remote.SocialProfileRemoteDataSource
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import me.draviza.latergramme.mvvm.linkinbio.setting.domain.LinkinBioSetupReqBody

/**
 * Most suspend methods switch to ioDispatcher, which defaults to Dispatchers.IO.
 * updateLinkinBioEnabled, getSocialProfileById, getNumberOfSpecificTypeProfile and
 * getSocialProfilesOfGivenSocialSet do not switch, so they run on the caller's context.
 * isBttpEnabled and isLinkinBioEnabled add no flowOn either.
 */
class SocialProfileRepositoryImpl(
    internal val socialProfileLocalDataSource: SocialProfileLocalDataSource,
    private val socialProfileRemoteDataSource: SocialProfileRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SocialProfileRepository {

    /**
     * Every legacy model is converted before saving starts. If any profile has an unknown type,
     * convertLegacyAsDomainModel throws, and nothing is deleted or saved.
     */
    override suspend fun saveSocialProfileLegacyList(socialProfileList: List<SocialProfileLegacy>) {
        withContext(ioDispatcher) {
            val profiles = socialProfileList.map { convertLegacyAsDomainModel(it) }
            saveSocialProfileList(profiles)
        }
    }

    /**
     * The casts assume that profileType matches the runtime subclass. For example, an INSTAGRAM
     * profile that is not an InstagramSocialProfile throws ClassCastException here. Facebook and
     * Twitter have no subclass of their own, so both go through the generic entity conversion and
     * the generic save.
     */
    private suspend fun saveSocialProfileLocally(socialProfile: SocialProfile) {
        withContext(ioDispatcher) {
            // Profiles are matched by their profileType. A profile whose
            // type matches no branch is skipped without error.
            when (socialProfile.profileType) {
                SocialProfileType.INSTAGRAM -> {
                    val instagram = (socialProfile as InstagramSocialProfile).asLocalModelWithInstagramSocialProfile()
                    socialProfileLocalDataSource.saveInstagramSocialProfileEntity(instagram)
                }
                SocialProfileType.FACEBOOK -> {
                    val facebook = socialProfile.asLocalModel()
                    socialProfileLocalDataSource.saveSocialProfileEntity(facebook)
                }
                SocialProfileType.TWITTER -> {
                    val twitter = socialProfile.asLocalModel()
                    socialProfileLocalDataSource.saveSocialProfileEntity(twitter)
                }
                SocialProfileType.PINTEREST -> {
                    val pinterest = (socialProfile as PinterestSocialProfile).asLocalModelWithPinterestSocialProfile()
                    socialProfileLocalDataSource.savePinterestSocialProfileEntity(pinterest)
                }
                SocialProfileType.TIKTOK -> {
                    val tikTok = (socialProfile as TikTokSocialProfile).asLocalModelWithTikTokSocialProfile()
                    socialProfileLocalDataSource.saveTikTokSocialProfileEntity(tikTok)
                }
                SocialProfileType.LINKEDIN -> {
                    val linkedIn = (socialProfile as LinkedInSocialProfile).asLocalModelWithLinkedInSocialProfile()
                    socialProfileLocalDataSource.saveLinkedInSocialProfileEntity(linkedIn)
                }
                else -> Unit
            }
        }
    }

    /**
     * Only Instagram profiles are written here; every other type falls into the else branch and
     * the local store is left unchanged. The update methods that use this helper still return
     * Success for those types, with only the returned domain model reflecting the server's data.
     */
    private suspend fun updateSocialProfileLocally(socialProfile: SocialProfile) {
        withContext(ioDispatcher) {
            when (socialProfile.profileType) {
                SocialProfileType.INSTAGRAM -> {
                    val instagram = (socialProfile as InstagramSocialProfile).asLocalModelWithInstagramSocialProfile()
                    socialProfileLocalDataSource.updateInstagramSocialProfileEntity(instagram)
                }
                else -> Unit
            }
        }
    }

    /**
     * Replaces the local set with the given list, matching profiles by id. Example: local ids {1,
     * 2, 3} and given ids {2, 4} delete 1 and 3, then save 2 and 4. An empty list deletes every
     * local profile. Each local entity is checked against the whole list with find, so the cost
     * grows with the product of both sizes.
     */
    override suspend fun saveSocialProfileList(socialProfileList: List<SocialProfile>) {
        withContext(ioDispatcher) {
            val currentSocialProfileList = socialProfileLocalDataSource.getSocialProfileListAsync()

            // local entities that are no longer part of the given list
            val difference = currentSocialProfileList.filter { socialProfileEntity ->
                socialProfileList.find { it.id == socialProfileEntity.id } == null
            }

            // Stale entities are deleted before the new list is saved, so a profile kept in the
            // list is never removed after it is written.
            difference.forEach { socialProfileEntity ->
                socialProfileLocalDataSource.delete(socialProfileEntity.id)
            }

            // Each profile is saved one by one through the type dispatch. Types with no branch
            // there are dropped, even though any matching local row was kept by the filter above.
            socialProfileList.forEach { socialProfile ->
                saveSocialProfileLocally(socialProfile)
            }
        }
    }


    /**
     * On success, the server's list becomes the new local set through saveSocialProfileList. On
     * error, the local store is left as it was. A remote profile of unknown type throws during
     * conversion, before anything is deleted.
     */
    override suspend fun getSocialProfileList(): RepositoryRemoteResult<List<SocialProfile>> =
        withContext(ioDispatcher) {
            when (val remoteResponse = socialProfileRemoteDataSource.getSocialProfileList()) {
                is RemoteResult.Success -> {
                    val socialProfileList = remoteResponse.value.socialProfiles
                    val profiles = socialProfileList.map { convertRemoteAsDomainModel(it) }
                    saveSocialProfileList(profiles)
                    RepositoryRemoteResult.Success(value = profiles)
                }
                is RemoteResult.Error -> {
                    RepositoryRemoteResult.Error(remoteResponse.remoteError)
                }
            }
        }

    /**
     * The profile stored locally and returned is the one in the server's response, not the
     * argument. So any fields the server fills in or changes are what the local store holds.
     */
    override suspend fun addNewSocialProfile(socialProfile: SocialProfile): RepositoryRemoteResult<SocialProfile> =
        withContext(ioDispatcher) {
            val socialProfileRemote = socialProfile.asRemoteModel()
            return@withContext when (val remoteResponse =
                socialProfileRemoteDataSource.addNewSocialProfile(socialProfileRemote)) {
                is RemoteResult.Success -> {
                    val domainModel = convertRemoteAsDomainModel(remoteResponse.value.socialProfile)
                    saveSocialProfileLocally(domainModel)
                    RepositoryRemoteResult.Success(value = domainModel)
                }
                is RemoteResult.Error -> {
                    RepositoryRemoteResult.Error(remoteResponse.remoteError)
                }
            }
        }

    /**
     * The local row is deleted only once the server confirms the removal, or reports it already
     * gone. On any other error the local copy stays.
     */
    override suspend fun removeSocialProfile(socialProfileId: Long): RepositoryRemoteResult<Unit> =
        withContext(ioDispatcher) {

            return@withContext when (val remoteResponse =
                socialProfileRemoteDataSource.removeProfile(socialProfileId)) {
                is RemoteResult.Success -> {
                    socialProfileLocalDataSource.delete(socialProfileId)
                    RepositoryRemoteResult.Success(Unit)
                }
                is RemoteResult.Error -> {

                    val error = remoteResponse.remoteError
                    // A 404 means the server has no such profile. The local row is deleted and the
                    // call reports Success, so the two stores end up agreeing. Other HTTP codes
                    // and non-HTTP errors go to the error result below.
                    if (error is HttpError) {
                        if (error.code == 404) {
                            socialProfileLocalDataSource.delete(socialProfileId)
                            return@withContext RepositoryRemoteResult.Success(Unit)
                        }
                    }

                    return@withContext RepositoryRemoteResult.Error(remoteResponse.remoteError)
                }
            }
        }


    /**
     * Uses the update path rather than the insert path, so only Instagram profiles are written
     * locally. For other types the refreshed data reaches only the returned value.
     */
    override suspend fun refreshSocialProfile(socialProfileId: Long): RepositoryRemoteResult<SocialProfile> =
        withContext(ioDispatcher) {

            return@withContext when (val remoteResponse =
                socialProfileRemoteDataSource.refreshSocialProfile(socialProfileId)) {
                is RemoteResult.Success -> {
                    val domainModel = convertRemoteAsDomainModel(remoteResponse.value.socialProfile)

                    updateSocialProfileLocally(domainModel)

                    RepositoryRemoteResult.Success(value = domainModel)
                }
                is RemoteResult.Error -> {
                    RepositoryRemoteResult.Error(remoteResponse.remoteError)
                }
            }
        }

    /**
     * Sends the token wrapped in FacebookAccessTokenParam. The response carries a list of
     * profiles, and the one whose id matches socialProfileId is picked. It is always converted and
     * stored as an Instagram profile, whatever its profileType says, and it is saved through the
     * insert call, not the update call.
     */
    override suspend fun refreshFacebookToken(
        socialProfileId: Long,
        accessToken: String
    ): RepositoryRemoteResult<SocialProfile> = withContext(ioDispatcher) {

        return@withContext when (val remoteResponse = socialProfileRemoteDataSource.refreshFacebookToken(
            socialProfileId = socialProfileId,
            facebookToken = FacebookAccessTokenParam(accessToken = accessToken)
        )) {
            is RemoteResult.Success -> {
                val socialProfiles = remoteResponse.value.socialProfiles
                // Indexing with [0] throws IndexOutOfBoundsException if no profile in the response
                // has the requested id. If several match, the first is used.
                val socialProfile = socialProfiles.filter { it.id == socialProfileId }[0]
                val domainModel = socialProfile.asInstagramSocialProfileDomainModel()

                val instagram = domainModel.asLocalModelWithInstagramSocialProfile()
                socialProfileLocalDataSource.saveInstagramSocialProfileEntity(instagram)

                RepositoryRemoteResult.Success(value = domainModel)
            }
            is RemoteResult.Error -> {
                RepositoryRemoteResult.Error(remoteResponse.remoteError)
            }
        }
    }

    /**
     * Fetches a single profile by id and stores it with the insert path. It suits a profile the
     * local store does not hold yet, and it works for every type that saveSocialProfileLocally
     * handles.
     */
    override suspend fun getNewlyAddedSocialProfile(
        socialProfileId: Long
    ): RepositoryRemoteResult<SocialProfile> = withContext(ioDispatcher) {

        return@withContext when (val remoteResponse =
            socialProfileRemoteDataSource.getSocialProfile(socialProfileId)) {
            is RemoteResult.Success -> {
                val domainModel = convertRemoteAsDomainModel(remoteResponse.value.socialProfile)
                saveSocialProfileLocally(domainModel)
                RepositoryRemoteResult.Success(value = domainModel)
            }
            is RemoteResult.Error -> {
                RepositoryRemoteResult.Error(remoteResponse.remoteError)
            }
        }
    }

    /**
     * Same flow as refreshSocialProfile: the server's updated profile is converted, then written
     * through the Instagram-only update path.
     */
    override suspend fun updateFacebookPageToken(
        socialProfileId: Long,
        token: String
    ): RepositoryRemoteResult<SocialProfile> = withContext(ioDispatcher) {

        return@withContext when (val remoteResponse = socialProfileRemoteDataSource.updateFacebookPageToken(socialProfileId, token)) {
            is RemoteResult.Success -> {
                val domainModel = convertRemoteAsDomainModel(remoteResponse.value.socialProfile)
                updateSocialProfileLocally(domainModel)
                RepositoryRemoteResult.Success(value = domainModel)
            }
            is RemoteResult.Error -> {
                RepositoryRemoteResult.Error(remoteResponse.remoteError)
            }
        }
    }

    /**
     * The request body is passed to the remote source unchanged. The profile that comes back is
     * converted and written through the Instagram-only update path.
     */
    override suspend fun updateLinkinBio(
        socialProfileId: Long,
        linkinBioSetupReqBody: LinkinBioSetupReqBody
    ): RepositoryRemoteResult<SocialProfile> = withContext(ioDispatcher) {
        return@withContext when (val remoteResponse = socialProfileRemoteDataSource.updateLinkinBio(socialProfileId, linkinBioSetupReqBody)) {
            is RemoteResult.Success -> {
                val domainModel = convertRemoteAsDomainModel(remoteResponse.value.socialProfile)
                updateSocialProfileLocally(domainModel)
                RepositoryRemoteResult.Success(value = domainModel)
            }
            is RemoteResult.Error -> RepositoryRemoteResult.Error(remoteResponse.remoteError)
        }
    }

    /**
     * Instagram, Facebook and Twitter use mapNotNull, so a missing entity produces no emission
     * instead of an error. Pinterest, LinkedIn and TikTok map directly from their entities. For
     * any other type the returned flow completes without emitting. flowOn moves the local query
     * and the mapping onto ioDispatcher, while collection stays on the collector's context.
     */
    override fun getSocialProfile(
        socialProfileId: Long,
        socialProfileType: SocialProfileType
    ): Flow<SocialProfile> {
        return when (socialProfileType) {
            SocialProfileType.INSTAGRAM -> socialProfileLocalDataSource.getInstagramSocialProfileEntity(
                socialProfileId
            ).mapNotNull { it?.asInstagramSocialProfileDomainModel() }.flowOn(ioDispatcher)
            SocialProfileType.FACEBOOK -> socialProfileLocalDataSource.getSocialProfileEntity(
                socialProfileId
            ).mapNotNull { it?.asDomainModel() }.flowOn(ioDispatcher)
            SocialProfileType.TWITTER -> socialProfileLocalDataSource.getSocialProfileEntity(
                socialProfileId
            ).mapNotNull { it?.asDomainModel() }.flowOn(ioDispatcher)
            SocialProfileType.PINTEREST -> socialProfileLocalDataSource.getPinterestSocialProfileEntity(
                socialProfileId
            ).map { it.asPinterestSocialProfileDomainModel() }.flowOn(ioDispatcher)
            SocialProfileType.LINKEDIN -> socialProfileLocalDataSource.getLinkedInSocialProfileEntity(
                socialProfileId
            ).map { it.asLinkedInSocialProfileDomainModel() }.flowOn(ioDispatcher)
            SocialProfileType.TIKTOK -> socialProfileLocalDataSource.getTikTokSocialProfileEntity(
                socialProfileId
            ).map { it.asTikTokSocialProfileDomainModel() }.flowOn(ioDispatcher)
            else -> flow<SocialProfile> { }
        }
    }

    /**
     * Typed version of the Instagram branch of getSocialProfile. A missing entity emits nothing.
     */
    override fun getInstagramSocialProfile(socialProfileId: Long): Flow<InstagramSocialProfile> =
        socialProfileLocalDataSource.getInstagramSocialProfileEntity(
            socialProfileId
        ).mapNotNull { it?.asInstagramSocialProfileDomainModel() }.flowOn(ioDispatcher)

    /**
     * Each emitted list of Instagram entities is converted element by element, so an empty table
     * emits an empty list.
     */
    override fun getInstagramSocialProfileList(): Flow<List<SocialProfile>> =
        socialProfileLocalDataSource.getInstagramSocialProfileList()
            .map { entityList -> entityList.map { it.asInstagramSocialProfileDomainModel() } }.flowOn(ioDispatcher)

    /**
     * Passed straight through with no mapping and no flowOn.
     */
    override fun isBttpEnabled(socialProfileId: Long): Flow<Boolean> =
        socialProfileLocalDataSource.isBttpEnabled(socialProfileId)

    override suspend fun updateBttpEnabled(isBttpEnable: Boolean, socialProfileId: Long) =
        withContext(ioDispatcher) {
            socialProfileLocalDataSource.updateBttpEnabled(isBttpEnable, socialProfileId)
        }

    override fun isLinkinBioEnabled(socialProfileId: Long): Flow<Boolean> =
        socialProfileLocalDataSource.isLinkinBioEnabled(socialProfileId)

    /**
     * Calls the local source directly without switching to ioDispatcher, unlike updateBttpEnabled.
     */
    override suspend fun updateLinkinBioEnabled(isLinkinBioEnable: Boolean, socialProfileId: Long) =
        socialProfileLocalDataSource.updateLinkinBioEnabled(isLinkinBioEnable, socialProfileId)

    /**
     * Returns whatever the local source gives for this id, with no type dispatch; null when the
     * local source returns null.
     */
    override suspend fun getSocialProfileById(socialProfileId: Long): SocialProfile? =
        socialProfileLocalDataSource.getSocialProfileEntityById(socialProfileId)

    /**
     * The profile type is passed to the local query as its toString() form, so the count matches
     * rows that store that exact string.
     */
    override suspend fun getNumberOfSpecificTypeProfile(
        socialProfileType: SocialProfileType,
        groupId: Long
    ): Int = socialProfileLocalDataSource.getNumberOfSpecificTypeProfile(
        socialProfileType.toString(),
        groupId
    )

    /**
     * Every entity goes through the generic asDomainModel, so Instagram, Pinterest, LinkedIn and
     * TikTok profiles come back without their type-specific subclass.
     */
    override suspend fun getSocialProfilesOfGivenSocialSet(socialSetId: Long): List<SocialProfile> =
        socialProfileLocalDataSource.getSocialProfilesOfGivenSocialSet(socialSetId)
            .map { socialProfileEntity ->
                socialProfileEntity.asDomainModel()
            }

    /**
     * Each key from the local source is paired with its 1-based position. For example, keys [10,
     * 42] become SocialSet(id = 1, socialSetId = 10) and SocialSet(id = 2, socialSetId = 42). The
     * ids depend on the order the local source returns, not on the keys.
     */
    override suspend fun getSocialSetList(groupId: Long): ArrayList<SocialSet> =
        withContext(ioDispatcher) {
            // social set ids start at 1
            return@withContext socialProfileLocalDataSource.getSocialSetList(groupId)
                .mapIndexed { index, key ->
                    SocialSet(id = index + 1, socialSetId = key)
                } as ArrayList<SocialSet>
        }

    /**
     * The type is chosen by parsing the legacy profileType string with
     * SocialProfileType.fromString. Any type outside the six handled ones throws
     * IllegalArgumentException, whose message parses the string a second time. It is internal
     * rather than private, so code in the same module can reach it.
     */
    internal fun convertLegacyAsDomainModel(socialProfileLegacy: SocialProfileLegacy): SocialProfile =
        when (SocialProfileType.fromString(socialProfileLegacy.profileType)) {
            SocialProfileType.INSTAGRAM -> {
                socialProfileLegacy.asInstagramSocialProfileDomainModel()
            }
            SocialProfileType.FACEBOOK -> {
                socialProfileLegacy.asDomainModel()
            }
            SocialProfileType.TWITTER -> {
                socialProfileLegacy.asDomainModel()
            }
            SocialProfileType.PINTEREST -> {
                socialProfileLegacy.asPinterestSocialProfileDomainModel()
            }
            SocialProfileType.LINKEDIN -> {
                socialProfileLegacy.asLinkedInSocialProfileDomainModel()
            }
            SocialProfileType.TIKTOK -> {
                socialProfileLegacy.asTikTokSocialProfileDomainModel()
            }
            else -> {
                throw java.lang.IllegalArgumentException("Unknown Social Profile Type: '${SocialProfileType.fromString(socialProfileLegacy.profileType)}'")
            }
        }

    /**
     * Same dispatch as the legacy conversion, applied to remote models. Every remote success path
     * in this class runs through it, except refreshFacebookToken, which forces the Instagram
     * conversion. An unknown type throws IllegalArgumentException, which ends the calling
     * withContext block before any local write.
     */
    private fun convertRemoteAsDomainModel(socialProfileRemote: SocialProfileRemote): SocialProfile =
        when (SocialProfileType.fromString(socialProfileRemote.profileType)) {
            SocialProfileType.INSTAGRAM -> {
                socialProfileRemote.asInstagramSocialProfileDomainModel()
            }
            SocialProfileType.FACEBOOK -> {
                socialProfileRemote.asDomainModel()
            }
            SocialProfileType.TWITTER -> {
                socialProfileRemote.asDomainModel()
            }
            SocialProfileType.PINTEREST -> {
                socialProfileRemote.asPinterestSocialProfileDomainModel()
            }
            SocialProfileType.LINKEDIN -> {
                socialProfileRemote.asLinkedInSocialProfileDomainModel()
            }
            SocialProfileType.TIKTOK -> {
                socialProfileRemote.asTikTokSocialProfileDomainModel()
            }
            else -> {
                throw java.lang.IllegalArgumentException("Unknown Social Profile Type: '${SocialProfileType.fromString(socialProfileRemote.profileType)}'")
            }
        }
}
